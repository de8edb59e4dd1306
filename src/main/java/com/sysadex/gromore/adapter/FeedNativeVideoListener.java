/*
 * Maps each video playback event of the self-rendered feed ad to the matching video callback on
 * FsFeedNativeAd. bindVideoListener installs it during construction when an SDK ad is present.
 */
package com.sysadex.gromore.adapter;

import android.util.Log;

import com.zm.fissionsdk.api.interfaces.IFission;

class FeedNativeVideoListener implements IFission.VideoListener {
    final FsFeedNativeAd feedAd;

    FeedNativeVideoListener(FsFeedNativeAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public void onVideoPlay() {
        Log.i("FsFeedNativeAd", "onVideoStart");
        feedAd.callVideoStart();
    }


    @Override
    public void onVideoPause() {
        Log.i("FsFeedNativeAd", "onVideoPause");
        feedAd.callVideoPause();
    }

    @Override
    public void onVideoComplete() {
        Log.i("FsFeedNativeAd", "onVideoCompleted");
        feedAd.callVideoCompleted();
    }

    @Override
    public void onVideoError(int errorCode, String errorMsg) {
        Log.e("FsFeedNativeAd", "onVideoError");
        feedAd.callVideoError(errorCode, "onVideoError");
    }

    @Override
    public void onVideoContinuePlay() {
        Log.i("FsFeedNativeAd", "onVideoResume");
        // The SDK's continue-play event is reported as a resume.
        feedAd.callVideoResume();
    }
}
