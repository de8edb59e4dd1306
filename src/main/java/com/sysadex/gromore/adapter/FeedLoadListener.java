/*
 * Receives the Fission SDK's feed-ad load result for one FsCustomerFeed and passes it on: errors
 * go to callLoadFail, and a non-empty list is wrapped by the feed's getAdapterNativeList and
 * reported through callLoadSuccess. Each wrapped ad is built with the context given at
 * construction.
 */
package com.sysadex.gromore.adapter;

import android.content.Context;
import android.util.Log;

import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;

import java.util.List;

class FeedLoadListener implements IFissionLoadManager.NativeLoadListener {
    final FsCustomerFeed feed;
    final Context context;

    FeedLoadListener(FsCustomerFeed feed, Context context) {
        this.feed = feed;
        this.context = context;
    }

    @Override
    public void onError(int code, String msg) {
        Log.e("FsCustomerFeed", "onError, error code = " + code + ", error msg = " + msg);
        feed.callLoadFail(code, msg);
    }

    @Override
    public void onLoad(List list) {
        // A null list and an empty list are both treated as a failure with the fixed code 393218.
        if (list != null && !list.isEmpty()) {
            Log.d("FsCustomerFeed", "onLoad list size:" + list.size());
            // Native is tested first, so a feed that reports both native and express render is
            // wrapped as native.
            if (feed.isNativeAd()) {
                Log.d("FsCustomerFeed", "onLoad ad is NativeAd:" + list.size());
                feed.callLoadSuccess(feed.getAdapterNativeList(list, context, AdType.NATIVE));
            } else if(feed.isExpressRender()){
                Log.d("FsCustomerFeed", "onLoad ad is Express Render");
                feed.callLoadSuccess(feed.getAdapterNativeList(list, context, AdType.EXPRESS));
            } else {
                Log.e("FsCustomerFeed", "not available feed ad type");
            }
        } else {
            feed.callLoadFail(393218, "load fail, saAllianceNativeFeedAdData is null");
        }
    }
}
