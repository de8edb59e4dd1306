/*
 * Wraps one express native ad, whose view the network SDK draws, as a framework native ad.
 * NativeAdapter forwards expose, click and close events to it, and these become impression, click
 * and dislike notifications. The rendered view is fetched through getAdMediaView and cached until
 * destroy.
 */
package com.pelvelio.ad.sdk.topon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeExpressAd extends CustomNativeAd implements ADJgNativeAdListener {

    private ADJgNativeExpressAdInfo nativeExpressAdInfo;

    /**
     * Cached express view, built on the first getAdMediaView call that passes a ViewGroup.
     */
    private View mMediaView;

    public NativeExpressAd(Context context, ADJgNativeExpressAdInfo nativeExpressAdInfo) {
        this.nativeExpressAdInfo = nativeExpressAdInfo;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public void onAdExpose(ADJgNativeAdInfo adInfo) {
        notifyAdImpression();
    }

    @Override
    public void onAdClick(ADJgNativeAdInfo adInfo) {
        notifyAdClicked();
    }

    /**
     * Closing the ad is reported to the framework as a dislike click.
     */
    @Override
    public void onAdClose(ADJgNativeAdInfo adInfo) {
        notifyAdDislikeClick();
    }

    @Override
    public void onAdReceive(List<ADJgNativeAdInfo> list) {

    }

    @Override
    public void onRenderFailed(ADJgNativeAdInfo adInfo, ADJgError error) {

    }

    @Override
    public void onAdFailed(ADJgError error) {

    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        super.prepare(view, nativePrepareInfo);
        // render receives a new FrameLayout made from the container's context; the container
        // itself is used only for that context and the null check.
        renderExpressAd(view);
    }

    @Override
    public View getAdMediaView(Object... objects) {
        try {
            if (mMediaView == null && nativeExpressAdInfo != null) {
                // The first argument must be a ViewGroup, and it is emptied before the SDK builds
                // the express view for it; without one, null is returned and a later call can
                // still build the view.
                if (objects != null && objects.length > 0 && objects[0] instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) objects[0];
                    viewGroup.removeAllViews();
                    mMediaView = nativeExpressAdInfo.getNativeExpressAdView(viewGroup);
                }

            }
            return mMediaView;
        } catch (Exception e) {
            return null;
        }
    }

    public void renderExpressAd(View container) {
        if (nativeExpressAdInfo != null && container != null) {
            FrameLayout frameLayout = new FrameLayout(container.getContext());
            nativeExpressAdInfo.render(frameLayout);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropping the cached view and releasing and nulling the info makes later getAdMediaView
        // calls return null and a second destroy do nothing.
        mMediaView = null;
        if (nativeExpressAdInfo != null) {
            nativeExpressAdInfo.release();
            nativeExpressAdInfo = null;
        }
    }

}
