// Stand-in for the Fission ad SDK (can't be had here): a loaded interstitial ad; see README.
package com.zm.fissionsdk.api.interfaces;

import android.app.Activity;
import android.view.View;

public interface IFissionInterstitial extends IFission {
    void showInterstitial(Activity activity);

    void setInterstitialInteractionListener(InterstitialInteractionListener listener);

    interface InterstitialInteractionListener {
        void onClick(View view);
        void onClose();
        void onShow();
        void onShowFailed(int code, String msg);
    }
}
