// Stand-in for the JD (jadyun) ad SDK (can't be had here): serves the splash staged on JADYunSdk; see README.
package com.jd.ad.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

public class JADSplash {
    private final Activity activity;
    private final JADSlot slot;
    private JADSplashListener listener;
    private JADSplashCountDownListener countDownListener;
    private JADExtra extra;
    private TextView view;

    public JADSplash(Activity activity, JADSlot slot) {
        this.activity = activity;
        this.slot = slot;
    }

    public void setCountDownListener(JADSplashCountDownListener listener) {
        this.countDownListener = listener;
    }

    public JADExtra getJadExtra() {
        return extra;
    }

    /** Serves the next staged ad: load success, then the rendered view, which raises exposure once it is on screen. */
    public void loadAd(JADSplashListener listener) {
        this.listener = listener;
        // This stub serves the next ad queued by JADYunSdk.stage instead of requesting one from
        // the JD servers; an empty queue fails with code 40000, and a staged error fails with its
        // own code and message.
        JADYunSdk.Staged ad = JADYunSdk.next();
        JADYunSdk.post(() -> {
            if (ad == null || ad.code != 0) {
                listener.onLoadFailure(ad == null ? 40000 : ad.code, ad == null ? "no ad staged for " + slot.slotId : ad.message);
                return;
            }
            extra = new JADExtra(ad.price);
            listener.onLoadSuccess();
            view = new TextView(activity);
            view.setText(ad.title);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(200, 30, 30));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    JADYunSdk.post(() -> {
                        if (JADSplash.this.listener != null) {
                            JADSplash.this.listener.onExposure();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onRenderSuccess(view);
        });
    }

    /** The user taps the splash. */
    public void click() {
        JADYunSdk.post(() -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    /** The user skips, or the countdown ends. */
    public void close() {
        JADYunSdk.post(() -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    public void removeSplashView() {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
