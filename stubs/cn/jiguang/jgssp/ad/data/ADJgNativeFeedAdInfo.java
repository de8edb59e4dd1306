// Stand-in for the Jiguang SSP (can't be had here): a native ad the app lays out from its material; see README.
package cn.jiguang.jgssp.ad.data;

import android.view.View;
import android.view.ViewGroup;

public interface ADJgNativeFeedAdInfo extends ADJgNativeAdInfo {
    String getTitle();

    String getDesc();

    String getImageUrl();

    String getIconUrl();

    String getCtaText();

    boolean isVideo();

    View getMediaView(ViewGroup container);

    void registerViewForInteraction(ViewGroup adView, View... clickViews);
}
