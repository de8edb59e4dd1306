// Stand-in for the youtui (alliance) ad SDK (can't be had here): init, ad factory and the staging hook; see README.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public class SAAllianceAdSdk {
    static final ArrayDeque<Staged> STAGED = new ArrayDeque<>();
    private static String appId;

    /** The next answer a splash load gets: an ad (eCPM in cents, title), an error, a timeout, or an empty fill. */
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

        public static Staged timeout() {
            return new Staged(0, null, 0, "timeout");
        }

        public static Staged empty() {
            return new Staged(0, null, 0, null);
        }
    }

    public static void stage(Staged answer) {
        STAGED.add(answer);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Succeeds with an app id; without one no ad can be created. */
    public static boolean init(String appId, Context context, SAAllianceAdInitParams params) {
        SAAllianceAdSdk.appId = appId == null || appId.isEmpty() ? null : appId;
        return SAAllianceAdSdk.appId != null;
    }

    public static Manager getSAAllianceAdManager() {
        return new Manager();
    }

    public static class Manager {
        public SAAllianceAd createSAAllianceAd(Activity activity) {
            return appId == null ? null : new SAAllianceAd(activity);
        }
    }
}
