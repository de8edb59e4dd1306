/*
 * Adapter that plugs ADJgRewardVodAd rewarded video into the mediation framework's
 * CustomRewardVideoAdapter contract. Both entry points, a plain load and a client-side bidding
 * request, record the slot id and initialize the network through InitManager; on success they call
 * startLoad, which builds the ad on the main thread and loads the slot. The isBidding flag decides
 * whether load results go to biddingListener or mLoadListener, while playback events always go to
 * mImpressionListener. A received ADJgRewardVodAdInfo makes the adapter ready and is what show()
 * plays; destory releases both objects.
 */
package com.pelvelio.ad.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;
import java.util.UUID;

public class RewardAdapter extends CustomRewardVideoAdapter {

    private String slotId;
    private ADJgRewardVodAd rewardAd;
    /**
     * Set on every onAdReceive; its presence alone is what isAdReady reports.
     */
    private ADJgRewardVodAdInfo mRewardAdInfo;
    /**
     * Defaults to false and is only updated by setUserDataConsent, so consent reaches initSDK only
     * if that call comes before loading.
     */
    private boolean isAgreePrivacyStrategy;
    /**
     * Set by startBiddingRequest and never cleared in this class, so once true it routes every
     * later load result of this instance to biddingListener.
     */
    private boolean isBidding;
    private ATBiddingListener biddingListener;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // The slot id comes only from serverExtras. If the key is absent, slotId keeps its earlier
        // value, which is null on first use, and that value is what loadAd receives through
        // getNetworkPlacementId.
        if (serverExtras.containsKey("slot_id")) {
            slotId = (String) serverExtras.get("slot_id");
        }

        // Initialization failures on the plain load path are reported with code -1001 and the
        // SDK's message.
        InitManager.getInstance().initSDK(context, serverExtras, isAgreePrivacyStrategy, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context);
            }

            @Override
            public void onFail(String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("-1001", message);
                }
            }
        });
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        isBidding = true;
        this.biddingListener = biddingListener;
        if (serverExtras.containsKey("slot_id")) {
            slotId = (String) serverExtras.get("slot_id");
        }

        // Here a failed initialization is reported as a failed bid rather than as a load error.
        InitManager.getInstance().initSDK(context, serverExtras, isAgreePrivacyStrategy, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context);
            }

            @Override
            public void onFail(String message) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
                }
            }
        });
        // Returns true whether or not initialization later succeeds; the outcome arrives only
        // through biddingListener.
        return true;
    }

    private void startLoad(final Context context) {
        // Creating the ad, attaching its listener and calling loadAd all happen on the main
        // thread.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The ad object is built from an Activity; a null context also fails this
                // instanceof test, and the failure goes to whichever listener isBidding selects.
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
                rewardAd = new ADJgRewardVodAd((Activity) context);
                rewardAd.setListener(new ADJgRewardVodAdListener() {
                    @Override
                    public void onAdExpose(ADJgRewardVodAdInfo adInfo) {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayStart();
                        }
                    }

                    @Override
                    public void onAdClick(ADJgRewardVodAdInfo adInfo) {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayClicked();
                        }
                    }

                    @Override
                    public void onAdClose(ADJgRewardVodAdInfo adInfo) {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailed(ADJgError adError) {
                        // Load failures follow the same routing: a failed bid with the SDK's
                        // message, or a load error carrying the numeric code as a string.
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
                    public void onAdReceive(ADJgRewardVodAdInfo adInfo) {
                        // Stored before any check, so isAdReady turns true even when the bid below
                        // is reported as failed for a non-positive eCPM.
                        mRewardAdInfo = adInfo;
                        if (isBidding) {
                            if (biddingListener != null) {
                                // Only a positive eCPM is offered as a bid, priced as received in
                                // RMB with a fresh random request id; otherwise the bid fails with
                                // the message shown.
                                if (adInfo != null && adInfo.getECPM() > 0) {
                                    String requestId = UUID.randomUUID().toString();
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(adInfo.getECPM(), requestId, null, ATAdConst.CURRENCY.RMB), null);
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

                    @Override
                    public void onVideoCache(ADJgRewardVodAdInfo adInfo) {

                    }

                    @Override
                    public void onVideoComplete(ADJgRewardVodAdInfo adInfo) {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayEnd();
                        }
                    }

                    @Override
                    public void onVideoError(ADJgRewardVodAdInfo adInfo, ADJgError adError) {
                        if (mImpressionListener != null) {
                            // Playback failures carry a fixed -1 code with the SDK's error
                            // message.
                            mImpressionListener.onRewardedVideoAdPlayFailed("-1", adError.getError());
                        }
                    }

                    @Override
                    public void onReward(ADJgRewardVodAdInfo adInfo) {
                        if (mImpressionListener != null) {
                            mImpressionListener.onReward();
                        }
                    }
                });
                rewardAd.loadAd(getNetworkPlacementId());
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // All three conditions must hold; otherwise the call returns without showing or reporting
        // anything.
        if (isAdReady() && mRewardAdInfo != null && activity != null) {
            mRewardAdInfo.showRewardVod(activity);
        }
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
    public boolean isAdReady() {
        return mRewardAdInfo != null;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isUserDataConsent, boolean isEURegion) {
        // Stored for the initSDK calls that later loads and bidding requests make.
        isAgreePrivacyStrategy = isUserDataConsent;
        return super.setUserDataConsent(context, isUserDataConsent, isEURegion);
    }

    @Override
    public void destory() {
        // Releases the ad object and its info and drops the bidding listener, after which
        // isAdReady is false; mLoadListener is left as it is.
        if (rewardAd != null) {
            rewardAd.release();
            rewardAd = null;
        }
        if (mRewardAdInfo != null) {
            mRewardAdInfo.release();
            mRewardAdInfo = null;
        }
        biddingListener = null;
    }
}
