// Stand-in for the Jiguang SSP (can't be had here): what a platform adapter's ADSuyiIniter offers the SSP; see README.
package cn.jiguang.jgssp.ad.adapter;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

import java.util.List;

public interface ADSuyiAdapterIniter {
    void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams);

    boolean inited();

    /** The loader for an ad type ("splashad", "banner", "interstitial"...), or null. */
    ADSuyiAdapterLoader<? extends ADSuyiAd<?>, ? extends ADJgAdListener<?>> getSuyiAdapterLoader(String adType);

    List<String> getSupportADSuyiSdkVersions();

    String getAdapterVersion();
}
