/*
 * Starts JD ad SDK initialization from platform settings and supplies a loader only for the splash
 * ad type. init builds a JADYunSdkConfig whose privacy controller reads the OAID, the IMEI and
 * location permission from the ADJgSdk singleton, then starts an asynchronous init. The inited
 * flag turns true only in the success callback, so inited() reports false until that runs. A
 * failure leaves it false, so a later init call starts another attempt.
 */
package cn.jiguang.jgssp.adapter.jadyun

import cn.jiguang.jgssp.ADJgSdk
import cn.jiguang.jgssp.ad.ADSuyiAd
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform
import cn.jiguang.jgssp.ad.listener.ADJgAdListener
import cn.jiguang.jgssp.util.ADJgLogUtil

import com.jd.ad.sdk.bl.initsdk.JADInitCallback
import com.jd.ad.sdk.bl.initsdk.JADPrivateController
import com.jd.ad.sdk.bl.initsdk.JADYunSdk
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig

class ADSuyiIniter : ADSuyiAdapterIniter {
    /**
     * Changed only by the async init callbacks; while it is false, each qualifying init call
     * starts a new initialization.
     */
    private var inited: Boolean = false
    private val adVersion = "2.6.4"
    private val SUPPORT_ADJG_SDK_VERSIONS = listOf("3.9.1.06031")

    override fun init(platform: ADSuyiPlatform?, extParams: ADSuyiAdapterIniterExtParams?) {
        // The call is ignored if init has already succeeded, if platform is null, or if
        // platform.check() fails.
        if (!inited && platform != null && platform.check()) {
            val config = ADJgSdk.getInstance().config
            val sdkConfig = JADYunSdkConfig.Builder()
                    .setAppId(if (platform.appId == null) "YOUR_JAD_APP_ID" else platform.appId)
                    .setEnableLog(false)
                    .setPrivateController(object : JADPrivateController() {
                        override fun getOaid(): String {
                            return ADJgSdk.getInstance().oaid
                        }

                        override fun getImei(): String {
                            return ADJgSdk.getInstance().getImei(ADJgSdk.getInstance().context)
                        }

                        override fun isCanUseLocation(): Boolean {
                            // With no ADJgSdk config present, location use defaults to allowed.
                            return config?.isCanUseLocation ?: true
                        }
                    })
                    .setSupportMultiProcess(true)
                    .build()
            JADYunSdk.asyncInit(ADJgSdk.getInstance().context, sdkConfig, object : JADInitCallback {
                override fun onInitSuccess() {
                    inited = true
                    ADJgLogUtil.d("JADYunSdk onInitSuccess")
                }

                override fun onInitFailure(code: Int, result: String?) {
                    inited = false
                    ADJgLogUtil.d("JADYunSdk onInitFailure code:" + code + " result:" + result)
                }
            })
        }
    }

    override fun inited(): Boolean {
        return inited
    }

    /**
     * Each "splashad" request gets a new SplashAdLoader, and every other type, null included, gets
     * null.
     */
    override fun getSuyiAdapterLoader(adType: String?): ADSuyiAdapterLoader<out ADSuyiAd<*>, out ADJgAdListener<*>>? {
        when (adType) {
            "splashad" -> {
                return SplashAdLoader()
            }
        }
        return null
    }


    /**
     * The same one-entry list is returned on every call.
     */
    override fun getSupportADSuyiSdkVersions(): List<String> {
        return SUPPORT_ADJG_SDK_VERSIONS
    }

    override fun getAdapterVersion(): String {
        return adVersion
    }
}
