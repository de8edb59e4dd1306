// Stand-in for the Fission ad SDK (can't be had here): init checks the app id; loads serve the fills staged with stage(); see README.
package com.zm.fissionsdk.api;

import android.content.Context;
import android.util.Log;

import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FissionSdk {
    public static final int NO_APP_ID = 10001, NO_FILL = 20001;
    private static final Queue<FissionAd[]> STAGED = new ConcurrentLinkedQueue<>();
    /** The config of the last init, for the caller to read. */
    public static volatile FissionConfig config;

    /** Stages what the next load gets: these ads, none (an empty fill), or one ad with errorCode set (that error). */
    public static void stage(FissionAd... fill) {
        STAGED.add(fill);
    }

    public interface InitCallback {
        void onFailed(int code, String msg);
        void onSuccess();
    }

    public static void init(Context context, FissionConfig fissionConfig, InitCallback callback) {
        config = fissionConfig;
        boolean ok = fissionConfig.appId != null && !fissionConfig.appId.isEmpty();
        if (ok && fissionConfig.runtime != null) {
            Log.i("FissionSdk", "init " + fissionConfig.appId + " oaid=" + fissionConfig.runtime.getOAid()
                    + " imei=" + fissionConfig.runtime.getImei());
        }
        FissionAd.post(() -> {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFailed(NO_APP_ID, "app id is empty");
            }
        });
    }

    /**
     * This stub returns a fixed text, unlike the Fission SDK, which reports its own version name.
     */
    public static String getSdkVersionName() {
        return "stand-in";
    }

    public static IFissionLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static final IFissionLoadManager LOAD_MANAGER = new IFissionLoadManager() {
        public void loadSplash(FissionSlot slot, AsyncSplashLoadListener listener) { serve(slot, listener); }
        public void loadInterstitial(FissionSlot slot, InterstitialLoadListener listener) { serve(slot, listener); }
        public void loadRewardVideo(FissionSlot slot, RewardVideoLoadListener listener) { serve(slot, listener); }
        public void loadNative(FissionSlot slot, NativeLoadListener listener) { serve(slot, listener); }
    };

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void serve(FissionSlot slot, IFissionLoadManager.LoadListener listener) {
        FissionAd[] fill = STAGED.poll();
        Log.i("FissionSdk", "load slot " + slot.slotId + " type " + slot.slotType);
        FissionAd.post(() -> {
            FissionAd first = fill != null && fill.length > 0 ? fill[0] : null;
            if (fill == null) {
                listener.onError(NO_FILL, "no ad for slot " + slot.slotId);
            } else if (first != null && first.errorCode != 0) {
                listener.onError(first.errorCode, first.errorMsg);
            } else {
                listener.onLoad(new ArrayList<>(Arrays.asList(fill)));
                if (first != null && listener instanceof IFissionLoadManager.CachedLoadListener) {
                    IFissionLoadManager.CachedLoadListener cached = (IFissionLoadManager.CachedLoadListener) listener;
                    if (first.cacheErrorCode != 0) {
                        cached.onMaterialCacheFailed(first.cacheErrorCode, first.cacheErrorMsg);
                    } else {
                        cached.onMaterialCached();
                    }
                }
            }
        });
    }
}
