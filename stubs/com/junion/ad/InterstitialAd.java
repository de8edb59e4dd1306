// Stand-in for the junion (jgads) ad SDK (can't be had here): an interstitial served from JUnionAdSdk's staging; see README.
package com.junion.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.junion.JUnionAdSdk;
import com.junion.ad.listener.InterstitialListener;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    private InterstitialListener listener;
    private JUnionAdSdk.Staged ad;
    private TextView view;
    public boolean mute;
    /** Bid results the caller sent back. */
    public final List<String> notices = new ArrayList<>();

    public InterstitialAd(Activity activity) {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        JUnionAdSdk.Staged next = JUnionAdSdk.next();
        JUnionAdSdk.post(() -> {
            if (listener == null) {
                return;
            }
            if (next == null || next.code != 0) {
                listener.onAdFailed(next == null ? -404 : next.code, next == null ? "no ad staged for " + posId : next.message);
                return;
            }
            ad = next;
            listener.onAdReceive(this);
        });
    }

    /** In cents. */
    public int getBidPrice() {
        return ad == null ? 0 : ad.price;
    }

    public void sendWinNotice(int price) {
        notices.add("win " + price);
        Log.d("JUnion", "win " + price);
    }

    public void sendLossNotice(int price, int reason) {
        notices.add("loss " + price + " " + reason);
        Log.d("JUnion", "loss " + price + " " + reason);
    }

    /** Puts the placeholder over the activity and raises exposure. */
    public void showAd(Activity activity) {
        if (ad == null) {
            return;
        }
        view = JUnionAdSdk.placeholder(activity, ad.title);
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        JUnionAdSdk.post(() -> {
            if (listener != null) {
                listener.onAdExpose(this);
            }
        });
    }

    public void click() {
        JUnionAdSdk.post(() -> {
            if (listener != null) {
                listener.onAdClick(this);
            }
        });
    }

    public void close() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        JUnionAdSdk.post(() -> {
            if (listener != null) {
                listener.onAdClose(this);
            }
        });
    }

    public void release() {
        listener = null;
        ad = null;
    }
}
