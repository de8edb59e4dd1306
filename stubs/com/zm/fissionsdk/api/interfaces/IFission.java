// Stand-in for the Fission ad SDK (can't be had here): what every Fission ad has; see README.
package com.zm.fissionsdk.api.interfaces;

public interface IFission {
    double getECpm();

    void destroy();

    interface VideoListener {
        void onVideoPlay();
        void onVideoPause();
        void onVideoComplete();
        void onVideoError(int errorCode, String errorMsg);
        void onVideoContinuePlay();
    }
}
