// Stand-in for the Fission ad SDK (can't be had here): loads serve what the caller staged with FissionSdk.stage; see README.
package com.zm.fissionsdk.api.interfaces;

import com.zm.fissionsdk.api.FissionSlot;

import java.util.List;

public interface IFissionLoadManager {
    void loadSplash(FissionSlot slot, AsyncSplashLoadListener listener);
    void loadInterstitial(FissionSlot slot, InterstitialLoadListener listener);
    void loadRewardVideo(FissionSlot slot, RewardVideoLoadListener listener);
    void loadNative(FissionSlot slot, NativeLoadListener listener);

    interface LoadListener<T> {
        void onError(int code, String msg);
        void onLoad(List<T> ads);
    }

    interface CachedLoadListener<T> extends LoadListener<T> {
        void onMaterialCacheFailed(int code, String msg);
        void onMaterialCached();
    }

    interface AsyncSplashLoadListener extends CachedLoadListener<IFissionSplash> {
    }

    interface InterstitialLoadListener extends CachedLoadListener<IFissionInterstitial> {
    }

    interface RewardVideoLoadListener extends CachedLoadListener<IFissionRewardVideo> {
    }

    interface NativeLoadListener extends LoadListener<IFissionNative> {
    }
}
