// Stand-in for the GroMore mediation host (can't be had here): base of a custom splash loader; see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomSplashLoader extends MediationCustomLoader {
    public abstract void showAd(ViewGroup container);

    public void callSplashAdShow() { record("callSplashAdShow"); }
    public void callSplashAdClicked() { record("callSplashAdClicked"); }
    public void callSplashAdSkip() { record("callSplashAdSkip"); }
    public void callSplashAdDismiss() { record("callSplashAdDismiss"); }
}
