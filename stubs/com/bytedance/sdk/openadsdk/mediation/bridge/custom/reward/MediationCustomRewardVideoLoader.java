// Stand-in for the GroMore mediation host (can't be had here): base of a custom reward video loader; see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public void callRewardVideoAdShow() { record("callRewardVideoAdShow"); }
    public void callRewardVideoAdClick() { record("callRewardVideoAdClick"); }
    public void callRewardVideoAdClosed() { record("callRewardVideoAdClosed"); }
    public void callRewardVideoComplete() { record("callRewardVideoComplete"); }
    public void callRewardVideoError() { record("callRewardVideoError"); }
    public void callAdVideoCache() { record("callAdVideoCache"); }

    /**
     * Here the reward's fields are only logged, so item must not be null; in GroMore this passes
     * the reward result to the host.
     */
    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        record("callRewardVideoRewardVerify", item.rewardVerify(), item.getAmount(), item.getRewardName());
    }
}
