// Stand-in for the Jiguang SSP (can't be had here): banner ad: a received banner shows at once in its container; see README.
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.jiguang.jgssp.StagedAd;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;

public class ADJgBannerAd extends ADSuyiAd<ADJgBannerAdListener> {
    private final ViewGroup container;
    private boolean forceCheck = true;

    public ADJgBannerAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setForceCheck(boolean forceCheck) {
        this.forceCheck = forceCheck;
    }

    public void loadAd(String posId) {
        load(posId);
    }

    @Override
    protected void onLoaded(StagedAd staged, String posId, ADJgBannerAdListener listener) {
        ServedAdInfo adInfo = new ServedAdInfo(this, posId, staged);
        listener.onAdReceive(adInfo);
        adInfo.show(container);
    }
}
