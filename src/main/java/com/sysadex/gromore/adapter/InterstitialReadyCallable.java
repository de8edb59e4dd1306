/*
 * Computes an interstitial's readiness for FsCustomerInterstitial.isReadyCondition, which runs it
 * as a submitted task with a 500 ms wait. The ad counts as ready only when it has been stored and
 * loadResult is true.
 */
package com.sysadex.gromore.adapter;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

class InterstitialReadyCallable implements Callable<MediationConstant.AdIsReadyStatus> {
    final FsCustomerInterstitial interstitial;

    InterstitialReadyCallable(FsCustomerInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public MediationConstant.AdIsReadyStatus call() {
        if (interstitial.mFissionInterstitial!= null && interstitial.loadResult) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }
}
