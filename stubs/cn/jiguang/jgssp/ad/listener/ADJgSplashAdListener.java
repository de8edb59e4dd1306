// Stand-in for the Jiguang SSP (can't be had here): splash ad events; see README.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

public interface ADJgSplashAdListener extends ADJgAdListener<ADJgAdInfo> {
    void onAdReceive(ADJgAdInfo adInfo);

    void onAdSkip(ADJgAdInfo adInfo);

    void onADTick(long countdown);

    void onReward(ADJgAdInfo adInfo);
}
