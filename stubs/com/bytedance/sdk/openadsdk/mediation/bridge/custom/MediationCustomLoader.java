// Stand-in for the GroMore mediation host (can't be had here): what every custom ad loader shares: host settings, load result; see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

public abstract class MediationCustomLoader extends MediationCustomEvents {
    private int biddingType;
    protected boolean hostLoaded;

    /** Host setting: 1 is client bidding. */
    public void setBiddingType(int biddingType) { this.biddingType = biddingType; }

    public int getBiddingType() { return biddingType; }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return hostLoaded ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onDestroy() { hostLoaded = false; }

    /**
     * Here a load success only sets hostLoaded, which isReadyCondition reads, and logs the call;
     * in GroMore this call reports the loaded ad to the mediation host.
     */
    public void callLoadSuccess() { hostLoaded = true; record("callLoadSuccess"); }

    public void callLoadSuccess(double price) { hostLoaded = true; record("callLoadSuccess", price); }

    public void callLoadFail(int code, String msg) { record("callLoadFail", code, msg); }
}
