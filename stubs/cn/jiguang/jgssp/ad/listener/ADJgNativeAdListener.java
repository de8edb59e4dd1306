// Stand-in for the Jiguang SSP (can't be had here): native ad events; see README.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

import java.util.List;

public interface ADJgNativeAdListener extends ADJgAdListener<ADJgNativeAdInfo> {
    void onAdReceive(List<ADJgNativeAdInfo> adInfoList);

    void onRenderFailed(ADJgNativeAdInfo adInfo, ADJgError error);
}
