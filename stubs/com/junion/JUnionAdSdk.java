// Stand-in for the junion (jgads) ad SDK (can't be had here): init and the staging hook for the next ad; see README.
package com.junion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayDeque;

public class JUnionAdSdk {
    static final ArrayDeque<Staged> STAGED = new ArrayDeque<>();

    public interface InitListener {
        void onInitSuccess();

        void onInitFailed(int code, String message);
    }

    /** The next ad a banner or interstitial load serves: price in cents and title, or an error. */
    public static class Staged {
        public final int price;
        public final String title;
        public final int code;
        public final String message;

        private Staged(int price, String title, int code, String message) {
            this.price = price;
            this.title = title;
            this.code = code;
            this.message = message;
        }

        public static Staged ad(int priceInCents, String title) {
            return new Staged(priceInCents, title, 0, null);
        }

        public static Staged error(int code, String message) {
            return new Staged(0, null, code, message);
        }
    }

    public static void stage(Staged ad) {
        STAGED.add(ad);
    }

    /**
     * Here a load does not fetch from the network; it takes the oldest ad queued by stage, or null
     * once the queue is empty, which BannerAd reports as error -404.
     */
    public static Staged next() {
        return STAGED.poll();
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static TextView placeholder(Activity activity, String title) {
        TextView view = new TextView(activity);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(240, 160, 20));
        return view;
    }

    public static void init(Context context, String appId, InitListener listener) {
        boolean ok = context != null && appId != null && !appId.isEmpty();
        post(() -> {
            if (ok) {
                listener.onInitSuccess();
            } else {
                listener.onInitFailed(-1, "no app id");
            }
        });
    }
}
