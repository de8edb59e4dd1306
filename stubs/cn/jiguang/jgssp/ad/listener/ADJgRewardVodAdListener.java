// Stand-in for the Jiguang SSP (can't be had here): reward video ad events; see README.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

public interface ADJgRewardVodAdListener extends ADJgAdListener<ADJgRewardVodAdInfo> {
    void onAdReceive(ADJgRewardVodAdInfo adInfo);

    void onVideoCache(ADJgRewardVodAdInfo adInfo);

    void onVideoComplete(ADJgRewardVodAdInfo adInfo);

    void onVideoError(ADJgRewardVodAdInfo adInfo, ADJgError error);

    void onReward(ADJgRewardVodAdInfo adInfo);
}
