/*
 * Adapts an SDK native ad to mediation's self-rendered mode. The constructor copies the title,
 * texts, icon, app info and images into the mediation fields and picks an image mode from the SDK
 * material type. When the host registers its layout, registerView hands the container and click
 * lists to the SDK. For video material it also places the SDK's video view inside the binder's
 * media view. Video events reach mediation through a listener bound at construction.
 */
package com.sysadex.gromore.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.zm.fissionsdk.api.FissionVideoOption;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class FsFeedNativeAd extends MediationCustomNativeAd {
    private final IFissionNative nativeAd;
    private final Context context;

    public FsFeedNativeAd(Context context, IFissionNative nativeAd) {
        this.nativeAd = nativeAd;
        this.context = context;
        setExpressAd(false);
        if (nativeAd != null) {
            String packageName = nativeAd.getPackageName();
            // buildAppInfo reads the nativeAd field, so that field must be assigned above before
            // this call.
            setNativeAdAppInfo(buildAppInfo());
            setTitle(nativeAd.getTitle());
            setDescription(nativeAd.getDesc());
            setActionText(nativeAd.getBtnText());
            setIconUrl(nativeAd.getAppIcon());  //应用程序图标的url地址
            setPackageName(packageName);    //获取app应用包名
            // The rating comes from the package name and is not read from the SDK.
            setStarRating(calculateStarRating(packageName));
            setSource(nativeAd.getAppName());   //获取广告来源

            // This sets the raw list as given; the image branches below replace it with a copy.
            setImageList(nativeAd.getImageList());//广告图片列表的url地址
            //获取广告交互类型
            if (nativeAd.getInteractionType() == 4) {
                // Only interaction types 3 and 4 pass through; any other value becomes -1.
                setInteractionType(4);
            } else if (nativeAd.getInteractionType() == 3) {
                setInteractionType(3);
            } else {
                setInteractionType(-1);
            }

            // 视频类型需要绑定其他解析一样再外面绑定， 在registerView里面绑定
            if(nativeAd.getMaterialType() == 1 
                    || nativeAd.getMaterialType() == 2 
                    || nativeAd.getMaterialType() == 6) {
                // For material types 1, 2 and 6 this sets image mode 3 with the first image as the
                // main image. An empty list or a null first entry leaves the image mode unset.
                if(nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() && nativeAd.getImageList().get(0) != null){
                    Log.e("FsFeedNativeAd", "IMAGE_MODE_LARGE_IMG");
                    setAdImageMode(3);
                    setImageUrl(nativeAd.getImageList().get(0));
                    setImageHeight(nativeAd.getMaterialHeight());    //图片的高度
                    setImageWidth(nativeAd.getMaterialWidth());    //图片的宽度
                    setImageList(new ArrayList<>(nativeAd.getImageList()));
                }
            } else if(nativeAd.getMaterialType() == 3) {
                Log.e("FsFeedNativeAd", "IMAGE_MODE_GROUP_IMG");
                if(nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()){
                    setAdImageMode(4);
                    setImageList(new ArrayList<>(nativeAd.getImageList()));
                }
            } else if(nativeAd.getMaterialType() == 4 
                    || nativeAd.getMaterialType() == 7) {
                // Video types 4 and 7 always get mode 5, and the cover is the first image or an
                // empty string. For example, type 7 with an empty list gives mode 5 and an empty
                // cover URL.
                Log.e("FsFeedNativeAd", "IMAGE_MODE_VIDEO");
                setAdImageMode(5);
                String imageUrl = "";
                if(nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() && nativeAd.getImageList().get(0) != null) {
                    imageUrl = nativeAd.getImageList().get(0);
                }
                setImageUrl(imageUrl);
                setImageHeight(nativeAd.getMaterialHeight());    //图片的高度
                setImageWidth(nativeAd.getMaterialWidth());    //图片的宽度
            } else {
                // Unknown material types get -1.
                setAdImageMode(-1);
            }

            // Video events are wired for every material type, not only for video.
            bindVideoListener();
        }
    }

    /**
     * Call this after the host has inflated its layout. super registers first, and then the SDK
     * receives the same container and click lists plus a listener that reports shows and clicks.
     * Returns early when there is no SDK ad.
     */
    @Override
    public void registerView(Activity activity, ViewGroup container, List parseClickViewList, List needClickViewList,
                             List notClickViewList, MediationViewBinder materialViewBinder) {
        super.registerView(activity, container, parseClickViewList, needClickViewList, notClickViewList, materialViewBinder);
        if (nativeAd == null) {
            return;
        }
        nativeAd.setNativeInteractionListener(container, parseClickViewList, needClickViewList, notClickViewList, null, new FeedNativeInteractionListener(this));


        // Only video material gets a video view, which is placed in the FrameLayout that the
        // binder names as the media view.
        if (nativeAd.getMaterialType() == 4 || nativeAd.getMaterialType() == 7) {
            FrameLayout mediaView = container.findViewById(materialViewBinder.mediaViewId);
            if (mediaView != null) {
                View videoView = this.getVideoView();
                if (videoView == null) {
                    Log.e("FsFeedNativeAd", "get videoView is empty");
                } else {
                    //重新建立父子关系
                    try {
                        ViewParent parent = videoView.getParent();
                        // An Android view can have only one parent, so the video view is detached
                        // first; otherwise addView throws.
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(videoView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 只能添加一个videoView
                    mediaView.removeAllViews();
                    // The media view is cleared just before this, so it keeps a single video child
                    // even if registerView runs again.
                    mediaView.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                Log.e("FsFeedNativeAd", "can't find mediaViewId,please bind in MediationViewBinder");
            }
        }
    }

    /**
     * Returns 4.0 or 4.5. hashCode % 2 is -1, 0 or 1, and its absolute value picks the half star;
     * for example, "ab" hashes to 3105, which is odd, giving 4.5. Only an empty or null name keeps
     * 0 and falls through to a random 4.0 or 4.5.
     */
    private float calculateStarRating(String packageName) {
        float starRating = 0.0f;
        if (!TextUtils.isEmpty(packageName)) {
            int hashCode = packageName.hashCode();
            starRating = 4.0f + (Math.abs(hashCode % 2) * 0.5f);
        }

        if (starRating == 0.0f) {
            Random random = new Random();
            starRating = 4.0f + (random.nextInt(2) * 0.5f);
        }
        return starRating;
    }

    /**
     * Builds the download-app details from SDK fields. The intro URL and the developer name go
     * into the extra map under fixed keys.
     */
    private MediationNativeAdAppInfo buildAppInfo() {
        MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
        if (nativeAd != null) {
            appInfo.setAppName(nativeAd.getAppName());
            appInfo.setPermissionsUrl(nativeAd.getPermissionUrl());
            appInfo.setPrivacyAgreement(nativeAd.getPrivacyUrl());
            appInfo.setVersionName(nativeAd.getAppVersion());
            HashMap<String, Object> map = new HashMap<>();
            map.put("AppIntro", nativeAd.getFunctionDescUrl());
            map.put("AppPublisher", nativeAd.getDeveloperName());
            appInfo.setAppInfoExtra(map);
        }
        return appInfo;
    }

    /**
     * 获取广告视频地址
     *
     * @return 地址
     */
    @Override
    public String getVideoUrl() {
        // No URL is exposed; the video reaches the layout as a view through getVideoView.
        return "";
    }

    /**
     * 绑定视频播放监听，用于获取视频播放回调
     */
    private void bindVideoListener() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.setVideoListener(new FeedNativeVideoListener(this));
    }

    /**
     * 获取广告视频view
     *
     * @return 视图
     */
    @Override
    public View getVideoView() {
        View videoView = null;
        // Each call asks the SDK for a video view that is muted, shows the end card and does not
        // replay; the other option values are passed as given.
        if (nativeAd != null) {
            videoView = nativeAd.getVideoView(context, new FissionVideoOption.Builder()
                    .setVideoMute(true)
                    .setAutoPlayPolicy(3)
                    .setShowEndCard(true)
                    .setVideoReplay(false)
                    .setTheme(1)
                    .setScaleType(1)
                    .build());
        }
        // The result is null when there is no SDK ad or the SDK returns no view, and registerView
        // then only logs it.
        Log.e("FsFeedNativeAd", "getVideoView " + (videoView != null ? "not null" : "is null"));
        return videoView;
    }
}
