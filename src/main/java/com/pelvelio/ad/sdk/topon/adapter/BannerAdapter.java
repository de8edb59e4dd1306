/*
 * Bridges the ADJgBannerAd SDK to the CustomBannerAdapter contract, for both plain loads and
 * client-side bidding. Both entry points read slot_id and ask the shared InitManager to initialise
 * the SDK. On success they call startLoadBanner, which builds a FrameLayout container and an
 * ADJgBannerAd inside a posted Runnable and loads the slot. The isBidding flag set at entry
 * decides whether load results go to mLoadListener or to biddingListener, while show, click and
 * close events go to mImpressionEventListener. getBannerView hands out the container the ad
 * renders into, and destory releases the ad and drops the container.
 */
package com.pelvelio.ad.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;

import java.util.Map;
import java.util.UUID;

/**
 * 极光联盟-banner适配
 */
public class BannerAdapter extends CustomBannerAdapter {

    /**
     * Overwritten only when serverExtras has slot_id, so a missing key keeps any earlier value, or
     * null on a fresh adapter; loadAd and getNetworkPlacementId both read this field.
     */
    private String slotId; // 广告位id
    private ADJgBannerAd bannerAd;
    /**
     * Built anew on each load and passed to the ADJgBannerAd constructor as its render target; it
     * is the view getBannerView returns, so it is null before the posted load runs and after
     * destory.
     */
    private FrameLayout flContainer;
    /**
     * Written only by setUserDataConsent, so it stays false unless that ran first; InitManager
     * uses it only when this call is the one that starts the SDK init.
     */
    private boolean isAgreePrivacyStrategy; // 隐私政策是否允许使用sdk
    /**
     * Set by startBiddingRequest and never reset, so after one bidding request every later failure
     * or receive on this instance is reported to biddingListener instead of mLoadListener.
     */
    private boolean isBidding;

    private ATBiddingListener biddingListener;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        if (serverExtras.containsKey("slot_id")) {
            slotId = (String) serverExtras.get("slot_id");
        }
        // InitManager answers at once if the SDK is already initialised, queues this callback if a
        // run is in progress, and otherwise starts one; an init failure reaches the load listener
        // with code -1001.
        InitManager.getInstance().initSDK(context, serverExtras, isAgreePrivacyStrategy, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoadBanner(context);
            }

            @Override
            public void onFail(String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("-1001", errorMsg);
                }
            }
        });
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Must be set before init starts, because the SDK listener built later in startLoadBanner
        // reads it to pick which listener gets the result.
        isBidding = true;
        this.biddingListener = biddingListener;
        if (serverExtras.containsKey("slot_id")) {
            slotId = (String) serverExtras.get("slot_id");
        }
        InitManager.getInstance().initSDK(context, serverExtras, isAgreePrivacyStrategy, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoadBanner(context);
            }

            @Override
            public void onFail(String errorMsg) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                }
            }
        });
        // Returns right away; the bid result arrives later through biddingListener, from the init
        // failure or from onAdFailed or onAdReceive.
        return true;
    }

    private void startLoadBanner(final Context context) {
        // The container and the ad are created inside the Runnable given to postOnMainThread, not
        // directly in the init callback.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // ADJgBannerAd needs an Activity, so an application Context or null ends here with
                // the same message in both modes, using code -1 on the load path.
                if (!(context instanceof Activity)) {
                    if (isBidding) {
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("context is null or context must be Activity"), null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("-1", "context is null or context must be Activity");
                        }
                    }
                    return;
                }

                flContainer = new FrameLayout(context);
                // Full width, with the height following whatever the banner renders.
                flContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                bannerAd = new ADJgBannerAd((Activity) context, flContainer);
                bannerAd.setForceCheck(false);
                bannerAd.setListener(new ADJgBannerAdListener() {
                    @Override
                    public void onAdExpose(ADJgAdInfo adInfo) {
                        if (mImpressionEventListener != null) {
                            mImpressionEventListener.onBannerAdShow();
                        }
                    }

                    @Override
                    public void onAdClick(ADJgAdInfo adInfo) {
                        if (mImpressionEventListener != null) {
                            mImpressionEventListener.onBannerAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose(ADJgAdInfo adInfo) {
                        if (mImpressionEventListener != null) {
                            mImpressionEventListener.onBannerAdClose();
                        }
                    }

                    @Override
                    public void onAdFailed(ADJgError adError) {
                        // The bidding path passes only the error text, while the load path passes
                        // both the code and the text, each turned into a String.
                        if (isBidding) {
                            if (biddingListener != null) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(adError.getError()), null);
                            }
                        } else {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError("" + adError.getCode(), "" + adError.getError());
                            }
                        }
                    }

                    @Override
                    public void onAdReceive(ADJgAdInfo adInfo) {
                        if (isBidding) {
                            if (biddingListener != null) {
                                // A bid counts only with a positive eCPM: a null adInfo, or an ad
                                // that loaded with getECPM() of 0, is reported as a failed bid
                                // with the message "adInfo is null".
                                if (adInfo != null && adInfo.getECPM() > 0) {
                                    // Each successful bid gets a fresh random UUID as its token,
                                    // and the price is reported in RMB.
                                    String token = UUID.randomUUID().toString();
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(adInfo.getECPM(),token,null,ATAdConst.CURRENCY.RMB), null);
                                } else {
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("adInfo is null"), null);
                                }
                            }
                        } else {
                            if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded();
                            }
                        }
                    }
                });
                // Uses the slotId captured at entry, which is still null if neither entry point
                // found slot_id.
                bannerAd.loadAd(slotId);
            }
        });
    }


    @Override
    public void destory() {
        // The SDK objects are released only when a banner was created, but flContainer is cleared
        // either way, so getBannerView returns null afterwards.
        if (bannerAd != null) {
            releaseLoadResource();
            bannerAd.release();
            bannerAd = null;
        }
        flContainer = null;
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return InitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return InitManager.getInstance().getNetworkName();
    }

    @Override
    public View getBannerView() {
        return flContainer;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isAgreePrivacyStrategy, boolean isEUTraffic) {
        // Stored for the next initSDK call before handing the consent on to the base class.
        this.isAgreePrivacyStrategy = isAgreePrivacyStrategy;
        return super.setUserDataConsent(context, isAgreePrivacyStrategy, isEUTraffic);
    }
}
