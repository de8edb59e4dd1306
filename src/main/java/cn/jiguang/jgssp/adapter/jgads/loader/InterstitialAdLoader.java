/*
 * Loads a com.junion InterstitialAd for a jgssp interstitial slot, either directly or as a bidder.
 * On the bid path, init copies the ad, params and listener from the bid params. bid then stores
 * the callback and starts a load whose InterstitialAdListener carries it. The later loadAd call
 * finds that listener and asks it to deliver the stored ad instead of loading again. On the plain
 * path bidCallback stays null, so each loadAd builds a new SDK ad and listener.
 */
package cn.jiguang.jgssp.adapter.jgads.loader;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.jgads.listener.InterstitialAdListener;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.junion.ad.InterstitialAd;

public class InterstitialAdLoader implements ADSuyiAdapterLoader<ADJgInterstitialAd, ADJgInterstitialAdListener>, ADSuyiBidManager {

    private ADJgInterstitialAdListener adListener;
    private ADSuyiAdapterParams adapterParams;
    private ADJgInterstitialAd interstitialAd;
    private InterstitialAd jgAdsInterstitialAd;
    private InterstitialAdListener interstitialAdListener;

    /**
     * A non-null value marks bid mode. It is passed into the listener and decides whether
     * loadInterstitialExpress reuses the earlier load.
     */
    private ADSuyiBidAdapterCallback bidCallback;

    @Override
    public void loadAd(ADJgInterstitialAd suyiAd, ADSuyiAdapterParams adapterParams, ADJgInterstitialAdListener adListener) {
        this.interstitialAd = suyiAd;
        this.adapterParams = adapterParams;
        this.adListener = adListener;
        // loadAd overwrites what init stored, so the values passed here are the ones the load
        // uses.
        loadAd();
    }

    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        this.bidCallback = callback;
        // Relies on init having filled the ad, params and listener; otherwise loadAd() returns
        // without loading.
        loadAd();
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    private void loadAd() {
        if (ADJgAdUtil.isReleased(interstitialAd)) {
            return;
        }
        // No container is checked, because the interstitial is built from the activity alone.
        if (adapterParams == null || adapterParams.getPlatform() == null || null == adapterParams.getPlatformPosId()) {
            return;
        }

        if (adListener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        loadInterstitialExpress(interstitialAd, adListener, platformPosId);

    }

    private void loadInterstitialExpress(ADJgInterstitialAd interstitialAd, ADJgInterstitialAdListener jgInterstitialAdListener, ADSuyiPlatformPosId platformPosId) {

        // The ad was already loaded during bidding; just deliver it
        if (bidCallback != null && interstitialAdListener != null) {
            interstitialAdListener.onLocalAdReceive();
            return;
        }
        // Example: bid() reaches this point and creates the listener; the following loadAd() finds
        // bidCallback and that listener and returns after onLocalAdReceive. On the plain path
        // every call reaches it.
        jgAdsInterstitialAd = new InterstitialAd(interstitialAd.getActivity());
        // Mute is taken from the slot's setting and applied before loading.
        jgAdsInterstitialAd.setMute(interstitialAd.isMute());
        interstitialAdListener = new InterstitialAdListener(platformPosId.getPlatformPosId(), jgInterstitialAdListener, bidCallback);
        jgAdsInterstitialAd.setListener(interstitialAdListener);
        jgAdsInterstitialAd.loadAd(platformPosId.getPlatformPosId());
    }

    @Override
    public void release() {
        // The SDK ad is released and its reference dropped, so a repeated release does nothing.
        if (jgAdsInterstitialAd != null) {
            jgAdsInterstitialAd.release();
            jgAdsInterstitialAd = null;
        }
    }

    @Override
    public void init(ADSuyiPlatformPosId platformPosId, String extrasAdapterVersion, ADSuyiBidParams bidParams) {
        // A null bidParams changes nothing, and an ad or listener of another type is skipped.
        // adapterParams is copied as given.
        if (bidParams != null) {
            if (bidParams.getSuyiAd() instanceof ADJgInterstitialAd) {
                interstitialAd = (ADJgInterstitialAd) bidParams.getSuyiAd();
            }
            adapterParams = bidParams.getAdapterParams();
            if (bidParams.getListener() instanceof ADJgInterstitialAdListener) {
                adListener = (ADJgInterstitialAdListener) bidParams.getListener();
            }
        }
    }
}
