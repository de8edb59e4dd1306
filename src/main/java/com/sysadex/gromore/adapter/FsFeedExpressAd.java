/*
 * Adapts an SDK native ad to mediation's express mode, in which the SDK builds the whole view. The
 * constructor wires interaction and video listeners that call back into this object. render()
 * fetches the view on the main thread and reports success or failure, and getExpressView() then
 * hands the view out. onDestroy releases the SDK ad, and after that readiness reports not ready.
 */
package com.sysadex.gromore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

public class FsFeedExpressAd extends MediationCustomNativeAd {
    private IFissionNative nativeAd;
    private final Context context;
    /**
     * Set by render(). The interaction listener empties this view on close.
     */
    public View expressView;

    public FsFeedExpressAd(Context context, IFissionNative nativeAd) {
        this.nativeAd = nativeAd;
        this.context = context;
        setExpressAd(true);
        // 绑定监听，回调展示和点击
        this.nativeAd.setNativeExpressListener(new FeedExpressInteractionListener(this));
        // 绑定监听，回调视频相关
        this.nativeAd.setVideoListener(new FeedExpressVideoListener(this));
    }

    @Override
    public boolean hasDislike() {
        return true;
    }


    @Override
    public void render() {
        super.render();
        // Runs inline when already on the main thread and is posted otherwise, so the result may
        // arrive after render() returns.
        ThreadUtils2.runOnMainThread(() -> {
            Log.i("FsFeedExpressAd", "render ExpressView");
            String errorMsg = "";
            if (nativeAd != null) {
                expressView = nativeAd.getExpressView(context);
                if (expressView != null) {
                    Log.i("FsFeedExpressAd", "getExpressView is success");
                    callRenderSuccess(-1f, -2f);
                    return;
                } else {
                    errorMsg = "getExpressView is null";
                }
            } else {
                errorMsg = "get mExpressFeedAd is null";
            }
            Log.i("FsFeedExpressAd", errorMsg);
            // Both failure cases report the same fixed code and message; only the log shows the
            // specific cause.
            callRenderFail(null, 111, "render fail");
        });
    }

    @Override
    public View getExpressView() {
        if (expressView == null) {
            Log.e("FsFeedExpressAd", "ad view is null, please check if load/render is finish");
            return null;
        }
        return expressView;
    }

    @Override
    public void onDestroy() {
        // 释放资源
        ThreadUtils2.runOnMainThread(() -> {
            // Clearing the reference on the main thread makes later render() calls fail and
            // isReadyCondition() report not ready.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return nativeAd != null ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
