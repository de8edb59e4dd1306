/*
 * Initialises the Fission SDK when the mediation SDK asks for this network. initializeADN queues a
 * task that builds a FissionConfig from the app id and key, a FissionRuntimeImpl and a sensitivity
 * controller, then calls FissionSdk.init with an InitListener that reports success back. The
 * static TTCUSTOMCONTROLLER, set through setFsInitConfig, is shared with FissionRuntimeImpl and
 * steers both the permission flags and the device identifiers, so it has to be set before the task
 * runs to take effect here.
 */
package com.sysadex.gromore.adapter;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.zm.fissionsdk.api.FissionConfig;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSensitivityController;
import com.zm.fissionsdk.api.interfaces.IFissionRuntime;

import java.util.Map;

public class FsCustomerInit extends MediationCustomInitLoader {
    private static final String TAG = "FsCustomerInit";
    static TTCustomController TTCUSTOMCONTROLLER;

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig config, Map<String, Object> map) {
        // A null config only logs; the SDK is not initialised.
        if(config == null) {
            Log.e(TAG, "initializeADN fail");
            return ;
        }

        Log.e(TAG, "appId:" + config.getAppId());
        ThreadUtils2.executeTask(() -> {
            FissionConfig fissionConfig = new FissionConfig.Builder()
                        .setAppId(config.getAppId())
                        .setToken(config.getAppKey())
                        .setAllowShowNotification(true)
                        .setShowDownloadToast(true)
                        .setFissionRuntime(getFissionRuntime())
                        .setSensitivityController(getSensitivityController())
                        .addGlobalConfig("personalRecommend", true)
                        .addGlobalConfig("sensorEnable", false)
                        .build();
                FissionSdk.init(context, fissionConfig, new InitListener(this));
            });
    }

    @Override
    public String getNetworkSdkVersion() {
        return FissionSdk.getSdkVersionName();
    }

    private FissionSensitivityController getSensitivityController() {
        // Each permission flag tied to the controller defaults to allowed when no controller is
        // set; otherwise the controller's answer is used. Network state and OAID access are set to
        // true regardless.
        FissionSensitivityController.Builder builder = new FissionSensitivityController.Builder().setCanGetAndroidId(TTCUSTOMCONTROLLER == null || TTCUSTOMCONTROLLER.isCanUseAndroidId())
                .setCanGetNetworkState(true)
                .setCanGetLocation(TTCUSTOMCONTROLLER == null || TTCUSTOMCONTROLLER.isCanUseLocation())
                .setCanGetAppList(TTCUSTOMCONTROLLER == null || TTCUSTOMCONTROLLER.alist())
                .setCanReadPhoneState(TTCUSTOMCONTROLLER == null || TTCUSTOMCONTROLLER.isCanUsePhoneState())
                .setCanGetOaid(true);
        return new FissionSensitivityController(builder);
    }

    private IFissionRuntime getFissionRuntime() {
        return new FissionRuntimeImpl();
    }

    public static void setFsInitConfig(TTCustomController ttCustomController){
        TTCUSTOMCONTROLLER = ttCustomController;
    }
}
