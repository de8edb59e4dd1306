// Stand-in for the huiying (haorui) ad SDK (can't be had here): interstitial callbacks; see README.
package cn.haorui.sdk.core.ad.interstitial;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onAdError(int code, String message);
}
