/*
 * Adapts an ADJg splash ad to the mediation custom splash loader. load hands its work to
 * ThreadUtils2.executeThenPost, and that work rejects a non-Activity context, builds the ad,
 * attaches a listener and fetches the slot with loadOnly, so nothing is displayed during load.
 * onAdReceive stores the ad info and reports success, with a price under client bidding. showAd
 * later draws the ad into the container the mediation layer supplies. onDestroy releases the ad
 * and its info.
 */
package com.rallavik.jiguang_gromore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.sysadex.gromore.adapter.ThreadUtils2;

import java.util.Map;

/**
 * 开屏广告
 * 定义一个类继承 MediationCustomSplashLoader ，实现抽象方法，并在重写的方法中调用父类对应的回调方法，上报广告事件。
 */
public class JgCustomerSplashAdapter extends MediationCustomSplashLoader {

    /**
     * SDK splash object; it performs both the fetch and the later display.
     */
    private ADJgSplashAd splashAd;

    /**
     * Set only by onAdReceive; its presence gates readiness and showing.
     */
    private ADJgAdInfo splashAdInfo;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        ThreadUtils2.executeThenPost(() -> {
            //context参数必须是Activity
            if (!(context instanceof Activity)) {
                // Code -1 is this adapter's own failure code, reported before any SDK object
                // exists.
                callLoadFail(-1, "PelveLio Context must be Activity");
                return;
            }
            splashAd = new ADJgSplashAd((Activity)context);
            splashAd.setListener(new ADJgSplashAdListener() {
                @Override
                public void onAdReceive(ADJgAdInfo adInfo) {
                    splashAdInfo = adInfo;
                    // Client bidding passes a price with the success callback: an eCPM of 0.8 yuan
                    // becomes 80.0 cents.
                    if (isClientBidding()) {
                        if (splashAdInfo != null) {
                            double ecpm = adInfo.getECPM(); //单位：元
                            callLoadSuccess(PriceUtil.toCent(ecpm)); //客户端竞价ecpm的单位：分
                        } else {
                            callLoadSuccess();
                        }
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onAdFailed(ADJgError adError) {
                    callLoadFail(adError.getCode(), adError.getError()); //广告拉取失败回调
                }

                @Override
                public void onAdExpose(ADJgAdInfo adInfo) {
                    callSplashAdShow(); //展示广告回调
                }

                @Override
                public void onAdSkip(ADJgAdInfo adInfo) {
                    // Skip and close are reported separately, so the mediation layer can tell a
                    // skipped splash from one that closed.
                    callSplashAdSkip();
                }

                @Override
                public void onAdClose(ADJgAdInfo adInfo) {
                    callSplashAdDismiss(); //关闭广告回调
                }

                @Override
                public void onAdClick(ADJgAdInfo adInfo) {
                    callSplashAdClicked(); //开屏广告点击回调
                }

                // Countdown ticks and reward events are received but not forwarded.
                @Override
                public void onADTick(long countdown) {
                }

                @Override
                public void onReward(ADJgAdInfo adJgAdInfo) {
                }
            });
            // With a null config no request is sent, so none of the listener callbacks above run
            // for this load.
            if (config != null) {
                splashAd.loadOnly(config.getADNNetworkSlotId());// 找到ADNNetworkSlotId对应的代码位完成广告的拉取
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Besides a missing ad, an info the SDK reports as released also counts as not ready.
        if (splashAdInfo == null || splashAdInfo.isReleased()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        Log.i(Const.TAG, "showAd");
        // The info only gates the call; the ad object draws into the container. Nothing happens
        // for a null container.
        if (splashAdInfo != null && container != null) {
            splashAd.showSplash(container);
        }
    }

    @Override
    public void onDestroy() {
        // The base class is cleaned up first, then each SDK object is released once and nulled, so
        // repeated calls skip the release.
        super.onDestroy();
        if (splashAd != null) {
            splashAd.release();
            splashAd = null;
        }
        if (splashAdInfo != null) {
            splashAdInfo.release();
            splashAdInfo = null;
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
