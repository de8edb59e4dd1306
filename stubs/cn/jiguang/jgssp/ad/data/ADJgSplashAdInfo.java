// Stand-in for the Jiguang SSP (can't be had here): a loaded splash ad; see README.
package cn.jiguang.jgssp.ad.data;

import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

public interface ADJgSplashAdInfo extends ADJgAdInfo {
    void showSplash(ADSuyiSplashAdContainer container);

    boolean isReady();

    boolean hasShown();

    boolean hasExpired();
}
