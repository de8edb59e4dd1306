/*
 * Runs the ADJgSdk initialization once per process and fans the result out to every adapter that
 * asked for it. initSDK answers at once after a successful run; while a run is in flight it queues
 * the callback, and otherwise it marks a run started, queues the caller and posts initJUnionAd to
 * a main-looper Handler. initJUnionAd builds the config from app_id, the privacy flag and values
 * read from JGATInitManager, and its success or failure reaches callbackResult. callbackResult
 * notifies and empties the queue and clears the in-flight flag, so after a failure mHasInit is
 * still false and the next request starts over.
 */
package com.pelvelio.ad.sdk.topon.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.config.CustomDeviceInfoController;
import cn.jiguang.jgssp.listener.ADJgInitListener;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 极光联盟SDK引导类-ap
 */
public class InitManager extends ATInitMediation {

    /**
     * Guards the in-flight check and list setup in initSDK and the drain of mListeners in
     * callbackResult.
     */
    private final Object mLock = new Object();
    /**
     * Set to true only in the SDK success callback and never cleared; once true, initSDK skips the
     * lock and calls onSuccess directly.
     */
    private boolean mHasInit; // 是否初始化成功
    /**
     * Created by the first initSDK call that starts a run; it holds the callbacks waiting on the
     * current run and is emptied by callbackResult.
     */
    private List<MediationInitCallback> mListeners; // 初始化监听列表
    /**
     * Bound to the main looper, so initJUnionAd runs there whichever thread called initSDK.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private static InitManager sInstance;
    private static final String TAG = "InitManager";
    private boolean mIsOpenDirectDownload = false; //默认关闭
    /**
     * True from the start of a run until callbackResult finishes, including the path where app_id
     * is missing.
     */
    private AtomicBoolean mIsIniting = new AtomicBoolean(false);

    private InitManager() {
    }

    /**
     * Synchronized so two threads making the first call cannot each create an instance.
     */
    public static synchronized InitManager getInstance() {
        if (sInstance == null) {
            sInstance = new InitManager();
        }
        return sInstance;
    }

    public synchronized void initSDK(Context context, Map<String, Object> serviceExtras) {
        // With a null callback the call only starts the init, and nobody is notified of the
        // result.
        initSDK(context, serviceExtras, null);
    }

    @Override
    public synchronized void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback mediationInitCallback) {
        // Defaults the privacy flag to true; the adapters call the four-argument form with their
        // own flag instead.
        initSDK(context, serviceExtras,true, mediationInitCallback);
    }

    /**
     * @param isAgreePrivacyStrategy 隐私政策是否允许使用sdk
     */
    public void initSDK(Context context, Map<String, Object> serviceExtras, boolean isAgreePrivacyStrategy, MediationInitCallback mediationInitCallback) {

        if (mHasInit) {
            if (mediationInitCallback != null) {
                mediationInitCallback.onSuccess();
            }
            return;
        }

        synchronized (mLock) {
            // A caller arriving while a run is in flight is only queued; its Context, extras and
            // privacy flag are ignored, and it gets the result of the run already going.
            if (mIsIniting.get()) {
                if (mediationInitCallback != null) {
                    mListeners.add(mediationInitCallback);
                }
                return;
            }
            if (mListeners == null) {
                mListeners = new ArrayList<>();
            }
            mIsIniting.set(true);
        }

        // A missing "app_id" clears mIsIniting so a later call can try again. Callers queued
        // meanwhile get the failure through callbackResult, and this caller gets it too.
        if (!serviceExtras.containsKey("app_id")) {
            callbackResult(false, "-1", "app_id is null");
            if (mediationInitCallback != null) {
                mediationInitCallback.onFail("app_id is null");
            }
            return;
        }

        final String appId = (String) serviceExtras.get("app_id");
        if (mediationInitCallback != null) {
            // The caller that started the run is queued like any waiter, so callbackResult
            // notifies it together with the others.
            mListeners.add(mediationInitCallback);
        }


        // Posting makes initSDK return before the SDK init begins; queued callbacks are answered
        // later from callbackResult.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                initJUnionAd(context,appId,isAgreePrivacyStrategy);
            }
        });

    }

    private void initJUnionAd(Context context, String appId, boolean isAgreePrivacyStrategy) {
        try {
            // Pairs the app id and privacy flag with the debug, location and phone-state switches
            // and the device identifiers, all read from JGATInitManager.
            ADJgInitConfig initConfig = new ADJgInitConfig.Builder()
                    .appId(appId)
                    .debug(JGATInitManager.getInstance().isDebug())
                    .agreePrivacyStrategy(isAgreePrivacyStrategy)
                    .isCanUseLocation(JGATInitManager.getInstance().isCanUseLocation())
                    .isCanUsePhoneState(JGATInitManager.getInstance().isCanUsePhoneState())
                    .setCustomDeviceInfoController(new CustomDeviceInfoController() {
                        @Override
                        public String getOaid() {
                            return JGATInitManager.getInstance().getOaid();
                        }

                        @Override
                        public String getVaid() {
                            return JGATInitManager.getInstance().getVaid();
                        }

                        @Override
                        public String getAndroidId() {
                            return JGATInitManager.getInstance().getAndroidId();
                        }

                        @Override
                        public String getMacAddress() {
                            return JGATInitManager.getInstance().getMac();
                        }

                        @Override
                        public String getImei() {
                            return JGATInitManager.getInstance().getImei();
                        }
                    })
                    .build();
            ADJgSdk.getInstance().init(context, initConfig, new ADJgInitListener() {
                @Override
                public void onSuccess() {
                    // Set before notifying, so a callback that calls initSDK again takes the fast
                    // path instead of queuing.
                    mHasInit = true;
                    Log.i(TAG, "极光SSP初始化成功" + Thread.currentThread().getName());
                    callbackResult(true,null,null);
                }

                @Override
                public void onFailed(String error) {
                    Log.i(TAG, "极光SSP初始化失败" + Thread.currentThread().getName());
                    callbackResult(false,"-1",error);
                }
            });
        } catch (Throwable throwable){
            // Any throwable from building the config or calling init fails every queued callback
            // with an empty code, so the message reads ":" followed by the throwable's message.
            callbackResult(false,"",throwable.getMessage());
        }
    }

    private void callbackResult(boolean success, String errorCode, String errorMsg) {
        synchronized (mLock) {
            // Each callback gets onSuccess or onFail with "code:message"; for example code -1 with
            // error "timeout" yields "-1:timeout". The list is cleared and the flag reset inside
            // the same lock, so the next request begins a fresh run.
            int size = mListeners.size();
            for (int i = 0; i < size; i++) {
                MediationInitCallback callback = mListeners.get(i);
                if (callback != null) {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(errorCode + ":" + errorMsg);
                    }
                }
            }
            mListeners.clear();
            mIsIniting.set(false);
        }
    }

    @Override
    public String getNetworkVersion() {
        // Returns an empty string if the SDK lookup throws, rather than passing the error on.
        try {
            return ADJgSdk.getInstance().getSdkVersion();
        } catch (Throwable ex) {
            return "";
        }
    }

    private String getOaid() {
        return null;
    }

    private String getVaid() {
        return null;
    }

    @Override
    public String getNetworkName() {
        // The same fixed name is reported for every adapter that delegates here.
        return "pelvelio";
    }


}
