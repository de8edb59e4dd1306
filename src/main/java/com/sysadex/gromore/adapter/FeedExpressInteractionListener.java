/*
 * Relays interaction events from the SDK's express feed ad to the FsFeedExpressAd that owns it,
 * turning each event into a mediation callback. Both kinds of click become one ad-click report,
 * and a show failure becomes a render failure with no view. A close becomes a dislike selection.
 */
package com.sysadex.gromore.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zm.fissionsdk.api.interfaces.IFissionNative;

class FeedExpressInteractionListener implements IFissionNative.NativeExpressInteractionListener {
    final FsFeedExpressAd expressAd;

    FeedExpressInteractionListener(FsFeedExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void onShow() {
        Log.i("FsFeedExpressAd", "onAdShow");
        // Render success is reported before the show, with the same fixed size pair that render()
        // passes.
        expressAd.callRenderSuccess(-1.0F, -2.0F);
        expressAd.callAdShow();

    }

    @Override
    public void onClick(View view) {
        Log.i("FsFeedExpressAd", "onAdClick");
        expressAd.callAdClick();
    }

    @Override
    public void onCreativeClick(View view) {
        Log.i("FsFeedExpressAd", "onCreativeClick");
        expressAd.callAdClick();
    }

    @Override
    public void onShowFailed(int errorCode, String errorMsg) {
        Log.e("FsFeedExpressAd", "onRenderFail, error code = " + errorCode + ", error msg = " + errorMsg);
        expressAd.callRenderFail(null,errorCode,errorMsg);
    }

    @Override
    public void onClose() {
        Log.i("FsFeedExpressAd", "onAdClose");
        // A close is reported as a dislike with a fixed reason. The rendered view is then emptied
        // if render() has produced one.
        expressAd.callDislikeSelected(1,"用户不感兴趣");
        if (expressAd.expressView != null) {
            ((ViewGroup)expressAd.expressView).removeAllViews();
        }

    }
}
