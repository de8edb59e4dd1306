/*
 * Handles the Fission interstitial load result for one FsCustomerInterstitial by writing the
 * loaded ad, its eCPM and loadResult straight into that object's fields and reporting success or
 * failure. Once the ad's material is cached it registers the interstitial as the ad's interaction
 * listener.
 */
package com.sysadex.gromore.adapter;

import android.util.Log;

import com.zm.fissionsdk.api.interfaces.IFissionInterstitial;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;

import java.util.List;

class InterstitialLoadHandler implements IFissionLoadManager.InterstitialLoadListener {
    final FsCustomerInterstitial interstitial;

    InterstitialLoadHandler(FsCustomerInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onError(int code, String msg) {
        Log.e("FsCustomerInterstitial", "onAdError, error code = " + code + ", error msg = " + msg);
        interstitial.callLoadFail(code, msg);
    }

    @Override
    public void onLoad(List list) {
        if (list != null && !list.isEmpty()) {
            Log.d("FsCustomerInterstitial", "onLoad list size:" + list.size());
            interstitial.loadResult = true;
            // Only the first ad is kept, matching the count of one requested in load; the element
            // is cast, so an item of another type would throw ClassCastException.
            interstitial.mFissionInterstitial = (IFissionInterstitial) list.get(0);
            interstitial.eCpm = String.valueOf(interstitial.mFissionInterstitial.getECpm());
            // client bidding reports the eCPM together with the load success
            if (interstitial.isClientBidding()) {
                interstitial.callLoadSuccess(interstitial.getECpm());
            } else {
                interstitial.callLoadSuccess();
            }

        } else {
            // A null or empty list fails with the fixed code 393218.
            interstitial.callLoadFail(393218, "load fail, saInterstitialAd is null");
        }
    }

    @Override
    public void onMaterialCacheFailed(int code, String msg) {
        Log.d("FsCustomerInterstitial", "onMaterialCacheFailed code:" + code + " msg:" + msg);
    }

    @Override
    public void onMaterialCached() {
        Log.d("FsCustomerInterstitial", "onMaterialCached");
        // Registration needs the ad stored by onLoad; while it is still null, no listener is set.
        if(interstitial.mFissionInterstitial!=null) {
            interstitial.mFissionInterstitial.setInterstitialInteractionListener(interstitial);
        }
    }
}
