/*
 * Loads and shows splash ads through the SAAllianceAd SDK for jgssp. loadAd() caches the ad,
 * params and listener, creates an SAAllianceAd for the activity and requests a splash with a 3000
 * ms timeout. On success the load listener reports receipt, maps clicks, shows, skips and
 * time-outs to the jgssp listener, and renders the splash into the ad's container. For bid-type
 * placements bid() can start that load, and answerBid() settles its pending callback when the load
 * ends. destroySplashAd() frees the loaded ad on close, skip or release.
 */
package cn.jiguang.jgssp.adapter.youtui

import android.widget.FrameLayout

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

import com.alliance.ssp.ad.api.SAAllianceAd
import com.alliance.ssp.ad.api.SAAllianceAdParams
import com.alliance.ssp.ad.api.SAAllianceAdSdk
import com.alliance.ssp.ad.api.splash.SASplashAd
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener

class SplashAdLoader : ADSuyiAdapterLoader<ADJgSplashAd, ADJgSplashAdListener>,
    ADSuyiBidManager {

    private var splashAd: ADJgSplashAd? = null
    private var adapterParams: ADSuyiAdapterParams? = null
    private var adListener: ADJgSplashAdListener? = null
    /**
     * Non-null from the start of a load; errors and timeouts reset it to null, so bid() will fetch
     * again.
     */
    var saAllianceAd: SAAllianceAd? = null
    var splashAdInfo: SplashAdInfo? = null

    /**
     * Set only when a load returns an ad, and its ECPM is what bid() reports.
     */
    var mSASplashAd: SASplashAd? = null
    private var bidCallback: ADSuyiBidAdapterCallback? = null

    override fun loadAd(
        splashAd: ADJgSplashAd?,
        adapterParams: ADSuyiAdapterParams?,
        adListener: ADJgSplashAdListener?
    ) {

        this.splashAd = splashAd
        this.adListener = adListener
        this.adapterParams = adapterParams

        // When bid() already started a load, a bid-type loadAd sends no new request and reports
        // the ad as received.
        if (isBid() && saAllianceAd != null) {
            onLoadSuccess()
            return
        }

        // Missing inputs, a released ad or no container end the call quietly, with no failure
        // reported.
        if (splashAd == null || adapterParams == null || adListener == null ||
            ADJgAdUtil.isReleased(splashAd) || splashAd.container == null
        ) return

        val buildParams = SAAllianceAdParams()
        buildParams.setPosId(adapterParams.platformPosId?.platformPosId)
        saAllianceAd =
            SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(splashAd.activity)
        // Created once and then kept across later loads of this loader.
        if (splashAdInfo == null) {
            splashAdInfo = SplashAdInfo(adapterParams.platformPosId?.platformPosId)
        }
        saAllianceAd?.loadSASplashAd(buildParams, null, 3000, object : SASplashAdLoadListener {
            override fun onSplashAdLoad(ad: SASplashAd?) {
                // A null ad counts as a failure: the listener hears onAdFailed and any pending bid
                // is failed.
                ad ?: run { //加载失败
                    adListener.onAdFailed(ADJgError(-98, "加载失败"))
                    answerBid(ADJgError(-98, "加载失败"))
                    return
                }

                mSASplashAd = ad
                // The pending bid is answered before onAdReceive, so the price reaches the bidding
                // flow first.
                answerBid(null)

                // Anything thrown by the listener's onAdReceive is swallowed, so the interaction
                // listener and rendering still run.
                try {
                    adListener.onAdReceive(splashAdInfo)
                } catch (e: Throwable) {

                }

                ad.setSplashAdInteractionListener(object : SASplashAdInteractionListener {
                    override fun onAdClick() {
                        adListener.onAdClick(splashAdInfo)

                    }

                    override fun onAdShow() {
                        adListener.onAdExpose(splashAdInfo)
                    }

                    override fun onAdTimeOver() {
                        adListener.onAdClose(splashAdInfo)
                        destroySplashAd()
                    }

                    // A skip reports both skip and close; a time-over reports only close. Both
                    // free the loaded ad.
                    override fun onAdSkip() {
                        adListener.onAdSkip(splashAdInfo)
                        adListener.onAdClose(splashAdInfo)
                        destroySplashAd()
                    }
                })
                //渲染
                splashAd.container?.let { container ->
                    saAllianceAd?.let {
                        // A new full-size FrameLayout replaces everything the container held, and the
                        // SDK draws into it.
                        val view = FrameLayout(splashAd.activity)
                        view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        container.removeAllViews()
                        // The SDK draws into the new frame before the frame is added to the
                        // container.
                        saAllianceAd?.showSplash(view)
                        container.addView(view)
                    }
                }
            }

            override fun onResourceLoad() {

            }

            override fun onError(code: Int, message: String?) {
                adListener.onAdFailed(ADJgError(code, message))
                answerBid(ADJgError(code, message))
                // Clearing the SDK object lets a later bid() or loadAd() start over.
                saAllianceAd = null

            }

            override fun onTimeOut() {
                adListener.onAdFailed(ADJgError(-99, "加载超时"))
                answerBid(ADJgError(-99, "加载超时"))
                saAllianceAd = null
            }

        })
    }

    /**
     * A second call does nothing, because the field is already null.
     */
    fun destroySplashAd(){
        mSASplashAd?.destroy()
        mSASplashAd = null
    }

    private fun onLoadSuccess() {
        splashAdInfo = SplashAdInfo(adapterParams?.platformPosId?.platformPosId).apply {
            setAdapterAdInfo(saAllianceAd)
        }
        adListener?.onAdReceive(splashAdInfo)
    }

    private fun isBid(): Boolean {
        if (adapterParams == null) return false
        if (adapterParams?.platformPosId == null) return false
        return adapterParams?.platformPosId?.isBidType ?: false
    }

    /**
     * Only the loaded ad is destroyed; the cached ad, params, listener and SAAllianceAd remain.
     */
    override fun release() {
        destroySplashAd()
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

    /** Answers a bid() that started the fetch: the price once loaded, else the failure. */
    private fun answerBid(error: ADJgError?) {
        val callback = bidCallback ?: return
        bidCallback = null
        if (error == null) bid(callback) else callback.onFailed("youtui", error.toString())
    }

    override fun bid(callback: ADSuyiBidAdapterCallback?) {
        // Before any loadAd the ad is fetched here, and the load's result answers the callback.
        if (saAllianceAd == null) {
            bidCallback = callback
            loadAd(splashAd, adapterParams, adListener)
            return
        }
        val ecpm = mSASplashAd?.getECPM()
        if (ecpm != null) {
            // The ECPM is divided by 100 for the CPM; an ECPM of 1234 becomes 12.34.
            val cpm = ecpm.toDouble() / 100f
            callback?.onSuccess(JdBidListener(cpm))
        }
    }

    /**
     * Pause and resume need no handling here.
     */
    override fun onPaused() {

    }

    override fun onResumed() {
    }

}
