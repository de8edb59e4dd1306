// Stand-in for the Jiguang SSP (can't be had here): interstitial ad events; see README.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;

public interface ADJgInterstitialAdListener extends ADJgAdListener<ADJgInterstitialAdInfo> {
    void onAdReceive(ADJgInterstitialAdInfo adInfo);

    void onAdReady(ADJgInterstitialAdInfo adInfo);
}
