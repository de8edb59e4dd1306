// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): base of every custom adapter; it records, in order, each event the adapter
// raises (load result, bid result, impression events) as a line in events, and logs it; see README.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ATBaseAdAdapter {
    public final List<String> events = new ArrayList<>();
    /** The last bid result and the ad that came with a bid or a load (native ads only). */
    public ATBiddingResult bidResult;
    public BaseAd resultAd;
    public boolean userDataConsent;

    protected ATCustomLoadListener mLoadListener = new ATCustomLoadListener() {
        @Override
        public void onAdCacheLoaded(BaseAd... ads) {
            resultAd = ads.length > 0 ? ads[0] : null;
            record("onAdCacheLoaded" + (resultAd != null ? " " + resultAd.getClass().getSimpleName() : ""));
        }

        @Override
        public void onAdLoadError(String errorCode, String errorMsg) {
            record("onAdLoadError " + errorCode + " " + errorMsg);
        }
    };

    /** What the host hands to startBiddingRequest. */
    public final ATBiddingListener bidListener = new ATBiddingListener() {
        @Override
        public void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad) {
            bidResult = result;
            resultAd = ad;
            record("onC2SBiddingResultWithCache " + result + (ad != null ? " " + ad.getClass().getSimpleName() : ""));
        }
    };

    public void record(String line) {
        events.add(line);
        Log.i("TopOnHost", getClass().getSimpleName() + ": " + line);
    }

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras);

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        return false;
    }

    public abstract void destory();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        userDataConsent = isConsent;
        return true;
    }

    public void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void releaseLoadResource() {
        record("releaseLoadResource");
    }
}
