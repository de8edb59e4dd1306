// Stand-in for the JD (jadyun) ad SDK (can't be had here): init, and the staging hook for the next splash; see README.
package com.jd.ad.sdk.bl.initsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public class JADYunSdk {
    /** Ads the caller staged; each splash load takes the next one. */
    static final ArrayDeque<Staged> STAGED = new ArrayDeque<>();

    /** The next ad a load serves: a price in cents and a title, or an error. */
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

    public static Staged next() {
        return STAGED.poll();
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void asyncInit(Context context, JADYunSdkConfig config, JADInitCallback callback) {
        boolean ok = context != null && config.getAppId() != null && !config.getAppId().isEmpty();
        post(() -> {
            if (ok) {
                callback.onInitSuccess();
            } else {
                callback.onInitFailure(-1, "no app id");
            }
        });
    }
}
