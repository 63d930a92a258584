/*
 * Wraps the list of recognition items, and getResult returns null until a list is set.
 */
package hua.recognition.circle.entity;

import java.util.List;

/** The recognition API's answer. */
public class RecognitionResult {
    private List<RecognitionResultItem> result;

    public List<RecognitionResultItem> getResult() { return result; }
}
