// Stand-in for the GroMore mediation host (can't be had here): base of a custom interstitial loader; see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomInterstitialLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public void callInterstitialShow() { record("callInterstitialShow"); }
    public void callInterstitialAdClick() { record("callInterstitialAdClick"); }
    public void callInterstitialClosed() { record("callInterstitialClosed"); }
}
