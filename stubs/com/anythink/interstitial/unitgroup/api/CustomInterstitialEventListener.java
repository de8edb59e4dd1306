// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): a shown interstitial's events; see README.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
