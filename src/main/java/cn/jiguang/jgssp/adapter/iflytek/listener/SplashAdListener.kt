/*
 * Bridges iFlytek splash callbacks to the ADJg splash listener held by BaseAdListener. onAdLoaded
 * saves the returned data ref. If both the listener and the container are present, it builds a
 * SplashAdInfo around the IFLYSplashAd given earlier through setSplashAD. It then either passes
 * the ref to a preload strategy or reports receipt at once. Exposure, click, skip and time-over
 * events are forwarded only once that SplashAdInfo exists, and release clears it along with the
 * container and handler.
 */
package cn.jiguang.jgssp.adapter.iflytek.listener

import android.os.Handler
import android.os.Looper

import cn.jiguang.jgssp.ad.ADJgSplashAd
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer
import cn.jiguang.jgssp.adapter.iflytek.data.SplashAdInfo
import cn.jiguang.jgssp.adapter.iflytek.preload.PreLoadAdStrategy
import cn.jiguang.jgssp.util.ADJgLogUtil

import com.shu.priory.IFLYSplashAd
import com.shu.priory.config.AdError
import com.shu.priory.conn.SplashDataRef
import com.shu.priory.listener.IFLYSplashListener

class SplashAdListener(
        private val adJgSplashAd: ADJgSplashAd?,
        private var splashAdContainer: ADSuyiSplashAdContainer?,
        platformPosId: String?,
        adListener: ADJgSplashAdListener?,
        private val preLoadAdStrategy: PreLoadAdStrategy?
) : BaseAdListener<ADJgSplashAdListener>(platformPosId, adListener), IFLYSplashListener {
    /**
     * The SplashAdInfo built in onAdLoaded wraps whatever this holds at that moment, so
     * setSplashAD has to run before the load completes or the info wraps null.
     */
    private var splashAD: IFLYSplashAd? = null

    /**
     * Main-looper handler on which failures are reported; after release nulls it, any later
     * failure post is dropped.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    fun setSplashAD(splashAD: IFLYSplashAd?) {
        this.splashAD = splashAD
    }

    /**
     * Set by onAdLoaded and cleared by release; while it is null every forwarded event is skipped
     * and failures go to the base error path instead of closing the ad.
     */
    private var splashAdInfo: SplashAdInfo? = null

    /**
     * Saved so a later render failure can pass the same ref to the preload strategy; it stays null
     * if nothing was loaded.
     */
    private var splashDataRef: SplashDataRef? = null
    override fun onCancel() {

    }


    /**
     * Reached from onAdLoaded when no preload strategy is set; custom skip views are turned off
     * before receipt is reported, and a missing ad info is turned into failure -20110, which
     * reaches the base error path because splashAdInfo is still null.
     */
    fun onAdReceive() {
        adJgSplashAd?.allowCustomSkipView = false
        if (splashAdInfo != null) {
            adListener?.onAdReceive(splashAdInfo)
        } else {
            onAdFailed(-20110, "返回的广告数据为空")
        }
    }

    /**
     * The null check runs inside the posted block, so it sees splashAdInfo as it stands when the
     * main thread runs it, not when the failure was raised.
     */
    override fun onAdFailed(code: Int, message: String) {
        // Once the ad has been received, a failure closes it instead of reporting an error
        handler?.post {
            if (splashAdInfo == null) {
                super.onAdFailed(code, message)
            } else {
                if (adListener != null) {
                    ADJgLogUtil.d(message)
                    adListener!!.onAdClose(splashAdInfo)
                }
            }
        }
    }

    /**
     * Clearing the container makes a later onAdLoaded return early, and removing the handler's
     * callbacks drops failure reports that are still pending.
     */
    override fun release() {
        super.release()
        splashAdContainer = null
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
        if (splashAdInfo != null) {
            splashAdInfo!!.release()
            splashAdInfo = null
        }
    }

    override fun onAdExposure() {
        if (adListener != null && splashAdInfo != null) {
            adListener!!.onAdExpose(splashAdInfo)
        }
    }

    /**
     * A skip is reported as a skip followed by a close, in that order.
     */
    override fun onAdSkip() {
        if (adListener != null && splashAdInfo != null) {
            adListener!!.onAdSkip(splashAdInfo)
            adListener!!.onAdClose(splashAdInfo)
        }
    }

    override fun onAdClick() {
        if (adListener != null && splashAdInfo != null) {
            adListener!!.onAdClick(splashAdInfo)
        }
    }

    /**
     * The countdown ending reports only a close, with no skip event.
     */
    override fun onAdTimeOver() {
        if (adListener != null && splashAdInfo != null) {
            adListener!!.onAdClose(splashAdInfo)
        }
    }

    override fun onDownloading() {

    }

    override fun onConfirm() {

    }

    /**
     * Example: with a listener and a container and no strategy, even a null ref creates a
     * SplashAdInfo and leads to onAdReceive, because creation does not depend on ref.
     */
    override fun onAdLoaded(ref: SplashDataRef?) {
        splashDataRef = ref
        ADJgLogUtil.d("iflytek onAdLoaded: ${ref?.price}" + "  isNull:" + (ref == null))
        if (adListener == null || splashAdContainer == null) {
            return
        }
        splashAdInfo = SplashAdInfo(platformPosId)
        splashAdInfo!!.setAdapterAdInfo(splashAD)
        // The container gets the same listener before either outcome is reported.
        splashAdContainer!!.setSplashAdListener(adListener)
        if (preLoadAdStrategy != null) {
            preLoadAdStrategy.processRenderSuccess(ref)
        } else {
            onAdReceive()
        }
    }

    /**
     * With a strategy, the error goes to it together with the ref saved by onAdLoaded; without
     * one, its code and description take the main-thread path above.
     */
    override fun onAdFailed(adError: AdError) {
        if (preLoadAdStrategy != null) {
            preLoadAdStrategy.processRenderFail(adError, splashDataRef)
        } else {
            onAdFailed(adError.errorCode, adError.errorDescription)
        }
    }
}
