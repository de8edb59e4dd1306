/*
 * Holds the junion settings in one process-wide instance that is created on the first getInstance
 * call. That method is synchronized, so first calls from two threads still share one object. Every
 * field is a plain value with a getter and a setter, and nothing here validates or resets it, so a
 * value stays set for the life of the process.
 */
package com.pelvelio.ad.sdk.topon.adapter;

/**
 * 极光联盟SDK初始化设置：应用在加载TopOn广告前设置，InitManager初始化时读取。默认均为关闭 / null。
 */
public class JGATInitManager {

    /**
     * Created lazily. Nothing in this class clears it, so a test that needs known settings must
     * set each value it relies on.
     */
    private static JGATInitManager sInstance;

    private boolean isDebug;
    /**
     * The TopOn reward test expects consent given to an adapter to reach the SSP even when this is
     * false.
     */
    private boolean isAgreePrivacyStrategy; // 隐私政策是否允许使用sdk
    private boolean isCanUseLocation;
    private boolean isCanUsePhoneState;
    /**
     * The identifiers stay null until set. The TopOn init test expects the OAID set here to be the
     * one that ADJgSdk reports.
     */
    private String oaid;
    private String vaid;
    private String androidId;
    private String mac;
    private String imei;

    private JGATInitManager() {
    }

    public static synchronized JGATInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new JGATInitManager();
        }
        return sInstance;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public boolean isAgreePrivacyStrategy() {
        return isAgreePrivacyStrategy;
    }

    public void setAgreePrivacyStrategy(boolean agreePrivacyStrategy) {
        isAgreePrivacyStrategy = agreePrivacyStrategy;
    }

    public boolean isCanUseLocation() {
        return isCanUseLocation;
    }

    public void setCanUseLocation(boolean canUseLocation) {
        isCanUseLocation = canUseLocation;
    }

    public boolean isCanUsePhoneState() {
        return isCanUsePhoneState;
    }

    public void setCanUsePhoneState(boolean canUsePhoneState) {
        isCanUsePhoneState = canUsePhoneState;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
