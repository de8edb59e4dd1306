// Stand-in for the junion (jgads) ad SDK (can't be had here): banner callbacks; see README.
package com.junion.ad.listener;

import com.junion.ad.BannerAd;

public interface BannerListener {
    void onAdReceive(BannerAd ad);

    void onAdExpose(BannerAd ad);

    void onAdClick(BannerAd ad);

    void onAdClose(BannerAd ad);

    void onAdFailed(int code, String message);
}
