// Stand-in for the Jiguang SSP (can't be had here): a loader that can bid: init with the SSP's state, then bid; see README.
package cn.jiguang.jgssp.bid.manager;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;

public interface ADSuyiBidManager {
    void init(ADSuyiPlatformPosId platformPosId, String extrasAdapterVersion, ADSuyiBidParams bidParams);

    void bid(ADSuyiBidAdapterCallback callback);
}
