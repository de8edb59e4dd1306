// Stand-in for the junion (jgads) ad SDK (can't be had here): interstitial callbacks; see README.
package com.junion.ad.listener;

import com.junion.ad.InterstitialAd;

public interface InterstitialListener {
    void onAdReceive(InterstitialAd ad);

    void onAdExpose(InterstitialAd ad);

    void onAdClick(InterstitialAd ad);

    void onAdClose(InterstitialAd ad);

    void onAdFailed(int code, String message);
}
