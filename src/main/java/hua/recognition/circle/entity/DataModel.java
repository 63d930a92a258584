/*
 * Represents an immutable article: all four fields are final and set once in the constructor.
 * Being Serializable, it can travel in an Intent extra or a Bundle.
 */
package hua.recognition.circle.entity;

import java.io.Serializable;

/** An article: title, picture, summary and HTML content. */
public class DataModel implements Serializable {
    private final String title;
    private final String img;
    private final String miaoshu;
    private final String content;

    public DataModel(String title, String img, String miaoshu, String content) {
        this.title = title;
        this.img = img;
        this.miaoshu = miaoshu;
        this.content = content;
    }

    public String getTitle() { return title; }
    public String getImg() { return img; }
    public String getMiaoshu() { return miaoshu; }
    public String getContent() { return content; }
}
