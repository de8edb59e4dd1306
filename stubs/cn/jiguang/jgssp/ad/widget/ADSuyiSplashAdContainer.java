// Stand-in for the Jiguang SSP (can't be had here): the view a splash shows in, with the SSP's own skip view; see README.
package cn.jiguang.jgssp.ad.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;

public class ADSuyiSplashAdContainer extends FrameLayout {
    private View customSkipView;
    private ADJgSplashAdListener splashAdListener;

    public ADSuyiSplashAdContainer(Context context) {
        super(context);
    }

    public void setCustomSkipView(View skipView) {
        removeCustomSkipView();
        customSkipView = skipView;
        if (skipView != null) {
            addView(skipView);
        }
    }

    public View getCustomSkipView() {
        return customSkipView;
    }

    public void removeCustomSkipView() {
        if (customSkipView != null) {
            removeView(customSkipView);
            customSkipView = null;
        }
    }

    public void setSplashAdListener(ADJgSplashAdListener listener) {
        splashAdListener = listener;
    }

    public ADJgSplashAdListener getSplashAdListener() {
        return splashAdListener;
    }
}
