/*
 * Bid response for the "jadyun" platform that returns the price it was built with, unchanged, as
 * its CPM, and gives no notice and no token.
 */
package cn.jiguang.jgssp.adapter.jadyun

import cn.jiguang.jgssp.bid.ADSuyiBidNotice
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed

class JdBidListener(val price: Double) : ADSuyiBidResponsed {
    override fun getCPM(): Double {
        return price
    }

    override fun getNotice(): ADSuyiBidNotice? {
        return null
    }

    override fun getPlatform(): String {
        return "jadyun"
    }

    override fun getToken(): String? {
        return null
    }
}
