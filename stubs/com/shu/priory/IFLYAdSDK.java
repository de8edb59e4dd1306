// Stand-in for the iFlytek ad SDK (can't be had here): init, and the staging hook for the next splash; see README.
package com.shu.priory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public class IFLYAdSDK {
    static final ConcurrentLinkedQueue<Staged> STAGED = new ConcurrentLinkedQueue<>();
    /** Set by init when it is given a context. */
    public static volatile boolean inited;

    /** The next ad a splash load serves: a price (yuan) and a title, or an error. servedBy is the ad that took it. */
    public static class Staged {
        public final double price;
        public final String title;
        public final int code;
        public final String message;
        public volatile IFLYSplashAd servedBy;

        private Staged(double price, String title, int code, String message) {
            this.price = price;
            this.title = title;
            this.code = code;
            this.message = message;
        }

        public static Staged ad(double price, String title) {
            return new Staged(price, title, 0, null);
        }

        public static Staged error(int code, String message) {
            return new Staged(0, null, code, message);
        }
    }

    public static void stage(Staged ad) {
        STAGED.add(ad);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(Context context) {
        inited = context != null;
        Log.i("IFLYAdSDK", "init " + inited);
    }
}
