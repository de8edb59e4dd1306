// Stand-in for the Fission ad SDK (can't be had here): a loaded reward video ad; see README.
package com.zm.fissionsdk.api.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface IFissionRewardVideo extends IFission {
    void showReward(Activity activity);

    void setRewardInteractionListener(RewardVideoInteractionListener listener);

    interface RewardVideoInteractionListener {
        void onClick(View view);
        void onClose();
        void onShow();
        void onShowFailed(int code, String msg);
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, Bundle reason);
    }
}
