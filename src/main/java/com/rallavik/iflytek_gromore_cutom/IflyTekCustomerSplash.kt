/*
 * Adapts the ad network's splash ad to the mediation splash loader. load builds a listener that
 * turns network callbacks into mediation callbacks, then creates, configures and loads an
 * IFLYSplashAd inside ThreadUtils2.runOnMainThread. onAdLoaded keeps the SplashDataRef in mRef,
 * and receiveBidResult later reports the bid outcome through it, while showAd displays mSplashAd.
 * Both fields are read with safe calls, so showAd before the ad exists, or receiveBidResult before
 * onAdLoaded or after releaseAd, does nothing.
 */
package com.rallavik.iflytek_gromore_cutom

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import com.shu.priory.IFLYSplashAd
import com.shu.priory.config.AdError
import com.shu.priory.conn.SplashDataRef
import com.shu.priory.listener.IFLYSplashListener
import com.sysadex.gromore.adapter.ThreadUtils2

class IflyTekCustomerSplash : MediationCustomSplashLoader(){

    /**
     * Set in load's posted block; it is null before that and again after releaseAd.
     */
    private var mSplashAd: IFLYSplashAd?=null
    private val TAG="IflyTekCustomerSplash"
    /**
     * The bid handle from onAdLoaded; receiveBidResult reports the win or loss through it.
     */
    private var mRef: SplashDataRef? =null
    override fun showAd(container: ViewGroup?) {
        Log.e(TAG,"showAd")
        ThreadUtils2.executeThenPost {
            mSplashAd?.showAd(container)
        }
    }

    override fun load(
        context: Context,
        adSlot: AdSlot?,
        serviceConfig: MediationCustomServiceConfig?
    ) {
        Log.e(TAG,"load")
        // With a null serviceConfig, no ad is created and no load callback ever fires.
        serviceConfig?.let {
            val splashAdListener: IFLYSplashListener = object : IFLYSplashListener {
                override fun onAdFailed(error: AdError?) {
                    Log.e(TAG,"onAdFailed")
                    // A null error reports code 0 with a null message; both fields are then
                    // cleared, so a later showAd is a no-op.
                    callLoadFail(error?.errorCode?:0, error?.errorDescription)
                    releaseAd()
                }

                override fun onAdExposure() {
                    Log.e(TAG,"onAdExposure")
                    callSplashAdShow()
                }

                override fun onAdSkip() {
                    // Skipping and cancelling both end the splash as a dismissal.
                    callSplashAdDismiss()
                }

                override fun onConfirm() {

                }

                override fun onCancel() {
                    callSplashAdDismiss()
                }

                override fun onAdClick() {
                    callSplashAdClicked()
                }

                override fun onAdLoaded(ref: SplashDataRef?) {
                    Log.e(TAG,"onAdLoaded")
                    mRef=ref
                    // bidding type 1: report the price in cents
                    if (biddingType == 1) {
                        // For example, a price of 1.5 reports 150.0; a null ref or price reports
                        // 0.0.
                        callLoadSuccess((ref?.price ?:0.0)*100)
                    } else {
                        callLoadSuccess()
                    }
                }

                override fun onAdTimeOver() {
                    Log.e(TAG,"onAdTimeOver")
                    // Time-over counts as a dismissal, and then both fields are released.
                    callSplashAdDismiss()
                    releaseAd()
                }

                override fun onDownloading() {

                }
            }
            ThreadUtils2.runOnMainThread {
                mSplashAd = IFLYSplashAd(context, serviceConfig.adnNetworkSlotId, splashAdListener)
                mSplashAd?.setParameter("count_down", 5)
                mSplashAd?.setParameter("download_alert", true)
                mSplashAd?.setParameter("bid_floor", 0.01)
                mSplashAd?.setParameter("debug_mode",false)
                Log.e(TAG,"biddingType: $biddingType")
                // settle_type is set only in bidding mode, the same case in which onAdLoaded
                // reports a price.
                if (biddingType == 1) {
                    mSplashAd?.setParameter("settle_type", "1")
                }
                mSplashAd?.loadAd()
            }
        }
    }

    override fun receiveBidResult(
        win: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extra: Map<String, Any>?
    ) {
        Log.e(TAG,"receiveBidResult")
        if(win){
            mRef?.onBiddingSuccess()
        }else{
            // Loss reason 1 is sent as 101 and 2 as 106; any other reason becomes 105, always with
            // the same fixed message.
            mRef?.onBiddingFailure(when(loseReason){
                1-> 101
                2-> 106
                else->105
            },"fail reason")
        }
    }
    private fun releaseAd(){
        mSplashAd=null
        mRef=null
    }
}
