/*
 * Stores one plant log through LitePal. Extending LitePalSupport gives each instance save, update
 * and delete against the database that App starts with LitePal.initialize. id has a getter but no
 * setter, so LitePal assigns it.
 */
package hua.recognition.circle.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/** A plant log: name, planting time, kind, soil, description, light and water levels, picture. */
public class LogModel extends LitePalSupport implements Serializable {
    private long id;
    private String name;
    private String zztime;
    private String zl;
    private String dfs;
    private String des;
    /**
     * Light and water levels are stored as plain ints and are 0 until set.
     */
    private int gz;
    private int sf;
    private String img;

    public long getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getZztime() { return zztime; }
    public void setZztime(String zztime) { this.zztime = zztime; }
    public String getZl() { return zl; }
    public void setZl(String zl) { this.zl = zl; }
    public String getDfs() { return dfs; }
    public void setDfs(String dfs) { this.dfs = dfs; }
    public String getDes() { return des; }
    public void setDes(String des) { this.des = des; }
    public int getGz() { return gz; }
    public void setGz(int gz) { this.gz = gz; }
    public int getSf() { return sf; }
    public void setSf(int sf) { this.sf = sf; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
