// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): where an adapter sends its bid; see README.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad);
}
