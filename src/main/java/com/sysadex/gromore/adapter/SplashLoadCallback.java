/*
 * Receives the SDK's splash load result and records it on FsCustomerSplash: the first loaded ad,
 * its eCPM and the loadResult flag. It then reports load success, passing getECpm() under client
 * bidding. Errors, cache failures and an empty result become load failures. When the material is
 * cached, the splash object is set as the ad's interaction listener on the main thread, and no
 * other mediation callback is sent from here.
 */
package com.sysadex.gromore.adapter;

import android.util.Log;

import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.List;

class SplashLoadCallback implements IFissionLoadManager.AsyncSplashLoadListener {
    final FsCustomerSplash splash;

    SplashLoadCallback(FsCustomerSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onError(int error, String msg) {
        Log.e("FsCustomerSplash", "onAdError, error code = " + error + ", error msg = " + msg);
        splash.callLoadFail(error,msg);
    }

    @Override
    public void onLoad(List loadList) {
        if(loadList != null && !loadList.isEmpty()){
            Log.d("FsCustomerSplash", "onLoad list size:" + loadList.size());
            // The fields are set before success is reported, so callers that react to it see the
            // loaded ad.
            splash.loadResult = true;
            splash.mFissionSplash = (IFissionSplash) loadList.get(0);
            splash.eCpm = String.valueOf(splash.mFissionSplash.getECpm());
            if (splash.isClientBidding()) {
                splash.callLoadSuccess(splash.getECpm());
            } else {
                splash.callLoadSuccess();
            }
        }else {
            splash.callLoadFail(393218, "load fail, samFissionSplash is null");
        }
    }

    @Override
    public void onMaterialCacheFailed(int error, String msg) {
        Log.d("FsCustomerSplash", " onMaterialCacheFailed code:" + error + " msg:" + msg);
        splash.callLoadFail(error,msg);
    }

    @Override
    public void onMaterialCached() {
        Log.d("FsCustomerSplash", "onMaterialCached");
        ThreadUtils2.runOnMainThread(()->{
            if(splash.mFissionSplash != null){
                splash.mFissionSplash.setSplashInteractionListener(splash);
            }
        });
    }
}
