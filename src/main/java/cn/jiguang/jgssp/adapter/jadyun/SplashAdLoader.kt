/*
 * Bridges the JADSplash splash SDK into the jgssp splash loading and bidding flow. The loader
 * keeps the ad, params and listener passed to init() or loadAd(). It builds a full-screen slot and
 * starts a JADSplash load with itself as the JADSplashListener. The SDK's callbacks become
 * onAdReceive, onAdExpose, onAdClick, onAdClose and onAdFailed calls on the stored listener. For
 * bid-type placements, bid() may start the load and answer its callback once a result arrives, and
 * a later loadAd() reuses the loaded JADSplash. release() destroys the SDK object and drops the
 * cached references.
 */
package cn.jiguang.jgssp.adapter.jadyun

import android.util.DisplayMetrics
import android.view.View

import cn.jiguang.jgssp.ad.ADJgSplashAd
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId
import cn.jiguang.jgssp.ad.error.ADJgError
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback
import cn.jiguang.jgssp.bid.ADSuyiBidParams
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager
import cn.jiguang.jgssp.util.ADJgAdUtil

import com.jd.ad.sdk.dl.model.JADSlot
import com.jd.ad.sdk.splash.JADSplash
import com.jd.ad.sdk.splash.JADSplashListener

class SplashAdLoader : ADSuyiAdapterLoader<ADJgSplashAd, ADJgSplashAdListener>,
    ADSuyiBidManager, JADSplashListener {

    private var splashAd: ADJgSplashAd? = null
    private var adapterParams: ADSuyiAdapterParams? = null
    private var adListener: ADJgSplashAdListener? = null
    /**
     * Rebuilt on each successful load and passed to the receive, reward, expose, click and close
     * callbacks, so any of these that arrive before a load succeeds pass null.
     */
    private var splashAdInfo: SplashAdInfo? = null
    /**
     * Non-null once a load has been started, and cleared only by release(); bid() and loadAd() use
     * it to choose between fetching and reusing.
     */
    private var mJADSplash: JADSplash? = null
    private var bidCallback: ADSuyiBidAdapterCallback? = null


    override fun loadAd(splashAd: ADJgSplashAd?, adapterParams: ADSuyiAdapterParams?, adListener: ADJgSplashAdListener?) {

        this.splashAd = splashAd
        this.adapterParams = adapterParams
        this.adListener = adListener

        // When bid() already created the SDK object, a bid-type loadAd sends no second request and
        // reports the stored ad as received.
        if (isBid()&&mJADSplash!=null){
            onLoadSuccess()
            return
        }

        // Missing inputs or an ad already released end the call quietly, and no failure reaches
        // the listener.
        if (splashAd == null || adapterParams == null
            || adListener == null || ADJgAdUtil.isReleased(splashAd)
        ) {
            return
        }

        val container = splashAd.container
        if (container == null) return

        val metrics = DisplayMetrics()

        splashAd.activity.windowManager.defaultDisplay.getMetrics(metrics)

        // The slot is sized in dp to the whole screen; for example, 1080 px at density 3.0 gives a
        // width of 360 dp.
        val dpWidth = metrics.widthPixels / metrics.density
        val dpHeight = metrics.heightPixels / metrics.density


        val slot: JADSlot = JADSlot.Builder()
            .setSlotID(adapterParams.platformPosId.platformPosId)
            .setSize(dpWidth, dpHeight)
            .setTolerateTime(5.0f) // 请求超时时间
            .setSkipTime(5) // 设置开屏跳过时长, 5秒
            .setSkipButtonHidden(false) // 设置跳过按钮是否显示
            .build()

        mJADSplash = JADSplash(splashAd.activity, slot)
        mJADSplash?.loadAd(this)
    }

    private fun isBid(): Boolean {
        if (adapterParams == null) return false
        if (adapterParams?.platformPosId == null) return false
        // Returns false whenever the params or the position id are absent.
        return adapterParams?.platformPosId?.isBidType ?: false
    }

    override fun release() {
        // The rendered view is removed before the SDK object is destroyed, and nulling mJADSplash
        // makes the next bid() or loadAd() start a fresh fetch.
        mJADSplash?.removeSplashView()
        mJADSplash?.destroy()
        mJADSplash = null
        splashAd = null
        adapterParams = null
        adListener = null
    }

    override fun init(
        adSuyiPlatformPosId: ADSuyiPlatformPosId?,
        extrasAdapterVersion: String?,
        adSuyiBidParams: ADSuyiBidParams?
    ) {
        // Only bid params are read; null leaves the state unchanged, and an ad or listener of
        // another type is not stored.
        adSuyiBidParams?.let {
            if (it.suyiAd is ADJgSplashAd) {
                splashAd = it.suyiAd as ADJgSplashAd
            }
            adapterParams = it.adapterParams
            if (it.listener is ADJgSplashAdListener) {
                adListener = it.listener as ADJgSplashAdListener
            }
        }
    }



    override fun bid(callback: ADSuyiBidAdapterCallback?) {
        // Before any loadAd the ad is fetched here, and the load's result answers the callback.
        if (mJADSplash == null) {
            bidCallback = callback
            loadAd(splashAd, adapterParams, adListener)
            return
        }
        // The SDK price is divided by 100 for the CPM; a price of 250 becomes 2.5.
        val price = mJADSplash?.jadExtra?.price
        if (price != null) {
            val cpm = price / 100f
            callback?.onSuccess(JdBidListener(cpm.toDouble()))
        }
    }

    override fun onLoadSuccess() {
        splashAdInfo = SplashAdInfo(adapterParams?.platformPosId?.platformPosId).apply {
            setAdapterAdInfo(mJADSplash)
        }
        adListener?.onAdReceive(splashAdInfo)
        // Runs after the listener is told, and when bid() started the fetch it re-enters bid(),
        // which now finds mJADSplash and reports the price.
        answerBid(null)
    }

    override fun onLoadFailure(code: Int, message: String?) {
        adListener?.onAdFailed(ADJgError(code,message))
        answerBid(ADJgError(code,message))
    }

    /** Answers a bid() that started the fetch: the price once loaded, else the failure. */
    private fun answerBid(error: ADJgError?) {
        val callback = bidCallback ?: return
        bidCallback = null
        if (error == null) bid(callback) else callback.onFailed("jadyun", error.toString())
    }

    override fun onRenderSuccess(view: View?) {
        // The rendered SDK view is added to the ad's container before onReward is sent.
        splashAd?.container?.addView(view)
        adListener?.onReward(splashAdInfo)
    }

    override fun onRenderFailure(code: Int, message: String?) {
        adListener?.onAdFailed(ADJgError(code,message))
    }

    override fun onExposure() {
        adListener?.onAdExpose(splashAdInfo)
    }

    override fun onClick() {
        adListener?.onAdClick(splashAdInfo)
    }

    override fun onClose() {
        adListener?.onAdClose(splashAdInfo)
    }

    /**
     * Pause and resume need no handling for this SDK.
     */
    override fun onPaused() {
    }

    override fun onResumed() {
    }

}
