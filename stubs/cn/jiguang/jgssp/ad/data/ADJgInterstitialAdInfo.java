// Stand-in for the Jiguang SSP (can't be had here): a loaded interstitial ad; see README.
package cn.jiguang.jgssp.ad.data;

import android.app.Activity;

public interface ADJgInterstitialAdInfo extends ADJgAdInfo {
    boolean isReady();

    void showInterstitial(Activity activity);
}
