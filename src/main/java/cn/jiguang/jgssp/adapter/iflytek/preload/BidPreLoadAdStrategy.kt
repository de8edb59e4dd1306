/*
 * Turns iFlytek splash load outcomes into bid results for an ADSuyiBidAdapterCallback, always
 * under the platform name "iflytek". A loaded ref with a positive price becomes a successful bid
 * at that price, and any other outcome is reported as a failure. Once release drops the callback,
 * both process methods return without doing anything.
 */
package cn.jiguang.jgssp.adapter.iflytek.preload

import cn.jiguang.jgssp.ad.error.ADJgError
import cn.jiguang.jgssp.adapter.iflytek.listener.GDTBidListener
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback

import com.shu.priory.config.AdError
import com.shu.priory.conn.SplashDataRef

class BidPreLoadAdStrategy(
        private var bidCallback: ADSuyiBidAdapterCallback?
) : PreLoadAdStrategy {
    companion object {
        private const val GDT_NO_AD_CODE = 5004
    }

    /**
     * Example: a null ref fails with -1, a price of 0.0 fails with -20119, and a price of 1.5
     * yields a GDTBidListener carrying 1.5.
     */
    override fun processRenderSuccess(splashDataRef: SplashDataRef?) {
        if (bidCallback == null) {
            return
        }
        if (splashDataRef == null) { //处理当返回的AD为空时，回调填充
            bidCallback!!.onFailed("iflytek", ADJgError(-1, "Request AD is null").toString())
            return
        }
        if (splashDataRef.price <= 0.0) {
            bidCallback!!.onFailed("iflytek", ADJgError(-20119, "当前平台广告位没有竞价权限").toString())
        } else {
            val bid = GDTBidListener(splashDataRef, splashDataRef.price)
            bidCallback!!.onSuccess(bid)
        }
    }

    override fun processRenderFail(adError: AdError?, dataRef: SplashDataRef?) {

        if (bidCallback == null) {
            return
        }
        // The ref is told of the bidding failure only when it is known and the error code equals
        // GDT_NO_AD_CODE; the callback is failed in every case, with code -20110 when adError is
        // null.
        if (dataRef != null && adError != null && adError.errorCode == GDT_NO_AD_CODE) {
            dataRef.onBiddingFailure(adError.errorCode,adError.errorDescription)
        }
        bidCallback!!.onFailed("iflytek",
                ADJgError(adError?.errorCode ?: -20110, if (adError == null) "返回的广告数据为空" else adError.errorDescription
                ).toString())

    }

    override fun release() {
        bidCallback = null
    }
}
