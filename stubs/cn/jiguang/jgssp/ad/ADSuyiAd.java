// Stand-in for the Jiguang SSP (can't be had here): base of the ADJg ads: activity, listener, released state; a load serves the next StagedAd; see README.
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.StagedAd;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public abstract class ADSuyiAd<L extends ADJgAdListener> {
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private L listener;
    private boolean released;

    public ADSuyiAd(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public boolean isReleased() {
        return released;
    }

    /** A released ad loads nothing and its listener hears nothing more. */
    public void release() {
        released = true;
        listener = null;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Takes the next staged ad and, on the main looper, delivers it or fails (-2 when nothing is staged). */
    protected void load(String posId) {
        if (released) {
            return;
        }
        final StagedAd staged = StagedAd.take();
        post(() -> {
            L l = listener;
            if (released || l == null) {
                return;
            }
            if (staged == null) {
                l.onAdFailed(new ADJgError(-2, "no ad staged"));
            } else if (staged.error != null) {
                l.onAdFailed(staged.error);
            } else {
                onLoaded(staged, posId, l);
            }
        });
    }

    protected abstract void onLoaded(StagedAd staged, String posId, L listener);
}
