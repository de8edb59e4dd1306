// Stand-in for the JD (jadyun) ad SDK (can't be had here): splash countdown callback; see README.
package com.jd.ad.sdk.splash;

public interface JADSplashCountDownListener {
    void onCountdown(int millisUntilFinished);
}
