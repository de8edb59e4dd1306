/*
 * Bridges ADJgInterstitialAd to the CustomInterstitialAdapter contract with the same flow as the
 * banner adapter. It reads slot_id, waits for InitManager, then builds and loads the ad inside a
 * posted Runnable, with results routed by isBidding. The ADJgInterstitialAdInfo delivered on
 * receive is kept in mInterstitialAdInfo; its presence alone makes isAdReady true, and show calls
 * showInterstitial on it. Show, click and close events go to mImpressListener, and destory
 * releases both the ad and the stored info.
 */
package com.pelvelio.ad.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;
import java.util.UUID;

/**
 * 极光联盟-插屏适配器
 */
public class InterstitialAdapter  extends CustomInterstitialAdapter {

    /**
     * Set by startBiddingRequest and never reset, so after one bidding request every later load
     * result on this instance goes to biddingListener rather than mLoadListener.
     */
    private boolean isBidding;
    private ADJgInterstitialAd interstitialAd;
    private String slotId;
    /**
     * Written only by setUserDataConsent; it matters only if this adapter's call is the one that
     * starts the SDK init.
     */
    private boolean isAgreePrivacyStrategy; // 隐私政策是否允许使用sdk
    private ATBiddingListener biddingListener;
    /**
     * Filled in onAdReceive and cleared only by destory; isAdReady and show depend on nothing
     * else.
     */
    private ADJgInterstitialAdInfo mInterstitialAdInfo;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        if (serverExtras.containsKey("slot_id")) {
            slotId = (String) serverExtras.get("slot_id");
        }
        // The init callback fires at once when the SDK is already initialised, or later when a
        // queued or newly started run ends; a failure is reported with code -1001.
        InitManager.getInstance().initSDK(context, serverExtras, isAgreePrivacyStrategy, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context);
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
        // Set before init starts, because the listener built in startLoad reads it to choose where
        // results go.
        isBidding = true;
        this.biddingListener = biddingListener;
        if (serverExtras.containsKey("slot_id")) {
            slotId = (String) serverExtras.get("slot_id");
        }
        InitManager.getInstance().initSDK(context, serverExtras, isAgreePrivacyStrategy, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context);
            }

            @Override
            public void onFail(String errorMsg) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                }
            }
        });
        // Returns right away; the bid outcome arrives later via biddingListener, from the init
        // failure or from onAdFailed or onAdReceive.
        return true;
    }

    private void startLoad(final Context context) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // ADJgInterstitialAd is constructed with an Activity, so any other Context, or
                // null, fails here in both modes.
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

                interstitialAd = new ADJgInterstitialAd((Activity) context);
                interstitialAd.setListener(new ADJgInterstitialAdListener() {
                    @Override
                    public void onAdExpose(ADJgInterstitialAdInfo adInfo) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdShow();
                        }
                    }

                    @Override
                    public void onAdClick(ADJgInterstitialAdInfo adInfo) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClicked();
                        }
                    }

                    // Nothing is done here; readiness is tracked from onAdReceive storing
                    // mInterstitialAdInfo.
                    @Override
                    public void onAdReady(ADJgInterstitialAdInfo adInfo) {

                    }

                    @Override
                    public void onAdClose(ADJgInterstitialAdInfo adInfo) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClose();
                        }
                    }

                    @Override
                    public void onAdFailed(ADJgError adError) {
                        // The bidding path passes only the error text, while the load path sends
                        // the code and the text as Strings.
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
                    public void onAdReceive(ADJgInterstitialAdInfo adInfo) {
                        // Stored before the bid check, so the ad stays showable even when the bid
                        // below is reported as failed, for example an eCPM of 0.
                        mInterstitialAdInfo = adInfo;
                        if (isBidding) {
                            if (biddingListener != null) {
                                // Only a positive eCPM wins a bid; a null adInfo or getECPM() of 0
                                // is sent as a failure with "adInfo is null".
                                if (adInfo != null && adInfo.getECPM() > 0) {
                                    // A fresh random UUID serves as the bid token, and the price
                                    // is reported in RMB.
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
                // getNetworkPlacementId returns slotId, so this is null when neither entry point
                // found slot_id.
                interstitialAd.loadAd(getNetworkPlacementId());
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Does nothing, and reports nothing, when no ad has been received or the activity is null.
        if (isAdReady() && mInterstitialAdInfo != null && activity != null) {
            mInterstitialAdInfo.showInterstitial(activity);
        }
    }

    @Override
    public boolean isAdReady() {
        // Becomes true once onAdReceive stores a non-null info, even after a failed bid, and stays
        // true after showing because only destory clears it.
        return mInterstitialAdInfo != null;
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
    public void destory() {
        // Releases the ad and the stored info and drops biddingListener, while isBidding and
        // slotId keep their values.
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
        if (mInterstitialAdInfo != null) {
            mInterstitialAdInfo.release();
            mInterstitialAdInfo = null;
        }
        biddingListener = null;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isAgreePrivacyStrategy, boolean isEUTraffic) {
        // Stored for the next initSDK call before handing the consent on to the base class.
        this.isAgreePrivacyStrategy = isAgreePrivacyStrategy;
        return super.setUserDataConsent(context, isAgreePrivacyStrategy, isEUTraffic);
    }
}
