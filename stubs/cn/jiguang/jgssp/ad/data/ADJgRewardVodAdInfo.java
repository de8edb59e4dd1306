// Stand-in for the Jiguang SSP (can't be had here): a loaded reward video ad; see README.
package cn.jiguang.jgssp.ad.data;

import android.app.Activity;

public interface ADJgRewardVodAdInfo extends ADJgAdInfo {
    boolean isReady();

    void showRewardVod(Activity activity);
}
