/*
 * Loads feed ads for the mediation SDK from the Fission SDK. load checks the config, then through
 * ThreadUtils2.executeTask builds a slot for one ad with the configured slot id and calls
 * loadNative with a FeedLoadListener. That listener calls back into getAdapterNativeList to wrap
 * each returned ad as an express or native mediation ad before success is reported.
 */
package com.sysadex.gromore.adapter;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

import java.util.ArrayList;
import java.util.List;

/**
 *  FsCustomerFeed 信息流广告
 */
public class FsCustomerFeed extends MediationCustomNativeLoader {
    private static final String TAG = "FsCustomerFeed";

    /**
     * Requested ad count per load; getAdapterNativeList still wraps every item the SDK returns.
     */
    private static final int mAdCount = 1;

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        // A null config stops the load at once with code 393220, before any task is queued.
        if (mediationCustomServiceConfig == null) {
            Log.d(TAG, "load Fail MediationCustomServiceConfig  == null");
            callLoadFail(393220, "please check config");
            return;
        }
        Log.d(TAG, "onLoad ADNNetworkName:" + mediationCustomServiceConfig.getADNNetworkSlotId());

        ThreadUtils2.executeTask(() -> {
            FissionSlot.Builder slotBuilder = new FissionSlot.Builder()
                        .setContext(context)
                        .setSlotType(1)
                        .setSlotId(mediationCustomServiceConfig.getADNNetworkSlotId())
                        .setCount(mAdCount);
                FissionSdk.getLoadManager().loadNative(slotBuilder.build(), new FeedLoadListener(this, context));
            });
    }

    /**
     * 添加信息流广告adapter对象
     *
     * @param nativeAdList         列表
     * @param context              上下文
     * @param type                 样式类型
     */
    final List getAdapterNativeList(List<IFissionNative> nativeAdList, final Context context, AdType type) {
        // The returned list keeps the order of nativeAdList, one wrapper per input ad; an empty
        // input gives an empty list.
        List mGMAdapterList = new ArrayList();

        for (IFissionNative nativeAd : nativeAdList) {
            final MediationCustomNativeAd ad;
            if (type == AdType.EXPRESS) {
                ad = new FsFeedExpressAd(context, nativeAd);
            } else {
                ad = new FsFeedNativeAd(context, nativeAd);
            }
            // client bidding reports each ad's eCPM as its price
            if (isClientBidding()) {
                ad.setBiddingPrice(nativeAd.getECpm());
            }
            mGMAdapterList.add(ad);
        }
        return mGMAdapterList;
    }

    public boolean isClientBidding() {
        // Compares the bidding type from the mediation base class with 1; only that value turns on
        // price setting.
        return (getBiddingType() == 1);
    }
}
