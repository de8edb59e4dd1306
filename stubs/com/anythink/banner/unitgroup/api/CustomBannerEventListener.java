// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): a shown banner's events; see README.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
