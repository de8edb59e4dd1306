/*
 * Receives the SDK's reward video load result and records it on FsCustomerRewardVideo. A non-empty
 * result stores the first ad, its eCPM and the loadResult flag that IsReadyCallable reads, and
 * then reports success. Errors, cache failures and an empty result report a load failure. Once the
 * material is cached, the reward video object becomes the ad's interaction listener and the cache
 * callback fires.
 */
package com.sysadex.gromore.adapter;

import android.util.Log;

import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;

import java.util.List;

class RewardVideoLoadCallback implements IFissionLoadManager.RewardVideoLoadListener {
    final FsCustomerRewardVideo rewardVideo;

    RewardVideoLoadCallback(FsCustomerRewardVideo rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    @Override
    public void onError(int error, String msg) {
        Log.e("FsCustomerRewardVideo", "onAdError, error code = " + error + ", error msg = " + msg);
        rewardVideo.callLoadFail(error,msg);
    }

    @Override
    public void onLoad(List loadList) {
        if (loadList != null && !loadList.isEmpty()) {
            // Only the first loaded ad is kept. The fields are set before success is reported, so
            // any readiness check made in response already sees the ad.
            rewardVideo.mFissionRewardVideo = (IFissionRewardVideo)loadList.get(0);
            rewardVideo.eCpm = String.valueOf(rewardVideo.mFissionRewardVideo.getECpm());
            rewardVideo.loadResult = true;
            Log.d("FsCustomerRewardVideo", "onLoad list size:" + loadList.size() + "    eCpm:" + rewardVideo.eCpm);
            // Under client bidding, getECpm() is passed along with the success; otherwise success
            // is reported without it.
            if (rewardVideo.isClientBidding()) {
                rewardVideo.callLoadSuccess(rewardVideo.getECpm());
            } else {
                rewardVideo.callLoadSuccess();
            }
        } else {
            rewardVideo.callLoadFail(393218, "load fail, saRewardVideoAd is null");
        }

    }

    @Override
    public void onMaterialCacheFailed(int error, String msg) {
        Log.d("FsCustomerRewardVideo", "onMaterialCacheFailed code:" + error + " msg:" + msg);
        rewardVideo.callLoadFail(error,msg);
    }

    @Override
    public void onMaterialCached() {
        Log.d("FsCustomerRewardVideo", "onMaterialCached");
        if(rewardVideo.mFissionRewardVideo != null){
            rewardVideo.mFissionRewardVideo.setRewardInteractionListener(rewardVideo);
        }
        rewardVideo.callAdVideoCache();
    }
}
