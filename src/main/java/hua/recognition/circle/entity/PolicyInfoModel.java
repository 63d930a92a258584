package hua.recognition.circle.entity;

/** The backend's answer to api/getPolicyInfo: the page of a policy, under the backend's m/. */
public class PolicyInfoModel {
    private int code;
    /**
     * May be absent from the answer; toString allows for that.
     */
    private Obj obj;

    public int getCode() { return code; }
    public Obj getObj() { return obj; }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() { return pageUrl; }
    }

    @Override
    public String toString() {
        // Prints pageUrl as null when obj is null.
        return "PolicyInfoModel{code=" + code + ", pageUrl=" + (obj == null ? null : obj.pageUrl) + "}";
    }
}
