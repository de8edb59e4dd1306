/*
 * Loads one native ad from the network SDK for the mediation framework, either as a plain load
 * reported through mLoadListener or as a client-side bid reported through the ATBiddingListener.
 * Both entry points store the slot id and initialise the SDK through the shared InitManager. On
 * success they hop to the main thread in startLoad, which builds an ADJgNativeAd and loads the
 * slot. The received ad is wrapped as NativeExpressAd or NativeFeedAd depending on its info type,
 * and later expose, click and close events from the SDK are forwarded to that wrapper. isBidding
 * decides which listener gets each result, and destory releases the SDK ad, both wrappers and the
 * bidding listener.
 */
package com.pelvelio.ad.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NativeAdapter extends CustomNativeAdapter {

    /**
     * Network slot to load; it is read from server extras and returned as the placement id that
     * loadAd receives.
     */
    private String slotId;
    private ADJgNativeAd nativeAd;
    /**
     * Personal-ads consent passed to SDK init; it only takes effect if setUserDataConsent runs
     * before a load or bid starts.
     */
    private boolean isAgreePrivacyStrategy;

    /**
     * Set once a bid request starts and not cleared anywhere here, so from then on this instance
     * sends its results and failures to biddingListener instead of mLoadListener.
     */
    private boolean isBidding;
    private ATBiddingListener biddingListener;

    /**
     * Wrappers for the most recently received ad; only the one matching the received info type is
     * set, and SDK events are routed to it.
     */
    private NativeExpressAd nativeExpressAd;
    private NativeFeedAd nativeFeedAd;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // If the key is missing, slotId keeps whatever an earlier call set, or null on the first
        // call.
        if (serverExtras.containsKey("slot_id")) {
            slotId = (String) serverExtras.get("slot_id");
        }
        // Loading only starts after init reports success; an init failure reaches the load
        // listener with code -1001 and the init message.
        InitManager.getInstance().initSDK(context, serverExtras,isAgreePrivacyStrategy,new MediationInitCallback() {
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
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras,ATBiddingListener biddingListener) {
        // Must be set before init, because startLoad and the SDK callbacks read it to choose the
        // bidding path.
        isBidding = true;
        this.biddingListener = biddingListener;
        if (serverExtras.containsKey("slot_id")) {
            slotId = (String) serverExtras.get("slot_id");
        }
        InitManager.getInstance().initSDK(context, serverExtras,isAgreePrivacyStrategy,new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context);
            }
            @Override
            public void onFail(String message) {
                // This callback captures the method parameter rather than the field, so it still
                // reports even if destory has since cleared the field.
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
                }
            }
        });
        // The method returns true as soon as init has been started; the bid outcome is delivered
        // later through the listener.
        return true;
    }

    private void startLoad(final Context context) {
        // Posted to the main thread, so the SDK ad is built and loaded there no matter which
        // thread the init success arrives on.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The SDK ad needs an Activity; any other context, or null (instanceof is false
                // for null), fails with the same message on whichever listener is active.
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
                // The ad width is the full screen width in pixels, and the media view is 24 dp
                // narrower: on a 1080-pixel screen at density 3 it is 1080 - 72 = 1008 pixels.
                int adWidth = context.getResources().getDisplayMetrics().widthPixels;
                nativeAd = new ADJgNativeAd((Activity) context);
                ADJgExtraParams extraParams = new ADJgExtraParams.Builder()
                        .adSize(new ADJgAdSize(adWidth, 0))
                        .nativeAdMediaViewSize(new ADJgAdSize((int)(adWidth-24*context.getResources().getDisplayMetrics().density)))
                        .nativeAdPlayWithMute(true)//视频静音
                        .build();

                nativeAd.setLocalExtraParams(extraParams);
                // A single listener serves this load and its later events; it branches on
                // isBidding for results and on the info's concrete type for events.
                nativeAd.setListener(new ADJgNativeAdListener() {

                    @Override
                    public void onAdReceive(List<ADJgNativeAdInfo> adInfoList) {
                        if (isBidding) {
                            if (biddingListener != null) {
                                // Only the first ad in the list is used; a null or empty list is
                                // reported as a failed bid.
                                if (adInfoList != null && !adInfoList.isEmpty()) {
                                    ADJgNativeAdInfo nativeAdInfo = adInfoList.get(0);
                                    // Express and feed infos get different wrappers, and each
                                    // wrapper is kept in a field so later expose, click and close
                                    // events can reach it.
                                    if(nativeAdInfo instanceof ADJgNativeExpressAdInfo){
                                        // Each win gets a fresh random token; the price is the
                                        // ad's eCPM, given in RMB.
                                        String bidId = UUID.randomUUID().toString();
                                        nativeExpressAd = new NativeExpressAd(context, (ADJgNativeExpressAdInfo) nativeAdInfo);
                                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(nativeAdInfo.getECPM(), bidId, null, ATAdConst.CURRENCY.RMB), nativeExpressAd);
                                    }else if(nativeAdInfo instanceof ADJgNativeFeedAdInfo){
                                        String bidId = UUID.randomUUID().toString();
                                        nativeFeedAd = new NativeFeedAd(context, (ADJgNativeFeedAdInfo) nativeAdInfo);
                                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(nativeAdInfo.getECPM(), bidId, null, ATAdConst.CURRENCY.RMB), nativeFeedAd);
                                    }
                                } else {
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("adInfo no ad"), null);
                                }
                            }
                        } else {
                            // Plain load: the wrapper is handed over as the loaded ad, and a null
                            // or empty list is reported with code -1002.
                            if (mLoadListener != null) {
                                if (adInfoList != null && !adInfoList.isEmpty()) {
                                    ADJgNativeAdInfo nativeAdInfo = adInfoList.get(0);
                                    if(nativeAdInfo instanceof ADJgNativeExpressAdInfo){
                                        nativeExpressAd = new NativeExpressAd(context, (ADJgNativeExpressAdInfo) nativeAdInfo);
                                        mLoadListener.onAdCacheLoaded(nativeExpressAd);
                                    }else if(nativeAdInfo instanceof ADJgNativeFeedAdInfo){
                                        nativeFeedAd = new NativeFeedAd(context, (ADJgNativeFeedAdInfo) nativeAdInfo);
                                        mLoadListener.onAdCacheLoaded(nativeFeedAd);
                                    }
                                } else {
                                    mLoadListener.onAdLoadError("-1002", "adInfo no ad");
                                }
                            }
                        }
                    }

                    @Override
                    public void onRenderFailed(ADJgNativeAdInfo adInfo, ADJgError error) {
                        // The code and message are turned into strings with + "", so a null
                        // message arrives as the text null.
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(error.getCode()+"", error.getError()+"");
                        }
                    }

                    @Override
                    public void onAdExpose(ADJgNativeAdInfo adInfo) {
                        // Events go to the wrapper that matches the info's type, which turns them
                        // into framework impression, click and dislike notifications; after
                        // destory the wrappers are null and the events are dropped.
                        if(adInfo instanceof ADJgNativeExpressAdInfo){
                            if(nativeExpressAd!=null){
                                nativeExpressAd.onAdExpose(adInfo);
                            }
                        }else if(adInfo instanceof ADJgNativeFeedAdInfo){
                            if(nativeFeedAd!=null){
                                nativeFeedAd.onAdExpose(adInfo);
                            }
                        }
                    }

                    @Override
                    public void onAdClick(ADJgNativeAdInfo adInfo) {
                        if(adInfo instanceof ADJgNativeExpressAdInfo){
                            if(nativeExpressAd!=null){
                                nativeExpressAd.onAdClick(adInfo);
                            }
                        }else if(adInfo instanceof ADJgNativeFeedAdInfo){
                            if(nativeFeedAd!=null){
                                nativeFeedAd.onAdClick(adInfo);
                            }
                        }
                    }

                    @Override
                    public void onAdClose(ADJgNativeAdInfo adInfo) {
                        if(adInfo instanceof ADJgNativeExpressAdInfo){
                            if(nativeExpressAd!=null){
                                nativeExpressAd.onAdClose(adInfo);
                            }
                        }else if(adInfo instanceof ADJgNativeFeedAdInfo){
                            if(nativeFeedAd!=null){
                                nativeFeedAd.onAdClose(adInfo);
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(ADJgError error) {
                        // A failed bid carries only the message, while a failed load carries both
                        // the code and the message as strings.
                        if (isBidding) {
                            if (biddingListener != null) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error.getError()), null);
                            }
                        } else {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError(error.getCode() + "", error.getError() + "");
                            }
                        }
                    }
                });
                // Loads the slot taken from server extras; the results arrive in the listener
                // above.
                nativeAd.loadAd(getNetworkPlacementId());
            }
        });
    }

    @Override
    public String getNetworkPlacementId() {
        // Null until a load or bid call finds slot_id in server extras.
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
    public boolean setUserDataConsent(Context context, boolean personalAds, boolean nonPersonalAds) {
        // Only the personal-ads flag is kept, and it is read at the next initSDK call; the
        // framework's own consent handling still runs through super.
        isAgreePrivacyStrategy = personalAds;
        return super.setUserDataConsent(context, personalAds, nonPersonalAds);
    }

    @Override
    public void destory() {
        // Each object is released and its field nulled, so calling destory again does nothing
        // more; clearing biddingListener also silences the field-based bid reports inside the SDK
        // listener.
        if (nativeAd != null) {
            nativeAd.release();
            nativeAd = null;
        }
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        if (nativeFeedAd != null) {
            nativeFeedAd.destroy();
            nativeFeedAd = null;
        }
        biddingListener = null;
    }
}
