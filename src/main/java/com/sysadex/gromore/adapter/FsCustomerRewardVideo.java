/*
 * Adapts a Fission reward video ad to the mediation SDK's reward video loader. load queues a
 * request for one ad with RewardVideoLoadCallback as the listener; isReadyCondition asks
 * IsReadyCallable through a submitted task, showAd shows the stored ad on the given activity, and
 * onDestroy releases it. The interaction callbacks forward click, show, close, video completion,
 * video error and reward verification to the mediation base class.
 */
package com.sysadex.gromore.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class FsCustomerRewardVideo extends MediationCustomRewardVideoLoader implements IFissionRewardVideo.RewardVideoInteractionListener {
    private static final String TAG = "FsCustomerRewardVideo";
    private static final int mAdCount = 1;

    /**
     * Ad to be shown; showAd and onDestroy skip their work while it is null.
     */
    IFissionRewardVideo mFissionRewardVideo;
    boolean loadResult = false;
    String eCpm;

    final Double getECpm() {
        // Null or empty text yields 0.0; otherwise "8" parses to 8.0. Text that is not a number
        // makes parseDouble throw NumberFormatException.
        if (eCpm != null && !eCpm.isEmpty()) {
            return Double.parseDouble(eCpm);
        }
        return 0.0;
    }


    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        // A null config fails at once with code 393220 and queues nothing.
        if (mediationCustomServiceConfig == null) {
            Log.d(TAG, "load Fail MediationCustomServiceConfig  == null");
            callLoadFail(393220, "please check config");
            return;
        }
        Log.d(TAG, "load ad slotId:" + mediationCustomServiceConfig.getADNNetworkSlotId());

        ThreadUtils2.executeTask(() -> {
                FissionSlot.Builder slotBuilder = new FissionSlot.Builder()
                        .setContext(context)
                        .setSlotType(5)
                        .setSlotId(mediationCustomServiceConfig.getADNNetworkSlotId())
                        .setCount(mAdCount);
                FissionSdk.getLoadManager().loadRewardVideo(slotBuilder.build(), new RewardVideoLoadCallback(this));
            });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Log.i(TAG, "isReadyCondition");
        try {
            Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils2.submitTask(new IsReadyCallable(this));
            // Waits at most 500 ms for IsReadyCallable; a timeout or any exception from the task
            // lands in the catch and reports not ready, as does a null result.
            MediationConstant.AdIsReadyStatus result = future.get(500, TimeUnit.MILLISECONDS);
            if (result != null) {
                Log.i(TAG, "isReady result:" + result);
                return result;
            } else {
                Log.i(TAG, "isReady result=null not ready");
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "isReady final not ready");
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void showAd(final Activity activity) {
        Log.i(TAG, "showAd");
        ThreadUtils2.executeThenPost(() -> {
            // Nothing is shown unless both the stored ad and the activity are non-null.
            if(mFissionRewardVideo != null && activity != null) {
                mFissionRewardVideo.showReward(activity);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        ThreadUtils2.runOnMainThread(() -> {
            if (mFissionRewardVideo != null) {
                // Clearing the field after destroy makes a second onDestroy or a later showAd a
                // no-op.
                mFissionRewardVideo.destroy();
                mFissionRewardVideo = null;
            }
        });
    }

    public boolean isClientBidding() {
        return (getBiddingType() == 1);
    }

    @Override
    public void onClick(View view) {
        Log.i(TAG, "onAdClick");
        callRewardVideoAdClick();
    }

    @Override
    public void onClose() {
        Log.i(TAG, "onAdClose");
        callRewardVideoAdClosed();
    }

    @Override
    public void onShow() {
        Log.i(TAG, "onAdShow");
        callRewardVideoAdShow();

    }

    @Override
    public void onShowFailed(int code, String msg) {
        Log.i(TAG, "onShowFailed");
        callLoadFail(code, msg);
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        callRewardVideoComplete();

    }

    @Override
    public void onVideoError() {
        Log.e(TAG, "onVideoError");
        callRewardVideoError();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, Bundle reason) {
        Log.i(TAG, "onRewardVerify");
        // Wraps the SDK's verification flag and amount in a MediationRewardItemImpl; the reason
        // bundle is not passed on.
        MediationRewardItemImpl rewardItem = new MediationRewardItemImpl(rewardVerify, rewardAmount);
        callRewardVideoRewardVerify(rewardItem);
    }
}
