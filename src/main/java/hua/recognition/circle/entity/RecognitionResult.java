package hua.recognition.circle.entity;

import java.util.List;

/** The recognition API's answer. */
public class RecognitionResult {
    private int result_num;
    private List<RecognitionResultItem> result;

    public int getResult_num() { return result_num; }
    public List<RecognitionResultItem> getResult() { return result; }
}
