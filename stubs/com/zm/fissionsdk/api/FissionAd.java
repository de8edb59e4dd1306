// Stand-in for the Fission ad SDK (can't be had here): one ad staged with FissionSdk.stage; its public methods are the user's actions; see README.
package com.zm.fissionsdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zm.fissionsdk.api.interfaces.IFissionInterstitial;
import com.zm.fissionsdk.api.interfaces.IFissionNative;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.List;

public class FissionAd implements IFissionSplash, IFissionInterstitial, IFissionRewardVideo, IFissionNative {
    public double eCpm;
    /** Non-zero: the load fails with this error; cacheErrorCode: the material cache fails. */
    public int errorCode, cacheErrorCode;
    public String errorMsg, cacheErrorMsg;
    public String title, desc, btnText, appIcon, appName, packageName, permissionUrl, privacyUrl, appVersion,
            functionDescUrl, developerName;
    public List<String> imageList;
    public int interactionType, materialType, materialWidth, materialHeight;
    /** Set by the SDK: the view it put on screen, and whether destroy was called. */
    public View shownView;
    public boolean destroyed;

    private SplashInteractionListener splashListener;
    private InterstitialInteractionListener interstitialListener;
    private RewardVideoInteractionListener rewardListener;
    private NativeExpressInteractionListener feedListener;
    private VideoListener videoListener;

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public double getECpm() { return eCpm; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getBtnText() { return btnText; }
    public String getAppIcon() { return appIcon; }
    public String getAppName() { return appName; }
    public String getPackageName() { return packageName; }
    public String getPermissionUrl() { return permissionUrl; }
    public String getPrivacyUrl() { return privacyUrl; }
    public String getAppVersion() { return appVersion; }
    public String getFunctionDescUrl() { return functionDescUrl; }
    public String getDeveloperName() { return developerName; }
    public List<String> getImageList() { return imageList; }
    public int getInteractionType() { return interactionType; }
    public int getMaterialType() { return materialType; }
    public int getMaterialWidth() { return materialWidth; }
    public int getMaterialHeight() { return materialHeight; }

    public void setSplashInteractionListener(SplashInteractionListener l) { splashListener = l; }
    public void setInterstitialInteractionListener(InterstitialInteractionListener l) { interstitialListener = l; }
    public void setRewardInteractionListener(RewardVideoInteractionListener l) { rewardListener = l; }
    public void setNativeExpressListener(NativeExpressInteractionListener l) { feedListener = l; }
    public void setVideoListener(VideoListener l) { videoListener = l; }

    private FrameLayout placeholder(Context context, int colour, String text) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(colour);
        TextView label = new TextView(context);
        label.setText(text);
        box.addView(label);
        return box;
    }

    public void showSplash(ViewGroup container) {
        shownView = placeholder(container.getContext(), Color.BLUE, title);
        container.addView(shownView);
        post(() -> {
            if (splashListener != null) {
                splashListener.onPresent();
                splashListener.onShow();
            }
        });
    }

    public void showInterstitial(Activity activity) { showOn(activity); }

    public void showReward(Activity activity) { showOn(activity); }

    private void showOn(Activity activity) {
        shownView = placeholder(activity, Color.DKGRAY, title);
        activity.addContentView(shownView, new ViewGroup.LayoutParams(-1, -1));
        post(() -> {
            if (interstitialListener != null) interstitialListener.onShow();
            if (rewardListener != null) rewardListener.onShow();
        });
    }

    public View getExpressView(Context context) {
        if (shownView == null) {
            shownView = placeholder(context, Color.GREEN, title);
            onScreen(shownView);
        }
        return shownView;
    }

    public View getVideoView(Context context, FissionVideoOption option) {
        return placeholder(context, Color.BLACK, "video: " + title);
    }

    public void setNativeInteractionListener(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                             List<View> ignoredViews, View closeView, NativeExpressInteractionListener l) {
        feedListener = l;
        shownView = container;
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(x -> click());
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(x -> creativeClick());
        if (closeView != null) closeView.setOnClickListener(x -> close());
        onScreen(container);
    }

    /** A feed ad is shown once its view is on screen. */
    private void onScreen(View view) {
        Runnable shown = () -> post(() -> {
            if (feedListener != null) feedListener.onShow();
        });
        if (view.isAttachedToWindow()) {
            shown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void destroy() {
        destroyed = true;
        splashListener = null;
        interstitialListener = null;
        rewardListener = null;
        feedListener = null;
        videoListener = null;
    }

    // The user's actions on the shown ad.
    public void click() {
        post(() -> {
            if (splashListener != null) splashListener.onClick(shownView);
            if (interstitialListener != null) interstitialListener.onClick(shownView);
            if (rewardListener != null) rewardListener.onClick(shownView);
            if (feedListener != null) feedListener.onClick(shownView);
        });
    }

    public void creativeClick() {
        post(() -> {
            if (feedListener != null) feedListener.onCreativeClick(shownView);
        });
    }

    public void skip() {
        post(() -> {
            if (splashListener != null) splashListener.onSkip();
        });
    }

    /** Closes the ad; a splash, interstitial or reward video takes its view off the screen. */
    public void close() {
        post(() -> {
            if (feedListener == null && shownView != null && shownView.getParent() instanceof ViewGroup) {
                ((ViewGroup) shownView.getParent()).removeView(shownView);
            }
            if (splashListener != null) splashListener.onClose();
            if (interstitialListener != null) interstitialListener.onClose();
            if (rewardListener != null) rewardListener.onClose();
            if (feedListener != null) feedListener.onClose();
        });
    }

    public void videoPlay() {
        post(() -> {
            if (videoListener != null) videoListener.onVideoPlay();
        });
    }

    public void videoPause() {
        post(() -> {
            if (videoListener != null) videoListener.onVideoPause();
        });
    }

    public void videoContinue() {
        post(() -> {
            if (videoListener != null) videoListener.onVideoContinuePlay();
        });
    }

    public void videoComplete() {
        post(() -> {
            if (videoListener != null) videoListener.onVideoComplete();
            if (rewardListener != null) rewardListener.onVideoComplete();
        });
    }

    public void videoError(int code, String msg) {
        post(() -> {
            if (videoListener != null) videoListener.onVideoError(code, msg);
            if (rewardListener != null) rewardListener.onVideoError();
        });
    }

    public void reward(boolean verified, int amount) {
        post(() -> {
            if (rewardListener != null) rewardListener.onRewardVerify(verified, amount, new Bundle());
        });
    }
}
