// Stand-in for the junion (jgads) ad SDK (can't be had here): a banner served from JUnionAdSdk's staging into the container; see README.
package com.junion.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.junion.JUnionAdSdk;
import com.junion.ad.listener.BannerListener;

public class BannerAd {
    private final Activity activity;
    private final ViewGroup container;
    private BannerListener listener;
    private TextView view;
    public boolean paused;

    public BannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    /** Serves the next staged ad: receive, then the placeholder in the container and exposure. */
    public void loadAd(String posId) {
        JUnionAdSdk.Staged ad = JUnionAdSdk.next();
        JUnionAdSdk.post(() -> {
            if (listener == null) {
                return;
            }
            if (ad == null || ad.code != 0) {
                listener.onAdFailed(ad == null ? -404 : ad.code, ad == null ? "no ad staged for " + posId : ad.message);
                return;
            }
            listener.onAdReceive(this);
            view = JUnionAdSdk.placeholder(activity, ad.title);
            container.addView(view);
            listener.onAdExpose(this);
        });
    }

    public void click() {
        JUnionAdSdk.post(() -> {
            if (listener != null) {
                listener.onAdClick(this);
            }
        });
    }

    /** The user closes the banner: its view leaves the container. */
    public void close() {
        container.removeView(view);
        JUnionAdSdk.post(() -> {
            if (listener != null) {
                listener.onAdClose(this);
            }
        });
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        listener = null;
    }
}
