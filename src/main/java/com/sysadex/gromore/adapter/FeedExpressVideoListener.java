/*
 * Forwards each video playback event from the SDK's express feed ad to the matching video callback
 * on FsFeedExpressAd, one to one, and logs each event under the same tag.
 */
package com.sysadex.gromore.adapter;

import android.util.Log;

import com.zm.fissionsdk.api.interfaces.IFission;

class FeedExpressVideoListener implements IFission.VideoListener {
    final FsFeedExpressAd expressAd;

    FeedExpressVideoListener(FsFeedExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void onVideoPlay() {
        Log.i("FsFeedExpressAd", "onVideoPlay");
        expressAd.callVideoStart();
    }

    @Override
    public void onVideoPause() {
        Log.i("FsFeedExpressAd", "onVideoPause");
        expressAd.callVideoPause();
    }

    @Override
    public void onVideoComplete() {
        Log.i("FsFeedExpressAd", "onVideoComplete");
        expressAd.callVideoCompleted();
    }

    @Override
    public void onVideoError(int errorCode, String errorMsg) {
        Log.e("FsFeedExpressAd", "onVideoError");
        // The SDK's error code and message pass through unchanged.
        expressAd.callVideoError(errorCode, errorMsg);
    }

    @Override
    public void onVideoContinuePlay() {
        Log.i("FsFeedExpressAd", "onVideoContinuePlay");
        // The SDK's continue-play event is reported as a resume.
        expressAd.callVideoResume();
    }
}
