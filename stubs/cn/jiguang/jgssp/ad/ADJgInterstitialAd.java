// Stand-in for the Jiguang SSP (can't be had here): interstitial ad; see README.
package cn.jiguang.jgssp.ad;

import android.app.Activity;

import cn.jiguang.jgssp.StagedAd;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

public class ADJgInterstitialAd extends ADSuyiAd<ADJgInterstitialAdListener> {
    private boolean mute;

    public ADJgInterstitialAd(Activity activity) {
        super(activity);
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void loadAd(String posId) {
        load(posId);
    }

    @Override
    protected void onLoaded(StagedAd staged, String posId, ADJgInterstitialAdListener listener) {
        ServedAdInfo adInfo = new ServedAdInfo(this, posId, staged);
        listener.onAdReceive(adInfo);
        listener.onAdReady(adInfo);
    }
}
