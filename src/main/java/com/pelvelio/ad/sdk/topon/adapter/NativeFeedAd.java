/*
 * Wraps one feed native ad, whose title, text, images and call-to-action the app lays out, as a
 * framework native ad. The getters read fields from the stored info, and prepare registers the
 * app's views so the SDK can track clicks. NativeAdapter forwards expose, click and close events,
 * which become impression, click and dislike notifications. Once destroy releases the info, the
 * getters return empty strings and the media view is null.
 */
package com.pelvelio.ad.sdk.topon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeFeedAd extends CustomNativeAd implements ADJgNativeAdListener {

    private ADJgNativeFeedAdInfo nativeFeedAdInfo;
    /**
     * Kept so a FrameLayout can be built to host the video media view.
     */
    private Context context;

    public NativeFeedAd(Context context, ADJgNativeFeedAdInfo nativeFeedAdInfo) {
        this.nativeFeedAdInfo=nativeFeedAdInfo;
        this.context = context;
    }

    @Override
    public void onAdExpose(ADJgNativeAdInfo adInfo) {
        notifyAdImpression();
    }

    @Override
    public void onAdClick(ADJgNativeAdInfo adInfo) {
        notifyAdClicked();
    }

    @Override
    public void onAdClose(ADJgNativeAdInfo adInfo) {
        // Closing is reported as a dislike click.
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
    public void prepare(View container, ATNativePrepareInfo nativePrepareInfo) {
        if (container != null) {
            if (nativeFeedAdInfo != null) {
                try {
                    List<View> clickViewList = nativePrepareInfo.getClickViewList();
                    // The container's first child is cast to ViewGroup and registered as the
                    // interaction root together with the framework's click views; a container that
                    // is not a ViewGroup registers nothing.
                    if (container instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) container;
                        View childAt = viewGroup.getChildAt(0);
                        nativeFeedAdInfo.registerViewForInteraction((ViewGroup)childAt, clickViewList.toArray(new View[clickViewList.size()]));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        if (nativeFeedAdInfo != null && context != null) {
            // Only video ads get a media view, built fresh in a new FrameLayout on each call;
            // image ads return null and rely on getMainImageUrl.
            if (nativeFeedAdInfo.isVideo()) {
                return nativeFeedAdInfo.getMediaView(new FrameLayout(context));
            }
        }
        return null;
    }

    @Override
    public String getTitle() {
        // Each getter returns an empty string once destroy has cleared the info.
        return nativeFeedAdInfo!=null ? nativeFeedAdInfo.getTitle() : "";
    }

    @Override
    public String getDescriptionText() {
        return nativeFeedAdInfo!=null ? nativeFeedAdInfo.getDesc() : "";
    }

    @Override
    public String getMainImageUrl() {
        return nativeFeedAdInfo!=null ? nativeFeedAdInfo.getImageUrl() : "";
    }

    @Override
    public String getIconImageUrl() {
        return nativeFeedAdInfo!=null ? nativeFeedAdInfo.getIconUrl() : "";
    }

    @Override
    public String getCallToActionText() {
        return nativeFeedAdInfo!=null ? nativeFeedAdInfo.getCtaText() : "";
    }

    @Override
    public void destroy() {
        // Nulling the info after it is released makes a second destroy do nothing.
        super.destroy();
        if (nativeFeedAdInfo != null) {
            nativeFeedAdInfo.release();
            nativeFeedAdInfo = null;
        }
    }
}
