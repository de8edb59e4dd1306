// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): base of an interstitial adapter; records its events; see README.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    protected CustomInterstitialEventListener mImpressListener = new CustomInterstitialEventListener() {
        @Override
        public void onInterstitialAdShow() {
            record("onInterstitialAdShow");
        }

        @Override
        public void onInterstitialAdClicked() {
            record("onInterstitialAdClicked");
        }

        @Override
        public void onInterstitialAdClose() {
            record("onInterstitialAdClose");
        }
    };

    public abstract void show(Activity activity);

    public abstract boolean isAdReady();
}
