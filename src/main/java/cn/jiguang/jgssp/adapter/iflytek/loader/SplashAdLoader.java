/*
 * Loads a splash ad through the IFLYSplashAd SDK for a jgssp splash slot, either directly or as a
 * bidder. On the bid path, init copies the ad, params and listener out of the bid params. Then bid
 * wraps the callback in a BidPreLoadAdStrategy and starts the load, and a later loadAd call on a
 * bid-type position only asks the existing SplashAdListener to deliver the result. On the plain
 * path, loadAd stores its arguments and loads at once. Each load builds a new SplashAdListener and
 * IFLYSplashAd, links them and sets the request parameters before loading.
 */
package cn.jiguang.jgssp.adapter.iflytek.loader;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.iflytek.listener.SplashAdListener;
import cn.jiguang.jgssp.adapter.iflytek.preload.BidPreLoadAdStrategy;
import cn.jiguang.jgssp.adapter.iflytek.preload.PreLoadAdStrategy;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.shu.priory.IFLYSplashAd;

public class SplashAdLoader implements ADSuyiAdapterLoader<ADJgSplashAd, ADJgSplashAdListener>, ADSuyiBidManager {
    private ADJgSplashAd splashAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgSplashAdListener adListener;
    private SplashAdListener splashAdListener;
    /**
     * Set only by bid(), so it stays null on the plain path and is passed as is to each new
     * SplashAdListener.
     */
    private PreLoadAdStrategy preLoadAdStrategy;

    @Override
    public void loadAd(ADJgSplashAd splashAd, ADSuyiAdapterParams adapterParams, ADJgSplashAdListener adListener) {
        this.splashAd = splashAd;
        this.adapterParams = adapterParams;
        this.adListener = adListener;
        // Both conditions matter: splashAdListener exists only after loadSplashExpressAd ran, so a
        // bid-type position with no earlier bid load still starts a fresh load.
        if (isBid() && splashAdListener != null) {
            // The ad was already loaded during bidding; just deliver it
            splashAdListener.onAdReceive();
        } else {
            loadAd();
        }
    }

    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        // The strategy must exist before loadAd() so that loadSplashExpressAd hands it to the new
        // listener. bid depends on the fields init filled; without them loadAd() returns without
        // loading.
        preLoadAdStrategy = new BidPreLoadAdStrategy(callback);
        loadAd();
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void init(ADSuyiPlatformPosId platformPosId, String extrasAdapterVersion, ADSuyiBidParams bidParams) {
        // A null bidParams leaves every field untouched, and the instanceof checks skip an ad or
        // listener of another type. adapterParams is copied as given, even when null.
        if (bidParams != null) {
            if (bidParams.getSuyiAd() instanceof ADJgSplashAd) {
                splashAd = (ADJgSplashAd) bidParams.getSuyiAd();
            }
            adapterParams = bidParams.getAdapterParams();
            if (bidParams.getListener() instanceof ADJgSplashAdListener) {
                adListener = (ADJgSplashAdListener) bidParams.getListener();
            }
        }
    }

    /**
     * Missing params or a missing position count as not a bid, so this is false before init or
     * loadAd has set adapterParams and again after release.
     */
    private boolean isBid() {
        if (null == adapterParams) {
            return false;
        }
        if (null == adapterParams.getPlatformPosId()) {
            return false;
        }
        return adapterParams.getPlatformPosId().isBidType();
    }

    /**
     * Each guard returns silently, so a released ad, a missing container, incomplete params or an
     * absent listener produce no callback at all.
     */
    private void loadAd() {
        if (ADJgAdUtil.isReleased(splashAd)) {
            return;
        }
        if (splashAd.getContainer() == null) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null) {
            return;
        }

        if (adListener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        loadSplashExpressAd(splashAd, adapterParams, platformPosId, adListener);

    }

    private void loadSplashExpressAd(ADJgSplashAd splashAd, ADSuyiAdapterParams adapterParams, ADSuyiPlatformPosId platformPosId, ADJgSplashAdListener iflytekSplashAdListener) {
        // The listener is built first because the IFLYSplashAd constructor takes it as its
        // callback.
        splashAdListener = new SplashAdListener(splashAd, splashAd.getContainer(), platformPosId.getPlatformPosId(), iflytekSplashAdListener, preLoadAdStrategy);
        IFLYSplashAd iflySplashAd = new IFLYSplashAd(splashAd.getActivity(), platformPosId.getPlatformPosId(), splashAdListener);
        iflySplashAd.setParameter("oaid", ADJgSdk.getInstance().getOAID());
        iflySplashAd.setParameter("count_down", 5);
        iflySplashAd.setParameter("download_alert", true);
        iflySplashAd.setParameter("debug_mode", false);

        iflySplashAd.setParameter("bid_floor", 0.01);

        // Only bid-type positions send settle_type "1"; every request sends the other parameters.
        if (isBid()) {
            ADJgLogUtil.d("iflytek bid:" + isBid());
            iflySplashAd.setParameter("settle_type", "1");
        }
        // The listener is linked to the ad before loadAd() starts, so it already holds the ad when
        // load callbacks arrive.
        splashAdListener.setSplashAD(iflySplashAd);
        iflySplashAd.loadAd();
    }

    @Override
    public void release() {
        // Dropping the listener means a later bid-type loadAd() cannot replay onAdReceive on it.
        // The IFLYSplashAd was only a local, so the listener was its one reference here.
        if (splashAdListener != null) {
            splashAdListener.release();
            splashAdListener = null;
        }
        splashAd = null;
        adapterParams = null;
        adListener = null;
    }
}
