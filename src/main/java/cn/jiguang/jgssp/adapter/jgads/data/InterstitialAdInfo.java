package cn.jiguang.jgssp.adapter.jgads.data;

import android.app.Activity;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

import com.junion.ad.InterstitialAd;

/**
 * junion interstitial info. It is ready while it holds an ad that has not been shown, and shows
 * that ad over the given activity once.
 */
public class InterstitialAdInfo extends BaseAdInfo<ADJgInterstitialAdListener, InterstitialAd> implements ADJgInterstitialAdInfo {
    private boolean hasShown;

    public InterstitialAdInfo(String codeId) {
        super(codeId);
    }

    @Override
    public void showInterstitial(Activity activity) {
        if (null == activity || !isReady()) {
            return;
        }
        getAdapterAdInfo().showAd(activity);
        hasShown = true;
    }

    @Override
    public boolean isReady() {
        return !isReleased() && null != getAdapterAdInfo() && !hasShown;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // With the platform ad cleared, later showInterstitial calls return early.
        setAdapterAdInfo(null);
    }
}
