/*
 * Answers the reward video readiness check as a Callable, so it can be submitted through
 * ThreadUtils2.submitTask. The ad is ready only when both the ad object and the loadResult flag
 * set by RewardVideoLoadCallback.onLoad are present; if either is missing it is not ready.
 */
package com.sysadex.gromore.adapter;

import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

class IsReadyCallable implements Callable<MediationConstant.AdIsReadyStatus> {
    final FsCustomerRewardVideo rewardVideo;

    IsReadyCallable(FsCustomerRewardVideo rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    public MediationConstant.AdIsReadyStatus call() {
        MediationConstant.AdIsReadyStatus status;
        if(rewardVideo.mFissionRewardVideo != null && rewardVideo.loadResult){
            Log.i("FsCustomerRewardVideo", "isReady");
            status = MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }else {
            Log.i("FsCustomerRewardVideo", "isNotReady");
            status = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

        return status ;
    }
}
