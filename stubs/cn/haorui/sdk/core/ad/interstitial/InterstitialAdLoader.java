// Stand-in for the huiying (haorui) ad SDK (can't be had here): loads the interstitial staged on HRAdSdk; see README.
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;

import java.util.function.Consumer;

import cn.haorui.sdk.core.HRAdSdk;

public class InterstitialAdLoader {
    private final String posId;
    private InterstitialAdListener listener;

    public InterstitialAdLoader(Activity activity, String posId, InterstitialAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        HRAdSdk.Staged next = HRAdSdk.next();
        raise(l -> {
            if (next == null || next.code != 0) {
                l.onAdError(next == null ? -404 : next.code, next == null ? "no ad staged for " + posId : next.message);
            } else {
                l.onAdLoaded(new InterstitialAd(next.ecpm, next.title, this));
            }
        });
    }

    /** Raises a callback on the current listener; after destroy() none is raised. */
    void raise(Consumer<InterstitialAdListener> callback) {
        HRAdSdk.post(() -> {
            if (listener != null) {
                callback.accept(listener);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
