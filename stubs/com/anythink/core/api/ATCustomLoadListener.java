// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): an adapter's plain load result; see README.
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... ads);

    void onAdLoadError(String errorCode, String errorMsg);
}
