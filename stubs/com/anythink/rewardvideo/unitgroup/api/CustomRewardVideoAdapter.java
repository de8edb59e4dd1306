// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): base of a reward video adapter; records its events; see README.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    /**
     * Each event here is only recorded and logged; in TopOn these calls reach the host's listener
     * for the shown ad.
     */
    protected CustomRewardedVideoEventListener mImpressionListener = new CustomRewardedVideoEventListener() {
        @Override
        public void onRewardedVideoAdPlayStart() {
            record("onRewardedVideoAdPlayStart");
        }

        @Override
        public void onRewardedVideoAdPlayClicked() {
            record("onRewardedVideoAdPlayClicked");
        }

        @Override
        public void onRewardedVideoAdPlayEnd() {
            record("onRewardedVideoAdPlayEnd");
        }

        @Override
        public void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg) {
            record("onRewardedVideoAdPlayFailed " + errorCode + " " + errorMsg);
        }

        @Override
        public void onRewardedVideoAdClosed() {
            record("onRewardedVideoAdClosed");
        }

        @Override
        public void onReward() {
            record("onReward");
        }
    };

    public abstract void show(Activity activity);

    public abstract boolean isAdReady();
}
