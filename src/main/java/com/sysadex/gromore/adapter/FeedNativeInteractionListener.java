/*
 * Relays interaction events from the SDK's self-rendered feed ad to FsFeedNativeAd, and
 * registerView installs it when it binds the container. Shows and both kinds of click are reported
 * to mediation, while show failures and closes are only logged.
 */
package com.sysadex.gromore.adapter;

import android.util.Log;
import android.view.View;

import com.zm.fissionsdk.api.interfaces.IFissionNative;

class FeedNativeInteractionListener implements IFissionNative.NativeExpressInteractionListener {

    final FsFeedNativeAd feedAd;

    FeedNativeInteractionListener(FsFeedNativeAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public void onShow() {
        Log.i("FsFeedNativeAd", "onAdExposed");
        feedAd.callAdShow();
    }

    @Override
    public void onClick(View view) {
        Log.i("FsFeedNativeAd", "onAdClicked");
        feedAd.callAdClick();
    }

    @Override
    public void onCreativeClick(View view) {
        Log.i("FsFeedNativeAd", "onCreativeClick");
        // A creative click counts as an ordinary ad click.
        feedAd.callAdClick();
    }

    @Override
    public void onShowFailed(int errorCode, String errorMsg) {
        Log.i("FsFeedNativeAd", "onShowFailed");
    }

    @Override
    public void onClose() {
        Log.i("FsFeedNativeAd", "onClose");
    }
}
