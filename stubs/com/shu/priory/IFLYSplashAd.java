// Stand-in for the iFlytek ad SDK (can't be had here): a splash ad that serves the ad staged on IFLYAdSDK; see README.
package com.shu.priory;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class IFLYSplashAd {
    public static final int NO_FILL = 70200;
    private final Context context;
    public final String adUnitId;
    public final IFLYSplashListener listener;
    /** What the caller set with setParameter, in order. */
    public final Map<String, Object> params = new LinkedHashMap<>();
    /** The loaded ad's data (price, bid results the caller reports on it); null until a load succeeds. */
    public volatile SplashDataRef dataRef;
    private IFLYAdSDK.Staged ad;

    public IFLYSplashAd(Context context, String adUnitId, IFLYSplashListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        params.put(key, value);
    }

    /** Serves the next staged ad through onAdLoaded, or its error (none staged: NO_FILL) through onAdFailed. */
    public void loadAd() {
        IFLYAdSDK.Staged next = IFLYAdSDK.STAGED.poll();
        if (next != null) {
            next.servedBy = this;
        }
        IFLYAdSDK.post(() -> {
            if (next == null || next.code != 0) {
                listener.onAdFailed(next == null ? new AdError(NO_FILL, "no ad for " + adUnitId) : new AdError(next.code, next.message));
            } else {
                ad = next;
                dataRef = new SplashDataRef(next.price);
                listener.onAdLoaded(dataRef);
            }
        });
    }

    /** Adds the placeholder to the container and raises exposure. */
    public void showAd(ViewGroup container) {
        if (ad == null || container == null) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(ad.title);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(30, 90, 200));
        container.addView(view);
        IFLYAdSDK.post(listener::onAdExposure);
    }

    /** The user taps the splash. */
    public void click() {
        IFLYAdSDK.post(listener::onAdClick);
    }

    /** The user taps skip. */
    public void skip() {
        IFLYAdSDK.post(listener::onAdSkip);
    }

    /** The countdown ends. */
    public void timeOver() {
        IFLYAdSDK.post(listener::onAdTimeOver);
    }
}
