// Stand-in for the Jiguang SSP (can't be had here): the events every ad listener gets; T is the ad info it is told about; see README.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.error.ADJgError;

public interface ADJgAdListener<T> {
    void onAdExpose(T adInfo);

    void onAdClick(T adInfo);

    void onAdClose(T adInfo);

    void onAdFailed(ADJgError error);
}
