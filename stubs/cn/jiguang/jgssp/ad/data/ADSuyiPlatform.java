// Stand-in for the Jiguang SSP (can't be had here): a platform an adapter serves, with its app id; see README.
package cn.jiguang.jgssp.ad.data;

public class ADSuyiPlatform {
    private final String platform;
    private final String appId;

    public ADSuyiPlatform(String platform, String appId) {
        this.platform = platform;
        this.appId = appId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppId() {
        return appId;
    }

    /** Usable when it has an app id. */
    public boolean check() {
        return appId != null && !appId.isEmpty();
    }

    @Override
    public String toString() {
        return platform + ":" + appId;
    }
}
