/*
 * Bid response for the youtui platform holding a CPM the caller has already scaled; it gives no
 * token and no notice object.
 */
package cn.jiguang.jgssp.adapter.youtui

import cn.jiguang.jgssp.bid.ADSuyiBidNotice
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed

class JdBidListener(val price: Double) : ADSuyiBidResponsed {
    override fun getPlatform(): String {
        return "youtui"

    }

    override fun getCPM(): Double {
        return price
    }

    override fun getToken(): String? {
        return null
    }

    override fun getNotice(): ADSuyiBidNotice? {
        return null

    }
}
