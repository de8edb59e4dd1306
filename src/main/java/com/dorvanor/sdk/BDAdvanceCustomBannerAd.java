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
     * At most one live instance per position and container pair. Entries are weak so the map alone
     * never keeps a destroyed or dropped ad alive.
     */
    public static Map<String, WeakReference<BDAdvanceCustomBannerAd>> instanceMap = new HashMap<>();
    public final ViewGroup container;
    public final WeakReference<Context> contextRef;
    public final String positionId;
    public CustomBannerStyle bannerStyle;
    public BDAdvanceCloseViewListener closeViewListener;
    public BDAdvanceCustomBannerListener bannerListener;
    public int bannerType;
    public boolean refreshEnabled = true;
    public boolean destroyed = false;
    public InteractiveBannerView adData;
    public CountDownTimer refreshTimer;

    public BDAdvanceCustomBannerAd(Context context, ViewGroup container, String positionId) {
        this.container = container;
        this.contextRef = new WeakReference<>(context);
        this.positionId = positionId;
        // With no container or no position ID the instance is never registered and cannot replace
        // or be replaced by others.
        if (container != null && !TextUtils.isEmpty(positionId)) {
            int containerId = container.getId();
            String key = positionId + "_" + containerId;
            BDAdvanceCustomBannerAd existing;
            if (instanceMap != null) {
                WeakReference<BDAdvanceCustomBannerAd> weak = instanceMap.get(key);
                // A container ID of -1 (View.NO_ID) cannot tell containers apart, so any live
                // entry under the key is replaced. Otherwise it is replaced only when it holds
                // this same container view.
                if (weak != null && weak.get() != null && (containerId == -1 || weak.get().getContainer() == container)) {
                    existing = weak.get();
                    if (existing != null) {
                        // The previous instance is destroyed, not just forgotten, so its refresh
                        // timer cannot keep reloading into a container now owned by this instance.
                        existing.destroyAd();
                    }
                    instanceMap.remove(key);
                }
            }
            // The map is recreated if it was ever nulled, so registration below always succeeds.
            if (instanceMap == null) {
                instanceMap = new HashMap<>();
            }

            instanceMap.put(key, new WeakReference<>(this));
        }
    }

    public void destroyAd() {
        // The flag is set before the timer is cancelled so that a refresh already in flight cannot
        // start a new countdown through startCountdown.
        this.destroyed = true;
        this.cancelCountdown();
        if (this.container != null && !TextUtils.isEmpty(this.positionId)) {
            int containerId = this.container.getId();
            String key = this.positionId + "_" + containerId;
            // The key is removed whatever instance it currently points to.
            if (instanceMap != null && instanceMap.get(key) != null) {
                instanceMap.remove(key);
            }
        }

    }

    public void loadAd() {
        if (!BDManager.getStance().issInit()) {
            throw new RuntimeException("BxmSdk is not init, please check.");
        } else if (TextUtils.isEmpty(this.positionId)) {
            LogUtil.log("广告位ID不能为空");
        } else {
            try {
                BannerLoaderManager loaderManager = BannerLoaderFactory.getManager();
                BannerRequest request = (new BannerRequest.Builder()).setPositionId(this.positionId).build();
                final BannerLoader bannerLoader = loaderManager.createLoader(this.resolveContext());
                this.getReportUtils().report(this.resolveContext(), 3, 3, this.positionId, 1100);
                bannerLoader.load(request, new BannerLoader.LoadListener() {
                    @Override
                    public void onLoaded(BannerRenderer renderer) {
                        BDAdvanceCustomBannerAd.this.getReportUtils().report(BDAdvanceCustomBannerAd.this.getContextOf(BDAdvanceCustomBannerAd.this), 4, 3, BDAdvanceCustomBannerAd.this.getPositionId(BDAdvanceCustomBannerAd.this), 1101);
                        // The event listener is attached before style and render so that render
                        // callbacks raised during render() reach it.
                        BDAdvanceCustomBannerAd.this.bindRenderListenerOf(BDAdvanceCustomBannerAd.this,renderer);
                        renderer.setStyle(BDAdvanceCustomBannerAd.this.getBannerStyle(BDAdvanceCustomBannerAd.this), BDAdvanceCustomBannerAd.this.getBannerType(BDAdvanceCustomBannerAd.this));
                        renderer.render();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        BDAdvanceCustomBannerAd.this.getReportUtils().reportError(BDAdvanceCustomBannerAd.this.getContextOf(BDAdvanceCustomBannerAd.this), 4, 3, BDAdvanceCustomBannerAd.this.getPositionId(BDAdvanceCustomBannerAd.this), 1102, code);
                        if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                            BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onAdFailed(code, msg);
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

    private Context resolveContext() {
        return this.contextRef == null ? null : this.contextRef.get();
    }

    private void bindRenderListener(final BannerRenderer renderer) {
        renderer.setEventListener(new BannerRenderer.BannerEventListener() {
            @Override
            public void onStatusChanged(int adStatus) {
                // Status 0 enables refresh; any other status pauses it until a later status
                // change.
                refreshEnabled = adStatus == 0;
            }

            public void onRenderFail() {
                if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onAdFailed(-1003, "渲染失败");
                }

            }

            @Override
            public void onCloseClicked() {
                BDAdvanceCustomBannerAd.this.destroyAd();
                BDAdvanceCustomBannerAd.this.getContainerOf(BDAdvanceCustomBannerAd.this).removeAllViews();
                if (BDAdvanceCustomBannerAd.this.getCloseViewListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getCloseViewListener(BDAdvanceCustomBannerAd.this).onClosed();
                }

            }

            public void onRenderSuccess(View view) {
                BDAdvanceCustomBannerAd.this.getContainerOf(BDAdvanceCustomBannerAd.this).setVisibility(View.VISIBLE);
                BDAdvanceCustomBannerAd.this.getContainerOf(BDAdvanceCustomBannerAd.this).removeAllViews();
                BDAdvanceCustomBannerAd.this.getContainerOf(BDAdvanceCustomBannerAd.this).addView(view);
                BannerRenderer source = renderer;
                // Only an InteractiveBannerView renderer supplies refresh settings; other
                // renderers show once with no timed refresh.
                if (source instanceof InteractiveBannerView) {
                    BDAdvanceCustomBannerAd.this.applyAdDataOf(BDAdvanceCustomBannerAd.this, (InteractiveBannerView) source);
                }

                if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onRenderSuccess();
                }

            }

            public void onAdShow() {
                BDAdvanceCustomBannerAd.this.getReportUtils().report(BDAdvanceCustomBannerAd.this.getContextOf(BDAdvanceCustomBannerAd.this), 5, 3, BDAdvanceCustomBannerAd.this.getPositionId(BDAdvanceCustomBannerAd.this), 1103);
                if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onAdShow();
                }

            }

            public void onAdClicked() {
                BDAdvanceCustomBannerAd.this.registerAppNativeOnClickListener();
                BDAdvanceCustomBannerAd.this.getReportUtils().report(BDAdvanceCustomBannerAd.this.getContextOf(BDAdvanceCustomBannerAd.this), 6, 3, BDAdvanceCustomBannerAd.this.getPositionId(BDAdvanceCustomBannerAd.this), 1104);
                // With refreshOnClick the pending timer is cancelled first, so the click reload
                // and a timer reload cannot run together.
                if (BDAdvanceCustomBannerAd.this.adData != null && BDAdvanceCustomBannerAd.this.adData.refreshOnClick) {
                    BDAdvanceCustomBannerAd.this.cancelCountdownOf(BDAdvanceCustomBannerAd.this);
                    BDAdvanceCustomBannerAd.this.refreshBannerOf(BDAdvanceCustomBannerAd.this);
                }

                if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onAdClicked();
                }

            }

            public void onActivityClosed() {
                if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onActivityClosed();
                }

            }

            public void onDeeplinkCallback(boolean isSuccess) {
                if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onDeeplinkCallback(isSuccess);
                }

            }
        });
    }

    public void setBannerStyle(CustomBannerStyle bannerStyle, int bannerType) {
        this.bannerStyle = bannerStyle;
        this.bannerType = bannerType;
    }

    private void refreshBanner() {
        // Once the context is gone nothing is loaded and no timer is armed, so the refresh cycle
        // ends for good.
        if (this.resolveContext() != null) {
            if (this.refreshEnabled) {
                this.loadWithRetry();
            } else {
                // While refresh is paused the load is skipped but the timer is re-armed with the
                // last interval, so the banner is checked again later.
                this.scheduleFallbackCountdown();
            }

        }
    }

    private void loadWithRetry() {
        try {
            BannerLoaderManager loaderManager = BannerLoaderFactory.getManager();
            BannerRequest request = (new BannerRequest.Builder()).setPositionId(this.positionId).build();
            final BannerLoader bannerLoader = loaderManager.createLoader(this.resolveContext());
            this.getReportUtils().report(this.resolveContext(), 3, 3, this.positionId, 1100);
            bannerLoader.load(request, new BannerLoader.LoadListener() {
                @Override
                public void onLoaded(BannerRenderer renderer) {
                    // A result that arrives after the context is gone or after destroyAd is
                    // dropped and no timer is armed, which ends the refresh cycle.
                    if (BDAdvanceCustomBannerAd.this.getContextOf(BDAdvanceCustomBannerAd.this) != null && !BDAdvanceCustomBannerAd.this.destroyed) {
                        BDAdvanceCustomBannerAd.this.getReportUtils().report(BDAdvanceCustomBannerAd.this.getContextOf(BDAdvanceCustomBannerAd.this), 4, 3, BDAdvanceCustomBannerAd.this.getPositionId(BDAdvanceCustomBannerAd.this), 1101);
                        BDAdvanceCustomBannerAd.this.bindAdListenerOf(BDAdvanceCustomBannerAd.this, renderer);
                        renderer.setStyle(BDAdvanceCustomBannerAd.this.getBannerStyle(BDAdvanceCustomBannerAd.this), BDAdvanceCustomBannerAd.this.getBannerType(BDAdvanceCustomBannerAd.this));
                        renderer.render();
                        // The countdown is re-armed right after render() using the stored adData
                        // interval, not anything from this renderer.
                        BDAdvanceCustomBannerAd.this.scheduleFallbackCountdownOf(BDAdvanceCustomBannerAd.this);
                    }
                }

                @Override
                public void onError(int code, String s) {
                    // Errors re-arm the countdown too, so one failed refresh does not stop later
                    // attempts.
                    BDAdvanceCustomBannerAd.this.scheduleFallbackCountdownOf(BDAdvanceCustomBannerAd.this);
                    BDAdvanceCustomBannerAd.this.getReportUtils().reportError(BDAdvanceCustomBannerAd.this.getContextOf(BDAdvanceCustomBannerAd.this), 4, 3, BDAdvanceCustomBannerAd.this.getPositionId(BDAdvanceCustomBannerAd.this), 1102, code);
                }
            });
        } catch (Exception e) {
            // Even when the loader cannot be created, the countdown is re-armed so refreshing
            // continues.
            this.scheduleFallbackCountdown();
            this.getReportUtils().report(this.resolveContext(), 4, 3, this.positionId, 1107);
        }

    }

    private void scheduleFallbackCountdown() {
        // No stored adData or an interval of zero or less means no timer, and automatic refresh
        // stops.
        if (this.adData != null && this.adData.getRefreshInterval() > 0) {
            this.startCountdown(this.adData.getRefreshInterval());
        }

    }

    private void applyAdData(InteractiveBannerView adData) {
        if (adData != null) {
            this.adData = adData;
            if (adData.getRefreshInterval() > 0) {
                this.startCountdown(adData.getRefreshInterval());
            }
        }

    }

    private void startCountdown(int seconds) {
        // Nothing is scheduled after destroyAd or before the first interactive render, and nothing
        // is scheduled when autoRefresh is off.
        if (!this.destroyed && this.adData != null) {
            if (this.adData.autoRefresh) {
                // Any running timer is cancelled first, so at most one countdown is ever pending.
                this.cancelCountdown();
                // The interval is in seconds, for example 30 becomes 30000 ms. The one-second tick
                // does nothing; only onFinish triggers the reload.
                this.refreshTimer = new CountDownTimer(1000L * (long) seconds, 1000L) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        BDAdvanceCustomBannerAd.this.refreshBannerOf(BDAdvanceCustomBannerAd.this);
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
     * Returns the value it was given, so callers can set the flag and use it in one expression.
     */
    public static boolean setRefreshEnabled(BDAdvanceCustomBannerAd bannerAd,boolean enabled) {
        bannerAd.refreshEnabled = enabled;
        return enabled;
    }

    /**
     * Listener for refreshed banners. Unlike bindRenderListener it never calls applyAdData, so
     * refresh settings stay those of the first render. Render success, render failure and show are
     * not forwarded to bannerListener.
     */
    private void bindAdListener(final BannerRenderer renderer) {
        renderer.setEventListener(new BannerRenderer.BannerEventListener() {
            public void onStatusChanged(int adStatus) {
                BDAdvanceCustomBannerAd.setRefreshEnabled(BDAdvanceCustomBannerAd.this,adStatus == 0);
            }

            public void onRenderFail() {
            }

            public void onCloseClicked() {
                BDAdvanceCustomBannerAd.this.destroyAd();
                BDAdvanceCustomBannerAd.this.getContainerOf(BDAdvanceCustomBannerAd.this).removeAllViews();
                if (BDAdvanceCustomBannerAd.this.getCloseViewListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getCloseViewListener(BDAdvanceCustomBannerAd.this).onClosed();
                }

            }

            public void onRenderSuccess(View renderView) {
                BDAdvanceCustomBannerAd.this.getContainerOf(BDAdvanceCustomBannerAd.this).setVisibility(View.VISIBLE);
                BDAdvanceCustomBannerAd.this.getContainerOf(BDAdvanceCustomBannerAd.this).removeAllViews();
                BDAdvanceCustomBannerAd.this.getContainerOf(BDAdvanceCustomBannerAd.this).addView(renderView);
            }

            public void onAdShow() {
                BDAdvanceCustomBannerAd.this.getReportUtils().report(BDAdvanceCustomBannerAd.this.getContextOf(BDAdvanceCustomBannerAd.this), 5, 3, BDAdvanceCustomBannerAd.this.getPositionId(BDAdvanceCustomBannerAd.this), 1103);
            }

            public void onAdClicked() {
                BDAdvanceCustomBannerAd.this.registerAppNativeOnClickListener();
                BDAdvanceCustomBannerAd.this.getReportUtils().report(BDAdvanceCustomBannerAd.this.getContextOf(BDAdvanceCustomBannerAd.this), 6, 3, BDAdvanceCustomBannerAd.this.getPositionId(BDAdvanceCustomBannerAd.this), 1104);
                if (BDAdvanceCustomBannerAd.this.adData != null && BDAdvanceCustomBannerAd.this.adData.refreshOnClick) {
                    BDAdvanceCustomBannerAd.this.cancelCountdownOf(BDAdvanceCustomBannerAd.this);
                    BDAdvanceCustomBannerAd.this.refreshBannerOf(BDAdvanceCustomBannerAd.this);
                }

                if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onAdClicked();
                }

            }

            public void onActivityClosed() {
                if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onActivityClosed();
                }

            }

            public void onDeeplinkCallback(boolean isSuccess) {
                if (BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this) != null) {
                    BDAdvanceCustomBannerAd.this.getBannerListener(BDAdvanceCustomBannerAd.this).onDeeplinkCallback(isSuccess);
                }

            }
        });
    }

    private ViewGroup getContainer() {
        return this.container;
    }

    public static Context getContextOf(BDAdvanceCustomBannerAd ad) {
        return ad.resolveContext();
    }

    public static void bindRenderListenerOf(BDAdvanceCustomBannerAd ad, BannerRenderer renderer) {
        ad.bindRenderListener(renderer);
    }

    public static CustomBannerStyle getBannerStyle(BDAdvanceCustomBannerAd ad) {
        return ad.bannerStyle;
    }

    public static int getBannerType(BDAdvanceCustomBannerAd ad) {
        return ad.bannerType;
    }

    public static BDAdvanceCustomBannerListener getBannerListener(BDAdvanceCustomBannerAd ad) {
        return ad.bannerListener;
    }

    public static ViewGroup getContainerOf(BDAdvanceCustomBannerAd ad) {
        return ad.container;
    }

    public static BDAdvanceCloseViewListener getCloseViewListener(BDAdvanceCustomBannerAd ad) {
        return ad.closeViewListener;
    }

    public static void applyAdDataOf(BDAdvanceCustomBannerAd ad, InteractiveBannerView view) {
        ad.applyAdData(view);
    }

    public static void scheduleFallbackCountdownOf(BDAdvanceCustomBannerAd ad) {
        ad.scheduleFallbackCountdown();
    }

    public static void bindAdListenerOf(BDAdvanceCustomBannerAd ad, BannerRenderer renderer) {
        ad.bindAdListener(renderer);
    }

    public static String getPositionId(BDAdvanceCustomBannerAd ad) {
        return ad.positionId;
    }

    public static void cancelCountdownOf(BDAdvanceCustomBannerAd ad) {
        ad.cancelCountdown();
    }

    public static void refreshBannerOf(BDAdvanceCustomBannerAd ad) {
        ad.refreshBanner();
    }
}
