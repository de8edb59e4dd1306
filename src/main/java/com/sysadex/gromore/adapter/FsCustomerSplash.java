/*
 * Adapts a Fission splash ad to the mediation SDK's splash loader. load queues a request for one
 * ad with SplashLoadCallback as the listener; isReadyCondition checks the stored ad and loadResult
 * in a submitted task, showAd clears the given container and shows the ad in it, and onDestroy
 * releases the ad. The interaction callbacks forward click, skip, close and show events to the
 * mediation base class, while onPresent only logs.
 */
package com.sysadex.gromore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class FsCustomerSplash extends MediationCustomSplashLoader implements IFissionSplash.SplashInteractionListener {
    private static final String TAG = "FsCustomerSplash";
    private static final int mAdCount = 1;

    /**
     * Stored splash ad; it is null before a load fills it and after onDestroy, and showAd and the
     * readiness check need it non-null.
     */
    IFissionSplash mFissionSplash;
    boolean loadResult = false;
    String eCpm;

    public Double getECpm() {
        // Null or empty text gives 0.0, otherwise the parsed number, so "3.2" gives 3.2.
        if (eCpm != null && !eCpm.isEmpty()) {
            return Double.parseDouble(eCpm);
        }
        return 0.0;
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
                            .setSlotType(2)
                            .setSlotId(mediationCustomServiceConfig.getADNNetworkSlotId())
                            .setCount(mAdCount);
                FissionSdk.getLoadManager().loadSplash(slotBuilder.build(), new SplashLoadCallback(this));
            });
    }


    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness needs both a stored ad and loadResult true; if either is missing the ad is not
        // ready.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils2.submitTask(() -> {
                if (mFissionSplash != null && loadResult) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            });
        try {
            // The wait is capped at 500 ms; a TimeoutException or any failure inside the task
            // falls into the catch below and is reported as not ready.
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
    public void showAd(final ViewGroup viewGroup) {
        // The logged value is whether the container is null, not the container itself.
        Log.e(TAG, "showAd, viewGroup" + (viewGroup == null));
        ThreadUtils2.executeThenPost(() -> {
            if (mFissionSplash != null && viewGroup != null) {
                // Existing children are removed before the splash is shown in the container.
                viewGroup.removeAllViews();
                mFissionSplash.showSplash(viewGroup);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        ThreadUtils2.runOnMainThread(() -> {
            if (mFissionSplash != null) {
                mFissionSplash.destroy();
                // Clearing the field after destroy makes later show or readiness calls treat the
                // ad as absent.
                mFissionSplash = null;
            }
        });
    }

    public boolean isClientBidding() {
        return (getBiddingType() == 1);
    }


    @Override
    public void onPresent() {
        Log.i(TAG, "onPresent");
    }

    @Override
    public void onClick(View view) {
        Log.i(TAG, "onAdClick");
        callSplashAdClicked();
    }

    @Override
    public void onSkip() {
        Log.i(TAG, "onSkip");
        callSplashAdSkip();
    }

    @Override
    public void onClose() {
        Log.i(TAG, "onAdDismiss");
        callSplashAdDismiss();
    }

    @Override
    public void onShow() {
        Log.i(TAG, "onShow");
        callSplashAdShow();
    }

    @Override
    public void onShowFailed(int code, String msg) {
        Log.i(TAG, "onShowFailed");
        callLoadFail(code, msg);
    }
}
