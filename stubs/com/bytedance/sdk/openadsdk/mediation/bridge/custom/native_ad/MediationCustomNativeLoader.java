// Stand-in for the GroMore mediation host (can't be had here): base of a custom feed loader; the host picks native or express render; see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomLoader {
    private boolean nativeAd, expressRender;
    /** The ads the adapter handed over, for the host to show. */
    public final List<MediationCustomNativeAd> loadedAds = new ArrayList<>();

    public void setNativeAd(boolean nativeAd) { this.nativeAd = nativeAd; }
    public boolean isNativeAd() { return nativeAd; }
    public void setExpressRender(boolean expressRender) { this.expressRender = expressRender; }
    public boolean isExpressRender() { return expressRender; }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        loadedAds.addAll(ads);
        hostLoaded = true;
        record("callLoadSuccess", ads.size() + " ads");
    }
}
