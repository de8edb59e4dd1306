// Stand-in for the Fission ad SDK (can't be had here): a loaded feed ad: its material, views and listeners; see README.
package com.zm.fissionsdk.api.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zm.fissionsdk.api.FissionVideoOption;

import java.util.List;

public interface IFissionNative extends IFission {
    String getTitle();
    String getDesc();
    String getBtnText();
    String getAppIcon();
    String getAppName();
    String getPackageName();
    String getPermissionUrl();
    String getPrivacyUrl();
    String getAppVersion();
    String getFunctionDescUrl();
    String getDeveloperName();
    List<String> getImageList();
    int getInteractionType();
    int getMaterialType();
    int getMaterialWidth();
    int getMaterialHeight();

    void setVideoListener(IFission.VideoListener listener);

    void setNativeExpressListener(NativeExpressInteractionListener listener);

    /** Self render: clickViews click, creativeViews creative-click, ignoredViews nothing, closeView closes; shown once container is on screen. */
    void setNativeInteractionListener(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                      List<View> ignoredViews, View closeView, NativeExpressInteractionListener listener);

    View getExpressView(Context context);

    View getVideoView(Context context, FissionVideoOption option);

    interface NativeExpressInteractionListener {
        void onShow();
        void onClick(View view);
        void onCreativeClick(View view);
        void onShowFailed(int errorCode, String errorMsg);
        void onClose();
    }
}
