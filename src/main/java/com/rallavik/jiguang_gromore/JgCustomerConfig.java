/*
 * Starts the ADJg SDK when the mediation layer asks for this network to be initialized, and
 * reports that network's SDK version. The init config takes the app id from the mediation config,
 * turns debug off, and sets privacy consent, location and phone-state use to true. Device IDs come
 * through a controller that calls this class's getOaid and getVaid. The work is passed to
 * ThreadUtils2.runOnMainThread, and the SDK singleton performs the init.
 */
package com.rallavik.jiguang_gromore;

import android.content.Context;
import android.util.Log;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.config.CustomDeviceInfoController;
import cn.jiguang.jgssp.listener.ADJgInitListener;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.sysadex.gromore.adapter.ThreadUtils2;

import java.util.Map;

/**
 * 开发者集成第三方的 *BridgeConfig* 类，重写其中 *initializeADN(..)*
 * 方法来初始化广告联盟SDK，并重写*getNetworkSdkVersion()* 方法返回该SDK版本号
 */
public class JgCustomerConfig extends MediationCustomInitLoader {
    /**
     * Evaluates to "PelveLioLog_JgCustomerConfig", which sets init logs apart from the adapters'
     * shared tag.
     */
    private static final String TAG = Const.TAG + "_" + JgCustomerConfig.class.getSimpleName();

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig customInitConfig,
                              final Map<String, Object> map) {
        // Init uses runOnMainThread, not the thread-pool variant the loaders use.
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The app id is the only value taken from the mediation config; every other option
                // is fixed here.
                ADJgInitConfig initConfig = new ADJgInitConfig
                        .Builder()
                        .appId(customInitConfig.getAppId())//初始化参数在此传入
                        .debug(false)
                        .agreePrivacyStrategy(true)
                        .isCanUseLocation(true)
                        .isCanUsePhoneState(true)
                        .setCustomDeviceInfoController(new CustomDeviceInfoController() {
                            @Override
                            public String getOaid() {
                                // JgCustomerConfig.this reaches the outer private method, which
                                // the controller's own getOaid would otherwise hide.
                                return JgCustomerConfig.this.getOaid();
                            }

                            @Override
                            public String getVaid() {
                                return JgCustomerConfig.this.getVaid();
                            }
                        })
                        .build();
                // Success is reported to the mediation layer; init failure is only logged.
                ADJgSdk.getInstance().init(context, initConfig, new ADJgInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "极光SSP初始化成功" + Thread.currentThread().getName());
                        // Only this path calls callInitSuccess, so the mediation layer sees init
                        // finished only after the SDK's success callback.
                        callInitSuccess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.i(TAG, "极光SSP初始化失败" + Thread.currentThread().getName());
                    }
                });
            }
        });
    }

    @Override
    public String getNetworkSdkVersion() {
        //获取SDK版本号
        return ADJgSdk.getInstance().getSdkVersion();
    }

    /**
     * Returns null, so the controller never supplies an OAID.
     */
    private String getOaid() {
        return null;
    }

    /**
     * Returns null, so the controller never supplies a VAID.
     */
    private String getVaid() {
        return null;
    }
}
