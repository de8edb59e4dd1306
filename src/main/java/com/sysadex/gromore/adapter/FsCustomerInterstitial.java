/*
 * Adapts a Fission interstitial ad to the mediation SDK's interstitial loader. load queues a
 * request for one ad whose result goes to InterstitialLoadHandler, which stores the ad, its eCPM
 * and loadResult on this object and registers this object as the interaction listener once
 * material is cached. isReadyCondition, showAd and onDestroy then act on the stored ad, and the
 * interaction callbacks forward click, show and close events to the mediation base class.
 */
package com.sysadex.gromore.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionInterstitial;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class FsCustomerInterstitial extends MediationCustomInterstitialLoader implements IFissionInterstitial.InterstitialInteractionListener {
    private static final String TAG = "FsCustomerInterstitial";
    private static final int mAdCount = 1;

    /**
     * Set by InterstitialLoadHandler on a successful load and cleared by onDestroy; every method
     * here that uses it checks for null first.
     */
    IFissionInterstitial mFissionInterstitial;
    boolean loadResult = false;
    /**
     * eCPM of the loaded ad as text, written by InterstitialLoadHandler; null until a load
     * succeeds.
     */
    String eCpm;

    public Double getECpm() {
        // Null or empty text gives 0.0; otherwise the text is parsed, so "12.5" gives 12.5.
        if (eCpm != null && !eCpm.isEmpty()) {
            return Double.parseDouble(eCpm);
        }
        return 0.0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        ThreadUtils2.runOnMainThread(() -> {
                if (mFissionInterstitial != null) {
                    mFissionInterstitial.destroy();
                    mFissionInterstitial = null;
                }
            });
    }

    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        if (mediationCustomServiceConfig == null) {
            Log.d(TAG, "load Fail MediationCustomServiceConfig  == null");
            callLoadFail(393220, "please check config");
            return;
        }
        Log.d(TAG, "load ad slotId:" + mediationCustomServiceConfig.getADNNetworkSlotId());

        ThreadUtils2.executeTask(() -> {
                FissionSlot.Builder slotBuilder = new FissionSlot.Builder()
                                .setContext(context)
                                .setSlotType(3)
                                .setSlotId(mediationCustomServiceConfig.getADNNetworkSlotId())
                                .setCount(mAdCount);
                FissionSdk.getLoadManager().loadInterstitial(slotBuilder.build(), new InterstitialLoadHandler(this));
            });
    }


    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        try {
            Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils2.submitTask(new InterstitialReadyCallable(this));
            // The readiness check runs as a submitted task and is waited on for at most 500 ms; a
            // timeout, an interruption or any other exception, like a null result, is reported as
            // not ready.
            MediationConstant.AdIsReadyStatus result = future.get(500, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void showAd(final Activity activity) {
        ThreadUtils2.executeThenPost(() -> {
                // Both the stored ad and the activity must be non-null, otherwise nothing is
                // shown.
                if (mFissionInterstitial != null && activity != null) {
                    mFissionInterstitial.showInterstitial(activity);
                }
            });
    }

    public boolean isClientBidding() {
        return (getBiddingType() == 1);
    }

    @Override
    public void onClick(View view) {
        Log.i(TAG, "onAdClick");
        callInterstitialAdClick();
    }

    @Override
    public void onClose() {
        Log.i(TAG, "onAdDismiss");
        callInterstitialClosed();
    }

    @Override
    public void onShow() {
        Log.i(TAG, "onAdShow");
        callInterstitialShow();
    }

    @Override
    public void onShowFailed(int code, String msg) {
        Log.i(TAG, "onAdShow Failed");
        callLoadFail(code, msg);
    }
}
