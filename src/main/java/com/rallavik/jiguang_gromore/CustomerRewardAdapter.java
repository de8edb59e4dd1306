/*
 * Adapts an ADJg reward-video ad to the mediation custom reward-video loader. load hands its work
 * to ThreadUtils2.executeThenPost, and that work rejects a non-Activity context, builds the ad,
 * attaches a listener and requests the network slot id. The listener turns load, exposure, click,
 * close, playback error, completion and reward events into base-class callbacks, and onAdReceive
 * stores the ad info. showAd and isReadyCondition read that shared field, so they only act after
 * an ad has arrived. onDestroy releases both SDK objects and clears them.
 */
package com.rallavik.jiguang_gromore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.sysadex.gromore.adapter.ThreadUtils2;

import java.util.Map;

/**
 * 激励视频广告
 * 定义一个类继承 MediationCustomRewardVideoLoader ，实现抽象方法，并在重写的方法中调用父类对应的回调方法，上报广告事件。
 */
public class CustomerRewardAdapter extends MediationCustomRewardVideoLoader {

    /**
     * SDK ad object created per load; it owns the listener and is released in onDestroy.
     */
    private ADJgRewardVodAd rewardAd;

    /**
     * Set only by onAdReceive; null until an ad arrives and again after onDestroy.
     */
    private ADJgRewardVodAdInfo rewardAdInfo;


    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        ThreadUtils2.executeThenPost(new Runnable() {
            @Override
            public void run() {
                //context参数必须是Activity
                if (!(context instanceof Activity)) {
                    // Code -1 is this adapter's own failure code, reported before any SDK object
                    // exists.
                    callLoadFail(-1, "PelveLio Context must be Activity");
                    return;
                }
                rewardAd = new ADJgRewardVodAd((Activity) context);
                rewardAd.setListener(new ADJgRewardVodAdListener() {
                    @Override
                    public void onAdReceive(ADJgRewardVodAdInfo adInfo) {
                        rewardAdInfo = adInfo;
                        // Client bidding passes a price with the success callback: an eCPM of 2.35
                        // yuan becomes 235.0 cents. adInfo is used for the price here, and it is
                        // the same object just stored in rewardAdInfo.
                        if (isClientBidding()) {
                            if (rewardAdInfo != null) {
                                double ecpm = adInfo.getECPM(); //单位：元
                                callLoadSuccess(PriceUtil.toCent(ecpm)); //客户端竞价ecpm的单位：分
                            } else {
                                callLoadSuccess();
                            }
                        } else {
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onVideoError(ADJgRewardVodAdInfo adInfo, ADJgError error) {
                        // A playback error goes to the video-error callback, not to callLoadFail,
                        // because the ad had already loaded.
                        callRewardVideoError(); //视频播放失败回调
                    }

                    @Override
                    public void onAdExpose(ADJgRewardVodAdInfo adInfo) {
                        callRewardVideoAdShow(); //展示广告回调
                    }

                    @Override
                    public void onReward(ADJgRewardVodAdInfo adInfo) {
                        //上报奖励验证通过
                        callRewardVideoRewardVerify(new MediationRewardItem() {
                            @Override
                            public boolean rewardVerify() {
                                return true;
                            }

                            @Override
                            public float getAmount() {
                                return 0;
                            }

                            @Override
                            public String getRewardName() {
                                return null;
                            }

                            @Override
                            public Map<String, Object> getCustomData() {
                                return null;
                            }
                        });
                    }

                    @Override
                    public void onAdClick(ADJgRewardVodAdInfo adInfo) {
                        callRewardVideoAdClick(); //广告点击回调
                    }

                    @Override
                    public void onAdClose(ADJgRewardVodAdInfo adInfo) {
                        callRewardVideoAdClosed(); //广告关闭回调
                    }

                    @Override
                    public void onAdFailed(ADJgError adError) {
                        // Forwards the SDK error code and message unchanged as the load failure.
                        callLoadFail(adError.getCode(), adError.getError()); //广告拉取失败回调
                    }


                    @Override
                    public void onVideoCache(ADJgRewardVodAdInfo adInfo) {
                    }

                    @Override
                    public void onVideoComplete(ADJgRewardVodAdInfo adInfo) {
                        callRewardVideoComplete(); //监听广告播放全部完成回调
                    }

                });
                // With a null config no request is sent, so none of the listener callbacks above
                // run for this load.
                if (serviceConfig != null) {
                    rewardAd.loadAd(serviceConfig.getADNNetworkSlotId());
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        Log.i(Const.TAG, "showAd " + Thread.currentThread().toString());
        // Does nothing if no ad arrived, the activity is null or the activity is finishing.
        if (rewardAdInfo != null && activity != null && !activity.isFinishing()) {
            rewardAdInfo.showRewardVod(activity);
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Ready needs both a received ad and the SDK reporting it ready.
        if (rewardAdInfo != null && rewardAdInfo.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onDestroy() {
        // The base class is cleaned up first, then each SDK object is released once and nulled, so
        // repeated calls skip the release.
        super.onDestroy();
        if (rewardAd != null) {
            rewardAd.release();
            rewardAd = null;
        }

        if (rewardAdInfo != null) {
            rewardAdInfo.release();
            rewardAdInfo = null;
        }
    }

    @Override
    public void receiveBidResult(boolean bidSuccess, double winnerPrice, int loseReason,
                                 Map<String, Object> extraInfo) {
    }

    /**
     * Bidding type 1 is the only value treated as client bidding; it decides whether onAdReceive
     * reports a price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }
}
