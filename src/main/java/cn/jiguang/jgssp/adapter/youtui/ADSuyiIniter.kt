/*
 * Registers the youtui platform. init() starts SAAllianceAdSdk once, with the platform's app id
 * and the jgssp SDK context, in non-debug mode without the installed-app list. After that the
 * initer supplies a SplashAdLoader for the splash type and reports its adapter version and the
 * supported core SDK versions.
 */
package cn.jiguang.jgssp.adapter.youtui

import cn.jiguang.jgssp.ADJgSdk
import cn.jiguang.jgssp.ad.ADSuyiAd
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform
import cn.jiguang.jgssp.ad.listener.ADJgAdListener
import cn.jiguang.jgssp.util.ADJgLogUtil

import com.alliance.ssp.ad.api.SAAllianceAdInitParams
import com.alliance.ssp.ad.api.SAAllianceAdSdk

class ADSuyiIniter : ADSuyiAdapterIniter {

    private val adVersion = "3.6.3"

    //适配器初始化是否完成
    private var inited = false
    override fun init(platform: ADSuyiPlatform?, extParams: ADSuyiAdapterIniterExtParams?) {
        ADJgLogUtil.d("YouTuiSdk onInit: $platform  ${platform?.check()}")
        // The inited flag makes repeated calls do nothing. A null platform, or one failing
        // check(), leaves the flag false, so a later call can try again.
        if (!inited && platform != null && platform.check()) {
            val buildParams = SAAllianceAdInitParams.Builder()
                .setDebug(false)
                .setInstalledAppList(false)
                .build()

            SAAllianceAdSdk.init(platform.appId, ADJgSdk.getInstance().context, buildParams)
            ADJgLogUtil.d("YouTuiSdk onInitSuccess")

            inited = true
        }
    }

    override fun inited(): Boolean {
        return inited
    }

    override fun getSuyiAdapterLoader(adType: String?): ADSuyiAdapterLoader<out ADSuyiAd<*>,out ADJgAdListener<*>>? {
        // Only "splashad" has a loader; any other type, null included, returns null.
        return when (adType) {
            "splashad" -> SplashAdLoader()
            else -> null
        }
    }

    //需要适配的 JgSdk SDK版本号
    private val SUPPORT_ADJG_SDK_VERSIONS = listOf("3.9.1.06031")
    override fun getSupportADSuyiSdkVersions(): List<String> {
        return SUPPORT_ADJG_SDK_VERSIONS
    }

    override fun getAdapterVersion(): String {
        return adVersion
    }

}
