// Stand-in for the Jiguang SSP (can't be had here): an adapter's loader for one ad type; see README.
package cn.jiguang.jgssp.ad.adapter;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public interface ADSuyiAdapterLoader<A extends ADSuyiAd, L extends ADJgAdListener> {
    void loadAd(A suyiAd, ADSuyiAdapterParams adapterParams, L listener);

    void onPaused();

    void onResumed();

    void release();
}
