// Stand-in for the youtui (alliance) ad SDK (can't be had here): a loaded splash; the user's actions are its public methods; see README.
package com.alliance.ssp.ad.api.splash;

import android.os.Handler;
import android.os.Looper;

/**
 * Splash whose shown, click, skip and timeOver methods post the matching listener callback to the
 * main thread; after destroy, queued events are dropped.
 */
public class SASplashAd {
    private final int ecpm;
    private final String title;
    private SASplashAdInteractionListener listener;

    public SASplashAd(int ecpm, String title) {
        this.ecpm = ecpm;
        this.title = title;
    }

    /** In cents. */
    public int getECPM() {
        return ecpm;
    }

    public String getTitle() {
        return title;
    }

    public void setSplashAdInteractionListener(SASplashAdInteractionListener listener) {
        this.listener = listener;
    }

    public void shown() {
        post(0);
    }

    public void click() {
        post(1);
    }

    public void skip() {
        post(2);
    }

    public void timeOver() {
        post(3);
    }

    public void destroy() {
        listener = null;
    }

    private void post(int event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            SASplashAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            if (event == 0) {
                l.onAdShow();
            } else if (event == 1) {
                l.onAdClick();
            } else if (event == 2) {
                l.onAdSkip();
            } else {
                l.onAdTimeOver();
            }
        });
    }
}
