/*
 * Registers a custom ad network with the mediation bridge. initializeADN passes the SDK setup to
 * ThreadUtils2.executeTask. Inside that block, when a context is present, it calls IFLYAdSDK.init
 * and then reports success through callInitSuccess.
 */
package com.rallavik.iflytek_gromore_cutom

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig
import com.shu.priory.IFLYAdSDK
import com.sysadex.gromore.adapter.ThreadUtils2

class IflyTekCustomerConfig : MediationCustomInitLoader() {

    private val TAG="IflyTekCustomerConfig"
    override fun initializeADN(
        context: Context?,
        mediationCustomInitConfig: MediationCustomInitConfig?,
        map: Map<String, Any>?
    ) {
        ThreadUtils2.executeTask {
            // A null context skips both init and callInitSuccess, so no success is ever reported
            // for that call.
            if (context != null) {
                IFLYAdSDK.init(context)
                callInitSuccess()
                Log.e(TAG,"initializeADNSuccess")
            }
        }
    }

    /**
     * A fixed version string is reported to the mediation layer.
     */
    override fun getNetworkSdkVersion(): String {
        return "6.1.03"
    }
}
