// Stand-in for the JD (jadyun) ad SDK (can't be had here): device data the app lets the SDK read; see README.
package com.jd.ad.sdk.bl.initsdk;

public abstract class JADPrivateController {
    public String getOaid() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public boolean isCanUseLocation() {
        return false;
    }
}
