// Stand-in for the GroMore mediation host (can't be had here): one feed ad an adapter hands over; keeps what the adapter sets for the host to read; see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomEvents;

import java.util.List;

public abstract class MediationCustomNativeAd extends MediationCustomEvents {
    private String title, description, actionText, iconUrl, packageName, source, imageUrl;
    private List<String> imageList;
    private double starRating, biddingPrice;
    private int interactionType, adImageMode, imageHeight, imageWidth;
    private MediationNativeAdAppInfo nativeAdAppInfo;
    private boolean expressAd;

    public void setTitle(String v) { title = v; }
    public void setDescription(String v) { description = v; }
    public void setActionText(String v) { actionText = v; }
    public void setIconUrl(String v) { iconUrl = v; }
    public void setPackageName(String v) { packageName = v; }
    public void setSource(String v) { source = v; }
    public void setImageUrl(String v) { imageUrl = v; }
    public void setImageList(List<String> v) { imageList = v; }
    public void setStarRating(double v) { starRating = v; }
    public void setBiddingPrice(double v) { biddingPrice = v; }
    public void setInteractionType(int v) { interactionType = v; }
    public void setAdImageMode(int v) { adImageMode = v; }
    public void setImageHeight(int v) { imageHeight = v; }
    public void setImageWidth(int v) { imageWidth = v; }
    public void setNativeAdAppInfo(MediationNativeAdAppInfo v) { nativeAdAppInfo = v; }
    public void setExpressAd(boolean v) { expressAd = v; }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getActionText() { return actionText; }
    public String getIconUrl() { return iconUrl; }
    public String getPackageName() { return packageName; }
    public String getSource() { return source; }
    public String getImageUrl() { return imageUrl; }
    public List<String> getImageList() { return imageList; }
    public double getStarRating() { return starRating; }
    public double getBiddingPrice() { return biddingPrice; }
    public int getInteractionType() { return interactionType; }
    public int getAdImageMode() { return adImageMode; }
    public int getImageHeight() { return imageHeight; }
    public int getImageWidth() { return imageWidth; }
    public MediationNativeAdAppInfo getNativeAdAppInfo() { return nativeAdAppInfo; }
    public boolean isExpressAd() { return expressAd; }

    /** Host calls, overridden by the adapter. */
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             List<View> notClickViews, MediationViewBinder binder) {
    }

    public void render() {
    }

    public View getExpressView() { return null; }
    public View getVideoView() { return null; }
    public String getVideoUrl() { return null; }
    public boolean hasDislike() { return false; }
    public void onDestroy() {
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() { return MediationConstant.AdIsReadyStatus.AD_IS_READY; }

    /**
     * Each call* here only records its name and arguments; in GroMore these report the ad's show,
     * click, video and render events to the host.
     */
    public void callAdShow() { record("callAdShow"); }
    public void callAdClick() { record("callAdClick"); }
    public void callVideoStart() { record("callVideoStart"); }
    public void callVideoPause() { record("callVideoPause"); }
    public void callVideoResume() { record("callVideoResume"); }
    public void callVideoCompleted() { record("callVideoCompleted"); }
    public void callVideoError(int code, String msg) { record("callVideoError", code, msg); }
    public void callRenderSuccess(float width, float height) { record("callRenderSuccess", width, height); }
    public void callRenderFail(View view, int code, String msg) { record("callRenderFail", code, msg); }
    public void callDislikeSelected(int position, String value) { record("callDislikeSelected", position, value); }
}
