package cn.jiguang.jgssp.adapter.huiying.data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.haorui.sdk.core.ad.interstitial.InterstitialAd;
import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.huiying.ADSuyiIniter;

import com.waimaiii.waimaiii.R;

/**
 * Huiying interstitial info, tagged with the platform name and the app launcher icon. It is ready
 * while it holds an ad that has not been shown, and shows that ad over the given activity once.
 */
public class InterstitialAdInfo extends ADJgBaseAdInfo<ADJgInterstitialAdListener, InterstitialAd> implements ADJgInterstitialAdInfo {
    private boolean hasShown;

    public InterstitialAdInfo(String codeId) {
        super(ADSuyiIniter.PLATFORM, codeId, R.mipmap.ic_launcher);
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
        // With the platform ad cleared, later showInterstitial calls return early.
        setAdapterAdInfo(null);
    }

    @Override
    public void onAdContainerClick(View view) {

    }

    @Override
    public void onActionClick(ViewGroup viewGroup, View view) {

    }

    @Override
    public void onCloseClick(View view) {

    }
}
