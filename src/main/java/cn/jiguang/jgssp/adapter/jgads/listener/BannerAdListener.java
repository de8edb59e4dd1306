/*
 * Forwards junion banner callbacks to the ADJg banner listener. Each received banner is wrapped in
 * a BaseAdInfo, and expose, click and close report that same info.
 */
package cn.jiguang.jgssp.adapter.jgads.listener;

import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.adapter.jgads.data.BaseAdInfo;

import com.junion.ad.BannerAd;
import com.junion.ad.listener.BannerListener;

/**
 * Bridges junion banner callbacks to the ADJg listener. bannerAdInfo is created on receive, and
 * callbacks that need it return early until then.
 */
public class BannerAdListener extends BaseAdListener<ADJgBannerAdListener> implements BannerListener {
    /**
     * Null until onAdReceive and again after release.
     */
    private BaseAdInfo<ADJgBannerAdListener, BannerAd> bannerAdInfo;

    public BannerAdListener(String codeId, ADJgBannerAdListener listener) {
        super(codeId, listener);
    }

    @Override
    public void onAdReceive(BannerAd bannerAd) {
        // With no listener, no info is built, so the later expose, click and close callbacks are
        // skipped as well.
        if (getAdListener() == null) {
            return;
        }
        // Each banner that arrives replaces the earlier info.
        bannerAdInfo = new BaseAdInfo<>(getPlatformPosId());
        bannerAdInfo.setAdapterAdInfo(bannerAd);
        getAdListener().onAdReceive(bannerAdInfo);
    }

    @Override
    public void onAdExpose(BannerAd bannerAd) {
        if (getAdListener() != null && bannerAdInfo != null) {
            getAdListener().onAdExpose(bannerAdInfo);
        }
    }

    @Override
    public void onAdClick(BannerAd bannerAd) {
        if (getAdListener() != null && bannerAdInfo != null) {
            getAdListener().onAdClick(bannerAdInfo);
        }
    }

    @Override
    public void onAdClose(BannerAd bannerAd) {
        if (getAdListener() != null && bannerAdInfo != null) {
            getAdListener().onAdClose(bannerAdInfo);
        }
    }

    @Override
    public void onAdFailed(int code, String message) {
        // Passes the failure straight to the base listener.
        super.onAdFailed(code, message);
    }

    @Override
    public void release() {
        // Base release runs first; the info is then released and cleared, so later callbacks are
        // skipped.
        super.release();
        if (bannerAdInfo != null) {
            bannerAdInfo.release();
            bannerAdInfo = null;
        }
    }
}
