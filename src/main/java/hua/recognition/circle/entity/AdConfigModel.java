/*
 * Holds the backend's ad configuration reply and exposes it only through getters. Field names
 * match the JSON keys that BackendTest sends, such as adAppId, splashCodeId, closeAd and three.
 * Before anything fills them, the ints are 0 and the strings null. Flags such as closeAd,
 * isShowSplashAd and isShowVideoAd are ints rather than booleans.
 */
package hua.recognition.circle.entity;

/** The backend's answer to api/queryAdIdByPackage. */
public class AdConfigModel {
    private int code;
    private int status;
    private String adAppId;
    private String splashCodeId;
    private String videoCodeId;
    private String dialogCodeId;
    private String bannerCodeId;
    private String feedCodeId;
    private String bannerCodeId_600x150;
    private String splashCodeId_other;
    /**
     * One string per channel name. BackendTest sends three as "2.3" under the key
     * com.wauui.dshtn.wa.three and expects ads to end up closed.
     */
    private String huawei;
    private String xiaomi;
    private String vivo;
    private String oppo;
    private String three;
    private String tencent;
    private String honor;
    private String baidu;
    /**
     * BackendTest sends 1 here and expects AdConfig.adClosed to become true and the splash
     * container to be gone.
     */
    private int closeAd;
    private int vacation;
    private int adMode;
    private int isShowSplashAd;
    private int isShowVideoAd;
    private String umengId;
    private String recordNumber;

    public int getCode() { return code; }
    public int getStatus() { return status; }
    public String getAdAppId() { return adAppId; }
    public String getSplashCodeId() { return splashCodeId; }
    public String getVideoCodeId() { return videoCodeId; }
    public String getDialogCodeId() { return dialogCodeId; }
    public String getBannerCodeId() { return bannerCodeId; }
    public String getFeedCodeId() { return feedCodeId; }
    public String getBannerCodeId_600x150() { return bannerCodeId_600x150; }
    public String getSplashCodeId_other() { return splashCodeId_other; }
    public String getHuawei() { return huawei; }
    public String getXiaomi() { return xiaomi; }
    public String getVivo() { return vivo; }
    public String getOppo() { return oppo; }
    public String getThree() { return three; }
    public String getTencent() { return tencent; }
    public String getHonor() { return honor; }
    public String getBaidu() { return baidu; }
    public int getCloseAd() { return closeAd; }
    public int getVacation() { return vacation; }
    public int getAdMode() { return adMode; }
    public int getIsShowSplashAd() { return isShowSplashAd; }
    public int getIsShowVideoAd() { return isShowVideoAd; }
    public String getUmengId() { return umengId; }
    public String getRecordNumber() { return recordNumber; }
}
