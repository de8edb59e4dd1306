// Stand-in for the Jiguang SSP (can't be had here): splash ad: loadOnly, then showSplash into a container; see README.
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.jiguang.jgssp.StagedAd;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

public class ADJgSplashAd extends ADSuyiAd<ADJgSplashAdListener> {
    private final ADSuyiSplashAdContainer container;
    private boolean allowCustomSkipView = true;
    private ServedAdInfo adInfo;

    public ADJgSplashAd(Activity activity) {
        this(activity, null);
    }

    public ADJgSplashAd(Activity activity, ADSuyiSplashAdContainer container) {
        super(activity);
        this.container = container;
    }

    public ADSuyiSplashAdContainer getContainer() {
        return container;
    }

    public boolean getAllowCustomSkipView() {
        return allowCustomSkipView;
    }

    public void setAllowCustomSkipView(boolean allow) {
        allowCustomSkipView = allow;
    }

    public void loadOnly(String posId) {
        load(posId);
    }

    public void showSplash(ViewGroup container) {
        if (adInfo != null) {
            adInfo.show(container);
        }
    }

    @Override
    protected void onLoaded(StagedAd staged, String posId, ADJgSplashAdListener listener) {
        adInfo = new ServedAdInfo(this, posId, staged);
        listener.onAdReceive(adInfo);
    }
}
