// Stand-in for the youtui (alliance) ad SDK (can't be had here): shown splash callbacks; see README.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdInteractionListener {
    void onAdClick();

    void onAdShow();

    void onAdTimeOver();

    void onAdSkip();
}
