/*
 * Shows a banner in a caller's container and, when the ad allows it, keeps it refreshing on a
 * timer. Instances are tracked in the static instanceMap by positionId plus container ID, so a
 * second banner for the same container destroys the first. loadAd fetches a renderer, binds the
 * full listener, styles it and renders it; a first render success from an InteractiveBannerView is
 * stored in adData and arms the countdown. Each countdown end runs refreshBanner and
 * loadWithRetry, which bind a quieter listener and re-arm the timer, until destroyAd sets
 * destroyed, the context is collected, or adData gives no positive interval.
 */
package com.dorvanor.sdk;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorvanor.sdk.common.LogUtil;
import com.dorvanor.sdk.manager.BDManager;
import com.dorvanor.sdk.model.CustomBannerStyle;
import com.dorvanor.sdk.loader.BannerLoader;
import com.dorvanor.sdk.loader.BannerLoaderFactory;
import com.dorvanor.sdk.loader.BannerLoaderManager;
import com.dorvanor.sdk.loader.BannerRequest;
import com.dorvanor.sdk.render.BannerRenderer;
import com.dorvanor.sdk.render.InteractiveBannerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BDAdvanceCustomBannerAd extends BDAdvanceBaseAppNative {
    /**
     * Values are weak, so the map alone does not keep a banner or its views alive; an entry can
     * outlive its banner and read back null.
     */
    public static Map<String, WeakReference<BDAdvanceCustomBannerAd>> instanceMap = new HashMap<>();
    public final ViewGroup container;
    public final WeakReference<Context> contextRef;
    public final String positionId;
    public CustomBannerStyle bannerStyle;
    public BDAdvanceCloseViewListener closeViewListener;
    public BDAdvanceCustomBannerListener bannerListener;
    public int bannerType;
    /**
     * Follows the renderer's status and is true only while the last reported status is 0; when it
     * is false, a due refresh skips loading and waits another interval.
     */
    public boolean refreshEnabled = true;
    /**
     * Set only by destroyAd and never cleared, so a destroyed instance starts no more timers and
     * drops late refresh results.
     */
    public boolean destroyed = false;
    /**
     * Set from the first render success whose renderer is an InteractiveBannerView; its interval
     * and refresh flags drive every later countdown.
     */
    public InteractiveBannerView adData;
    /**
     * At most one timer runs at a time, because startCountdown cancels the previous one first.
     */
    public CountDownTimer refreshTimer;

    public BDAdvanceCustomBannerAd(Context context, ViewGroup container, String positionId) {
        this.container = container;
        this.contextRef = new WeakReference<>(context);
        this.positionId = positionId;
        if (container != null && !TextUtils.isEmpty(positionId)) {
            int containerId = container.getId();
            // Example: positionId "1234" in a container with ID 5 gives key "1234_5"; a container
            // without an ID gives "1234_-1".
            String key = positionId + "_" + containerId;
            BDAdvanceCustomBannerAd existing;
            if (instanceMap != null) {
                WeakReference<BDAdvanceCustomBannerAd> weak = instanceMap.get(key);
                // A container ID of View.NO_ID cannot tell containers apart, so any live
                // entry under the key is replaced. Otherwise it is replaced only when it holds
                // this same container view.
                if (weak != null && weak.get() != null && (containerId == View.NO_ID || weak.get().getContainer() == container)) {
                    // Read again and null-checked because the old banner may be collected between
                    // the checks above and here.
                    existing = weak.get();
                    if (existing != null) {
                        existing.destroyAd();
                    }
                    instanceMap.remove(key);
                }
            }
            if (instanceMap == null) {
                instanceMap = new HashMap<>();
            }

            // Registered whether or not an older entry was evicted, so an entry whose banner holds
            // a different container under the same key is overwritten without being destroyed.
            instanceMap.put(key, new WeakReference<>(this));
        }
    }

    /**
     * Cancelling the timer and setting destroyed stops the refresh cycle. The map entry under this
     * banner's key is removed whichever banner it now points to, and the container's views are
     * left in place.
     */
    public void destroyAd() {
        this.destroyed = true;
        this.cancelCountdown();
        if (this.container != null && !TextUtils.isEmpty(this.positionId)) {
            int containerId = this.container.getId();
            String key = this.positionId + "_" + containerId;
            if (instanceMap != null && instanceMap.get(key) != null) {
                instanceMap.remove(key);
            }
        }

    }

    /**
     * Throws when the SDK is not initialised but only logs for an empty positionId, reporting
     * nothing. Any exception while creating the loader or starting the load is reported and sent
     * to bannerListener as code -1001.
     */
    public void loadAd() {
        if (!BDManager.getStance().issInit()) {
            throw new RuntimeException("BxmSdk is not init, please check.");
        } else if (TextUtils.isEmpty(this.positionId)) {
            LogUtil.log("广告位ID不能为空");
        } else {
            try {
                BannerLoaderManager loaderManager = BannerLoaderFactory.getManager();
                BannerRequest request = new BannerRequest.Builder().setPositionId(this.positionId).build();
                final BannerLoader bannerLoader = loaderManager.createLoader(this.resolveContext());
                this.getReportUtils().report(this.resolveContext(), 3, 3, this.positionId, 1100);
                bannerLoader.load(request, new BannerLoader.LoadListener() {
                    @Override
                    public void onLoaded(BannerRenderer renderer) {
                        getReportUtils().report(resolveContext(), 4, 3, positionId, 1101);
                        // The full listener is bound before render, so render success, show and
                        // click events of this first load reach bannerListener.
                        bindRenderListener(renderer);
                        renderer.setStyle(bannerStyle, bannerType);
                        renderer.render();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Load errors reach the listener with the loader's own code; this first
                        // load arms no retry timer.
                        getReportUtils().reportError(resolveContext(), 4, 3, positionId, 1102, code);
                        if (bannerListener != null) {
                            bannerListener.onAdFailed(code, msg);
                        }

                    }
                });
            } catch (Exception e) {
                this.getReportUtils().report(this.resolveContext(), 4, 3, this.positionId, 1107);
                if (this.bannerListener != null) {
                    this.bannerListener.onAdFailed(-1001, "数据异常");
                }

            }

        }
    }

    public void setBdAdvanceCloseViewListener(BDAdvanceCloseViewListener closeViewListener) {
        this.closeViewListener = closeViewListener;
    }

    public void setBdAdvanceCustomBannerListener(BDAdvanceCustomBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * Returns null once the Context has been collected; refreshBanner then ends the cycle, while
     * report calls receive null.
     */
    private Context resolveContext() {
        return this.contextRef == null ? null : this.contextRef.get();
    }

    private void bindRenderListener(final BannerRenderer renderer) {
        renderer.setEventListener(new BannerRenderer.BannerEventListener() {
            @Override
            public void onStatusChanged(int adStatus) {
                refreshEnabled = adStatus == 0;
            }

            public void onRenderFail() {
                if (bannerListener != null) {
                    bannerListener.onAdFailed(-1003, "渲染失败");
                }

            }

            @Override
            public void onCloseClicked() {
                // destroyAd runs first, so a refresh already in flight is dropped when it arrives
                // and no timer fires after the close.
                destroyAd();
                container.removeAllViews();
                if (closeViewListener != null) {
                    closeViewListener.onClosed();
                }

            }

            public void onRenderSuccess(View view) {
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(view);
                // Only an InteractiveBannerView carries refresh settings, so any other renderer
                // leaves adData null and the banner never refreshes.
                if (renderer instanceof InteractiveBannerView) {
                    applyAdData((InteractiveBannerView) renderer);
                }

                if (bannerListener != null) {
                    bannerListener.onRenderSuccess();
                }

            }

            public void onAdShow() {
                getReportUtils().report(resolveContext(), 5, 3, positionId, 1103);
                if (bannerListener != null) {
                    bannerListener.onAdShow();
                }

            }

            public void onAdClicked() {
                registerAppNativeOnClickListener();
                getReportUtils().report(resolveContext(), 6, 3, positionId, 1104);
                // When the ad is set to refresh on click, the click replaces the pending countdown
                // with an immediate refresh.
                if (adData != null && adData.refreshOnClick) {
                    cancelCountdown();
                    refreshBanner();
                }

                if (bannerListener != null) {
                    bannerListener.onAdClicked();
                }

            }

            public void onActivityClosed() {
                if (bannerListener != null) {
                    bannerListener.onActivityClosed();
                }

            }

            public void onDeeplinkCallback(boolean isSuccess) {
                if (bannerListener != null) {
                    bannerListener.onDeeplinkCallback(isSuccess);
                }

            }
        });
    }

    public void setBannerStyle(CustomBannerStyle bannerStyle, int bannerType) {
        this.bannerStyle = bannerStyle;
        this.bannerType = bannerType;
    }

    /**
     * Reached from the timer and from clicks. When the context is gone it returns without arming a
     * timer, which ends the cycle; when refreshing is paused it re-arms the countdown instead of
     * loading.
     */
    private void refreshBanner() {
        if (this.resolveContext() != null) {
            if (this.refreshEnabled) {
                this.loadWithRetry();
            } else {
                this.scheduleFallbackCountdown();
            }

        }
    }

    /**
     * Sends the same request as loadAd, but success and every failure re-arm the countdown, so a
     * failed refresh is retried one interval later; failures are reported but not passed to
     * bannerListener.
     */
    private void loadWithRetry() {
        try {
            BannerLoaderManager loaderManager = BannerLoaderFactory.getManager();
            BannerRequest request = new BannerRequest.Builder().setPositionId(this.positionId).build();
            final BannerLoader bannerLoader = loaderManager.createLoader(this.resolveContext());
            this.getReportUtils().report(this.resolveContext(), 3, 3, this.positionId, 1100);
            bannerLoader.load(request, new BannerLoader.LoadListener() {
                @Override
                public void onLoaded(BannerRenderer renderer) {
                    // A result that arrives after the context is gone or after destroyAd is
                    // dropped and no timer is armed, which ends the refresh cycle.
                    if (resolveContext() != null && !destroyed) {
                        getReportUtils().report(resolveContext(), 4, 3, positionId, 1101);
                        bindAdListener(renderer);
                        renderer.setStyle(bannerStyle, bannerType);
                        renderer.render();
                        // Armed right after render is requested, so the next interval starts
                        // whether or not this render succeeds.
                        scheduleFallbackCountdown();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    scheduleFallbackCountdown();
                    getReportUtils().reportError(resolveContext(), 4, 3, positionId, 1102, code);
                }
            });
        } catch (Exception e) {
            this.scheduleFallbackCountdown();
            this.getReportUtils().report(this.resolveContext(), 4, 3, this.positionId, 1107);
        }

    }

    /**
     * Uses the interval of the stored adData; with no adData, or an interval of 0 or less, nothing
     * is armed and refreshing stops.
     */
    private void scheduleFallbackCountdown() {
        if (this.adData != null && this.adData.getRefreshInterval() > 0) {
            this.startCountdown(this.adData.getRefreshInterval());
        }

    }

    /**
     * Arms the first countdown when the ad reports a positive interval. The stored view is kept
     * for every later refresh, since refresh renders do not call this.
     */
    private void applyAdData(InteractiveBannerView adData) {
        if (adData != null) {
            this.adData = adData;
            if (adData.getRefreshInterval() > 0) {
                this.startCountdown(adData.getRefreshInterval());
            }
        }

    }

    /**
     * Seconds are turned into milliseconds, so 30 gives a 30000 ms timer that ticks each second
     * with no work per tick, and its end calls refreshBanner. Nothing is armed when the banner is
     * destroyed, has no adData, or has autoRefresh off.
     */
    private void startCountdown(int seconds) {
        if (!this.destroyed && this.adData != null) {
            if (this.adData.autoRefresh) {
                this.cancelCountdown();
                this.refreshTimer = new CountDownTimer(1000L * seconds, 1000L) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        refreshBanner();
                    }
                };
                this.refreshTimer.start();
            }

        }
    }

    private void cancelCountdown() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }

    }

    /**
     * Listener for refreshed renders: it swaps the new view into the container but, unlike
     * bindRenderListener, does not pass render success, show or failure to bannerListener and does
     * not replace adData. Clicks, closes, activity closes and deeplink results are still
     * forwarded.
     */
    private void bindAdListener(final BannerRenderer renderer) {
        renderer.setEventListener(new BannerRenderer.BannerEventListener() {
            public void onStatusChanged(int adStatus) {
                refreshEnabled = adStatus == 0;
            }

            public void onRenderFail() {
            }

            public void onCloseClicked() {
                destroyAd();
                container.removeAllViews();
                if (closeViewListener != null) {
                    closeViewListener.onClosed();
                }

            }

            public void onRenderSuccess(View renderView) {
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(renderView);
            }

            public void onAdShow() {
                getReportUtils().report(resolveContext(), 5, 3, positionId, 1103);
            }

            public void onAdClicked() {
                registerAppNativeOnClickListener();
                getReportUtils().report(resolveContext(), 6, 3, positionId, 1104);
                if (adData != null && adData.refreshOnClick) {
                    cancelCountdown();
                    refreshBanner();
                }

                if (bannerListener != null) {
                    bannerListener.onAdClicked();
                }

            }

            public void onActivityClosed() {
                if (bannerListener != null) {
                    bannerListener.onActivityClosed();
                }

            }

            public void onDeeplinkCallback(boolean isSuccess) {
                if (bannerListener != null) {
                    bannerListener.onDeeplinkCallback(isSuccess);
                }

            }
        });
    }

    /**
     * Used by the constructor to compare view identity with an existing banner's container.
     */
    private ViewGroup getContainer() {
        return this.container;
    }
}
