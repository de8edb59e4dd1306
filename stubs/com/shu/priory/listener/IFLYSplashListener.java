// Stand-in for the iFlytek ad SDK (can't be had here): splash callbacks; see README.
package com.shu.priory.listener;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;

public interface IFLYSplashListener {
    void onAdFailed(AdError error);

    void onAdLoaded(SplashDataRef ref);

    void onAdExposure();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();

    void onConfirm();

    void onCancel();

    void onDownloading();
}
