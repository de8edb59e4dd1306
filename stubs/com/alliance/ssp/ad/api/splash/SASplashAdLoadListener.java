// Stand-in for the youtui (alliance) ad SDK (can't be had here): splash load callbacks; see README.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
    void onSplashAdLoad(SASplashAd ad);

    void onResourceLoad();

    void onError(int code, String message);

    void onTimeOut();
}
