// Stand-in for the huiying (haorui) ad SDK (can't be had here): a loaded interstitial; the user's actions are its public methods; see README.
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    private final int ecpm;
    private final String title;
    private final InterstitialAdLoader loader;
    private TextView view;
    /** Bid results the caller sent back. */
    public final List<String> notices = new ArrayList<>();

    InterstitialAd(int ecpm, String title, InterstitialAdLoader loader) {
        this.ecpm = ecpm;
        this.title = title;
        this.loader = loader;
    }

    /** In cents. */
    public int getEcpm() {
        return ecpm;
    }

    public void sendWinNotice(int price) {
        notices.add("win " + price);
        Log.d("HRAdSdk", "win " + price);
    }

    public void sendLossNotice(int price, int reason) {
        notices.add("loss " + price + " " + reason);
        Log.d("HRAdSdk", "loss " + price + " " + reason);
    }

    /** Puts the placeholder over the activity and raises exposure. */
    public void showAd(Activity activity) {
        view = new TextView(activity);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(40, 160, 80));
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        loader.raise(InterstitialAdListener::onAdExposure);
    }

    public void click() {
        loader.raise(InterstitialAdListener::onAdClicked);
    }

    public void close() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        loader.raise(InterstitialAdListener::onAdClosed);
    }
}
