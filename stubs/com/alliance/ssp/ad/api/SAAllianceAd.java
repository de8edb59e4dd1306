// Stand-in for the youtui (alliance) ad SDK (can't be had here): loads the splash staged on SAAllianceAdSdk and shows it; see README.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;

public class SAAllianceAd {
    private final Activity activity;
    private SASplashAd splashAd;

    SAAllianceAd(Activity activity) {
        this.activity = activity;
    }

    public void loadSASplashAd(SAAllianceAdParams params, Object extra, int timeoutMillis, SASplashAdLoadListener listener) {
        // Unlike the real SDK, which fetches ads over the network, the stub dequeues the answer
        // staged by SAAllianceAdSdk.stage, ignoring timeoutMillis.
        SAAllianceAdSdk.Staged answer = SAAllianceAdSdk.STAGED.poll();
        SAAllianceAdSdk.post(() -> {
            if (answer == null) {
                listener.onError(40001, "no ad staged for " + params.getPosId());
            } else if (answer.code != 0) {
                listener.onError(answer.code, answer.message);
            } else if (answer.title == null && answer.message != null) {
                listener.onTimeOut();
            } else if (answer.title == null) {
                listener.onSplashAdLoad(null);
            } else {
                splashAd = new SASplashAd(answer.ecpm, answer.title);
                listener.onSplashAdLoad(splashAd);
                listener.onResourceLoad();
            }
        });
    }

    /** Draws the loaded splash into the view and raises its show. */
    public void showSplash(ViewGroup view) {
        if (splashAd == null) {
            return;
        }
        // A title placeholder takes the place of the ad's creative.
        TextView placeholder = new TextView(activity);
        placeholder.setText(splashAd.getTitle());
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(30, 120, 200));
        view.addView(placeholder, new ViewGroup.LayoutParams(-1, -1));
        splashAd.shown();
    }
}
