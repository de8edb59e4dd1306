/*
 * Holds a loaded IFLYSplashAd and shows it in a splash container at most once. Because isReady
 * always returns true and hasExpired always returns false, showSplash actually depends on the
 * container, the release state, the wrapped ad and the hasShown flag.
 */
package cn.jiguang.jgssp.adapter.iflytek.data;

import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

import com.shu.priory.IFLYSplashAd;

public class SplashAdInfo extends BaseAdInfo<ADJgSplashAdListener, IFLYSplashAd> implements ADJgSplashAdInfo {
    private boolean hasShown;
    public SplashAdInfo(String codeId) {
        super(codeId);
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void showSplash(ADSuyiSplashAdContainer containerView) {
        if (null == containerView || isReleased() || !isReady() || null == getAdapterAdInfo() || hasShown() || hasExpired()) {
            return;
        }
        // The container's custom skip view is removed before the third-party ad is shown in it.
        containerView.removeCustomSkipView();
        getAdapterAdInfo().showAd(containerView);
        // The flag is set only after showAd returns, so every later call stops at the guard above.
        hasShown = true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean hasShown() {
        return hasShown;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // Clearing the wrapped ad makes any later showSplash call return early, because
        // getAdapterAdInfo() is then null.
        setAdapterAdInfo(null);
    }

    @Override
    public void setAdapterAdInfo(IFLYSplashAd iflySplashAd) {
        super.setAdapterAdInfo(iflySplashAd);
    }
}
