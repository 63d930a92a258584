/*
 * Holds ad settings as static mutable state shared by the whole app. Flags, mode, the umeng key
 * and the record number are public fields. The ad code ids are private and are set through
 * setters.
 */
package hua.recognition.circle.ad;

/** The ad settings, as the backend hands them out. */
public final class AdConfig {
    /**
     * False by default, so ads count as open until something sets this. BackendTest resets it
     * before each test because the value outlives a single test.
     */
    public static boolean adClosed;
    /**
     * Both show flags start true.
     */
    public static boolean splashAdEnabled = true;
    public static boolean videoAdEnabled = true;
    public static int adMode;
    /**
     * The strings start as empty strings rather than null. A setter can still store null if it is
     * given one.
     */
    public static String umengAppKey = "";
    public static String recordNumber = "";
    private static String adAppId = "";
    private static String splashCodeId = "";
    private static String videoCodeId = "";
    private static String dialogCodeId = "";
    private static String bannerCodeId = "";
    private static String feedCodeId = "";
    private static String bannerCodeId600x150 = "";
    private static String splashCodeIdOther = "";

    private AdConfig() {
    }

    public static String getAdAppId() { return adAppId; }
    public static void setAdAppId(String v) { adAppId = v; }
    public static String getSplashCodeId() { return splashCodeId; }
    public static void setSplashCodeId(String v) { splashCodeId = v; }
    public static void setVideoCodeId(String v) { videoCodeId = v; }
    public static void setDialogCodeId(String v) { dialogCodeId = v; }
    public static String getBannerCodeId() { return bannerCodeId; }
    public static void setBannerCodeId(String v) { bannerCodeId = v; }
    public static void setFeedCodeId(String v) { feedCodeId = v; }
    public static void setBannerCodeId600x150(String v) { bannerCodeId600x150 = v; }
    public static void setSplashCodeIdOther(String v) { splashCodeIdOther = v; }
}
