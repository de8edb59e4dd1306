// Stand-in for the Jiguang SSP (can't be had here): reward video ad; see README.
package cn.jiguang.jgssp.ad;

import android.app.Activity;

import cn.jiguang.jgssp.StagedAd;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

public class ADJgRewardVodAd extends ADSuyiAd<ADJgRewardVodAdListener> {
    public ADJgRewardVodAd(Activity activity) {
        super(activity);
    }

    public void loadAd(String posId) {
        load(posId);
    }

    @Override
    protected void onLoaded(StagedAd staged, String posId, ADJgRewardVodAdListener listener) {
        ServedAdInfo adInfo = new ServedAdInfo(this, posId, staged);
        listener.onAdReceive(adInfo);
        listener.onVideoCache(adInfo);
    }
}
