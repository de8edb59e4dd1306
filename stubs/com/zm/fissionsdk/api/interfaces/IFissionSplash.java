// Stand-in for the Fission ad SDK (can't be had here): a loaded splash ad; see README.
package com.zm.fissionsdk.api.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface IFissionSplash extends IFission {
    void showSplash(ViewGroup container);

    void setSplashInteractionListener(SplashInteractionListener listener);

    interface SplashInteractionListener {
        void onPresent();
        void onClick(View view);
        void onSkip();
        void onClose();
        void onShow();
        void onShowFailed(int code, String msg);
    }
}
