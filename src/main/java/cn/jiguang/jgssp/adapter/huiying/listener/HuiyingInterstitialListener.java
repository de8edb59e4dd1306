/*
 * Turns haorui interstitial callbacks into ADJg listener calls for one ad position. onAdLoaded
 * wraps the ad in an InterstitialAdInfo priced from its eCPM, then hands a BidResponse to the bid
 * callback or delivers the ad directly. The display callbacks (exposure, click, close) reach the
 * listener only after an info exists and until release clears it. Errors either go to the bid
 * callback as a string or go through onAdFailed.
 */
package cn.jiguang.jgssp.adapter.huiying.listener;

import cn.haorui.sdk.core.ad.interstitial.InterstitialAd;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAdListener;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.huiying.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.huiying.data.InterstitialAdInfo;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;

import java.util.ArrayList;

/**
 * Bridges Huiying interstitial callbacks to the ADJg listener. With a bid callback, the load
 * result goes to that callback and the ad waits for handleRepeatLoad; without one it is delivered
 * at once.
 */
public class HuiyingInterstitialListener extends ADSuyiAdapterBaseAdListener<ADJgInterstitialAdListener> implements InterstitialAdListener {
    /**
     * A null value means a plain load. This field picks the path in both onAdLoaded and onAdError.
     */
    private final ADSuyiBidAdapterCallback bidCallback;
    /**
     * Null before the first onAdLoaded and after release; while it is null, the display callbacks
     * do nothing.
     */
    private InterstitialAdInfo interstitialAdInfo;

    public HuiyingInterstitialListener(String codeId, ADJgInterstitialAdListener listener, ADSuyiBidAdapterCallback bidCallback) {
        super(codeId, listener);
        this.bidCallback = bidCallback;
    }

    @Override
    public String getPlatform() {
        return ADSuyiIniter.PLATFORM;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Each load builds a new info, which replaces any earlier one.
        interstitialAdInfo = new InterstitialAdInfo(getPlatformPosId());
        interstitialAdInfo.setAdapterAdInfo(interstitialAd);
        // The eCPM is in cents. For example, 1800 gives a CPM of 18.0.
        interstitialAdInfo.setECPM(interstitialAd.getEcpm() / 100d);
        if (bidCallback != null) {
            // The bid response carries the converted price, so an eCPM of 1800 is reported as
            // 18.0.
            bidCallback.onSuccess(new BidResponse(interstitialAd, interstitialAdInfo.getECPM()));
        } else {
            handleRepeatLoad();
        }
    }

    /**
     * Delivers the ad already loaded (during bidding). If none was loaded, this becomes failure
     * -20110.
     */
    public void handleRepeatLoad() {
        // Without a listener, nothing is reported, not even the failure.
        if (getAdListener() == null) {
            return;
        }
        if (interstitialAdInfo != null) {
            // onAdReceive is always called before onAdReady, and both get the same info.
            getAdListener().onAdReceive(interstitialAdInfo);
            getAdListener().onAdReady(interstitialAdInfo);
        } else {
            super.onAdFailed(-20110, "返回的广告数据为空");
        }
    }

    @Override
    public void onAdError(int code, String message) {
        if (bidCallback != null) {
            // The bid callback gets the platform name and the error as a string; the ADJg listener
            // is not called on this path.
            bidCallback.onFailed(ADSuyiIniter.PLATFORM, new ADJgError(code, message).toString());
        } else {
            onAdFailed(code, message);
        }
    }

    @Override
    public void onAdExposure() {
        if (getAdListener() != null && interstitialAdInfo != null) {
            getAdListener().onAdExpose(interstitialAdInfo);
        }
    }

    @Override
    public void onAdClicked() {
        if (getAdListener() != null && interstitialAdInfo != null) {
            getAdListener().onAdClick(interstitialAdInfo);
        }
    }

    @Override
    public void onAdClosed() {
        if (getAdListener() != null && interstitialAdInfo != null) {
            getAdListener().onAdClose(interstitialAdInfo);
        }
    }

    @Override
    public void release() {
        // Base release runs first; the info is then released and cleared.
        super.release();
        if (interstitialAdInfo != null) {
            interstitialAdInfo.release();
            interstitialAdInfo = null;
        }
    }

    /**
     * Bid response over the loaded Huiying ad: win and loss go back to the ad, prices in cents.
     */
    private static class BidResponse implements ADSuyiBidResponsed {
        /**
         * The notices below call back into this ad.
         */
        private final InterstitialAd interstitialAd;
        private final double cpm;

        BidResponse(InterstitialAd interstitialAd, double cpm) {
            this.interstitialAd = interstitialAd;
            this.cpm = cpm;
        }

        @Override
        public String getToken() {
            // Returns an empty token.
            return "";
        }

        @Override
        public String getPlatform() {
            return ADSuyiIniter.PLATFORM;
        }

        @Override
        public double getCPM() {
            return cpm;
        }

        @Override
        public ADSuyiBidNotice getNotice() {
            return new ADSuyiBidNotice() {
                @Override
                public void sendWinNotice(ArrayList<Double> list) {
                    // The win notice sends the ad's own eCPM in cents and ignores the list.
                    interstitialAd.sendWinNotice(interstitialAd.getEcpm());
                }

                @Override
                public void sendLossNotice(int reason, ArrayList<Double> list) {
                    // The first price in the list is the winner's, in yuan.
                    int winPrice = null == list || list.isEmpty() ? 0 : (int) Math.round(list.get(0) * 100);
                    // For example, a list starting with 18.5 sends 1850. A null or empty list
                    // sends 0.
                    interstitialAd.sendLossNotice(winPrice, reason);
                }
            };
        }
    }
}
