// Stand-in for the Jiguang SSP (can't be had here): device ids the app hands the SSP; each answers null unless the app overrides it; see README.
package cn.jiguang.jgssp.config;

public abstract class CustomDeviceInfoController {
    public String getOaid() {
        return null;
    }

    public String getVaid() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getImei() {
        return null;
    }
}
