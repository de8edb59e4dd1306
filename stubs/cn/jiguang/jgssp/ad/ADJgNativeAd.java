// Stand-in for the Jiguang SSP (can't be had here): native ad: serves one express or feed info (StagedAd.express); see README.
package cn.jiguang.jgssp.ad;

import android.app.Activity;

import cn.jiguang.jgssp.StagedAd;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class ADJgNativeAd extends ADSuyiAd<ADJgNativeAdListener> {
    private ADJgExtraParams localExtraParams;

    public ADJgNativeAd(Activity activity) {
        super(activity);
    }

    public void setLocalExtraParams(ADJgExtraParams params) {
        localExtraParams = params;
    }

    public ADJgExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public void loadAd(String posId) {
        load(posId);
    }

    @Override
    protected void onLoaded(StagedAd staged, String posId, ADJgNativeAdListener listener) {
        List<ADJgNativeAdInfo> list = new ArrayList<>();
        list.add(staged.express ? new ServedAdInfo.Express(this, posId, staged) : new ServedAdInfo.Feed(this, posId, staged));
        listener.onAdReceive(list);
    }
}
