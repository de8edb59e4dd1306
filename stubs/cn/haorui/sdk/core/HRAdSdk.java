// Stand-in for the huiying (haorui) ad SDK (can't be had here): init and the staging hook for the next interstitial; see README.
package cn.haorui.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public class HRAdSdk {
    static final ArrayDeque<Staged> STAGED = new ArrayDeque<>();

    public interface InitCallback {
        void onSuccess();

        void onFailed(int code, String message);
    }

    /** The next ad a load serves: eCPM in cents and title, or an error. */
    public static class Staged {
        public final int ecpm;
        public final String title;
        public final int code;
        public final String message;

        private Staged(int ecpm, String title, int code, String message) {
            this.ecpm = ecpm;
            this.title = title;
            this.code = code;
            this.message = message;
        }

        public static Staged ad(int ecpmInCents, String title) {
            return new Staged(ecpmInCents, title, 0, null);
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

    public static void init(Context context, String appId, InitCallback callback) {
        boolean ok = context != null && appId != null && !appId.isEmpty();
        post(() -> {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFailed(-1, "no app id");
            }
        });
    }
}
