package hua.recognition.circle.entity;

/** One thing the recognition API sees in the picture. */
public class RecognitionResultItem {
    private String keyword;
    /**
     * RecognitionResultAdapter shows this multiplied by 100, as a percentage.
     */
    private double score;
    private String root;
    private BaikeInfo baike_info;

    public String getKeyword() { return keyword; }
    public double getScore() { return score; }
    public String getRoot() { return root; }
    public BaikeInfo getBaike_info() { return baike_info; }
}
