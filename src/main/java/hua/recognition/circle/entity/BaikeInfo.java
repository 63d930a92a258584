package hua.recognition.circle.entity;

/** The encyclopedia text of a recognition result. */
public class BaikeInfo {
    /**
     * Filled from the API's JSON only; there is no setter.
     */
    private String description;

    public String getDescription() { return description; }
}
