// Stand-in for the JD (jadyun) ad SDK (can't be had here): init result callback; see README.
package com.jd.ad.sdk.bl.initsdk;

public interface JADInitCallback {
    void onInitSuccess();

    void onInitFailure(int code, String result);
}
