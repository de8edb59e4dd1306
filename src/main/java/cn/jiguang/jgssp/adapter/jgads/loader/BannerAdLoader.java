/*
 * Loads a com.junion BannerAd into the slot's container and forwards lifecycle calls to it. loadAd
 * checks the ad, container, params and listener, then builds a BannerAdListener for the position,
 * attaches it and loads by the position id. Pause, resume and release act only once an ad exists.
 */
package cn.jiguang.jgssp.adapter.jgads.loader;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.adapter.jgads.listener.BannerAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.junion.ad.BannerAd;

public class BannerAdLoader implements ADSuyiAdapterLoader<ADJgBannerAd, ADJgBannerAdListener> {
    private BannerAdListener bannerAdListener;
    private BannerAd jgAdsBannerAd;

    @Override
    public void loadAd(ADJgBannerAd suyiAd, ADSuyiAdapterParams adapterParams, ADJgBannerAdListener suyiAdListener) {
        // Any failed guard returns without notifying the listener.
        if (ADJgAdUtil.isReleased(suyiAd)) {
            return;
        }
        if (suyiAd.getContainer() == null) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null) {
            return;
        }

        if (suyiAdListener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        // The listener is created first so that setListener attaches it before loading starts.
        bannerAdListener = new BannerAdListener(platformPosId.getPlatformPosId(), suyiAdListener);
        jgAdsBannerAd = new BannerAd(suyiAd.getActivity(), suyiAd.getContainer());
        jgAdsBannerAd.setListener(bannerAdListener);
        jgAdsBannerAd.loadAd(platformPosId.getPlatformPosId());
    }

    @Override
    public void onResumed() {
        if (jgAdsBannerAd != null) {
            jgAdsBannerAd.resume();
        }
    }

    @Override
    public void onPaused() {
        if (jgAdsBannerAd != null) {
            jgAdsBannerAd.pause();
        }
    }

    @Override
    public void release() {
        // The SDK ad is released before its listener, and both are nulled, so repeated release
        // calls and later pause or resume calls do nothing.
        if (jgAdsBannerAd != null) {
            jgAdsBannerAd.release();
            jgAdsBannerAd = null;
        }
        if (bannerAdListener != null) {
            bannerAdListener.release();
            bannerAdListener = null;
        }
    }
}
