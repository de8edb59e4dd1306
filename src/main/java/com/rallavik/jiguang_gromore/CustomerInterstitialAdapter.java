/*
 * Adapts an ADJg interstitial ad to the mediation custom-interstitial loader. load hands its work
 * to ThreadUtils2.executeThenPost, and that work rejects a non-Activity context, builds the ad,
 * attaches a listener and requests the network slot id. The listener turns SDK events into
 * base-class callbacks, and onAdReceive stores the ad info. showAd and isReadyCondition read that
 * shared field, so they only act after a load has delivered an ad. onDestroy releases both SDK
 * objects and clears them.
 */
package com.rallavik.jiguang_gromore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.sysadex.gromore.adapter.ThreadUtils2;

import java.util.Map;

/**
 * 插屏广告
 * 定义一个类继承 MediationCustomInterstitialLoader ，实现抽象方法，并在重写的方法中调用父类对应的回调方法，上报广告事件。
 */
public class CustomerInterstitialAdapter extends MediationCustomInterstitialLoader {

    /**
     * SDK ad object created per load; it owns the listener and is released in onDestroy.
     */
    private ADJgInterstitialAd interstitialAd;

    /**
     * Set only by onAdReceive; null until an ad arrives and again after onDestroy.
     */
    private ADJgInterstitialAdInfo interstitialAdInfo;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig gmCustomServiceConfig) {
        ThreadUtils2.executeThenPost(new Runnable() {
            @Override
            public void run() {
                //context参数必须是Activity
                if (!(context instanceof Activity)) {
                    // Code -1 is this adapter's own failure code, reported before any SDK object
                    // exists.
                    callLoadFail(-1, "PelveLio Context must be Activity");
                    return;
                }
                interstitialAd = new ADJgInterstitialAd((Activity) context);
                interstitialAd.setListener(new ADJgInterstitialAdListener() {
                    @Override
                    public void onAdReceive(ADJgInterstitialAdInfo adInfo) {
                        interstitialAdInfo = adInfo;
                        // Client bidding passes a price with the success callback: an eCPM of 1.5
                        // yuan becomes 150.0 cents. In every other case success is reported
                        // without a price.
                        if (isClientBidding()) {
                            if (interstitialAdInfo != null) {
                                double ecpm = interstitialAdInfo.getECPM(); //单位：元
                                callLoadSuccess(PriceUtil.toCent(ecpm)); //客户端竞价ecpm的单位：分
                            } else {
                                callLoadSuccess();
                            }
                        } else {
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onAdReady(ADJgInterstitialAdInfo adInfo) {
                    }

                    @Override
                    public void onAdExpose(ADJgInterstitialAdInfo adInfo) {
                        callInterstitialShow(); //展示广告回调
                    }

                    @Override
                    public void onAdClick(ADJgInterstitialAdInfo adInfo) {
                        callInterstitialAdClick(); //广告点击回调
                    }

                    @Override
                    public void onAdClose(ADJgInterstitialAdInfo adInfo) {
                        callInterstitialClosed(); //关闭广告回调
                    }

                    @Override
                    public void onAdFailed(ADJgError adError) {
                        // Forwards the SDK error code and message unchanged as the load failure.
                        callLoadFail(adError.getCode(), adError.getError());
                    }
                });
                // With a null config no request is sent, so none of the listener callbacks above
                // run for this load.
                if (gmCustomServiceConfig != null) {
                    interstitialAd.loadAd(gmCustomServiceConfig.getADNNetworkSlotId());
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        Log.i(Const.TAG, "showAd " + Thread.currentThread().toString());
        // Does nothing if no ad arrived, the activity is null or the activity is finishing.
        if (interstitialAdInfo != null && activity != null && !activity.isFinishing()) {
            interstitialAdInfo.showInterstitial(activity);
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Ready needs both a received ad and the SDK reporting it ready.
        if (interstitialAdInfo != null && interstitialAdInfo.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onDestroy() {
        // The base class is cleaned up first, then each SDK object is released once and nulled, so
        // repeated calls skip the release.
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
        if (interstitialAdInfo != null) {
            interstitialAdInfo.release();
            interstitialAdInfo = null;
        }
    }

    @Override
    public void receiveBidResult(boolean bidSuccess, double winnerPrice, int loseReason,
                                 Map<String, Object> extraInfo) {
    }

    /**
     * Bidding type 1 is the only value treated as client bidding; it decides whether onAdReceive
     * reports a price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

}
