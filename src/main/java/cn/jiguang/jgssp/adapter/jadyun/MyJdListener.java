/*
 * Receives JADSplash load, render, exposure, click, close and countdown callbacks and forwards
 * them to a jgssp splash listener. setSplashAd must run first, so that countdown events arrive and
 * onLoadSuccess can wrap the ad in a SplashAdInfo. Exposure, click and countdown report nothing
 * until that SplashAdInfo exists. Load failures are posted to the main thread and reported as a
 * failure before load success, or as a close after it. release clears the container, pending posts
 * and the ad info.
 */
package cn.jiguang.jgssp.adapter.jadyun;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.jgads.listener.BaseAdListener;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashCountDownListener;
import com.jd.ad.sdk.splash.JADSplashListener;

import java.util.ArrayList;

public class MyJdListener extends BaseAdListener<ADJgSplashAdListener> implements JADSplashListener, JADSplashCountDownListener {
    private SplashAdInfo splashAdInfo;
    private JADSplash splashAd;
    private ADSuyiSplashAdContainer splashAdContainer;
    /**
     * Main-thread handler for load-failure reports; release sets it to null, which turns later
     * failures into no-ops.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Countdown values already forwarded; created on the first tick that is reported.
     */
    private ArrayList<Integer> adTickList;
    /**
     * Zero turns off onADTick forwarding entirely; any other value turns it on.
     */
    private int skipViewType;
    /**
     * Holds the last countdown value from the SDK, stored even when ticks are not forwarded.
     */
    private int millisUntilFinished;

    public MyJdListener(ADJgSplashAd suyiAd, ADSuyiSplashAdContainer container, String pid, ADJgSplashAdListener listener, int skipViewType) {
        super(pid, listener);
        this.splashAdContainer = container;
        this.skipViewType = skipViewType;
    }

    public void setSplashAd(JADSplash splashAd) {
        this.splashAd = splashAd;
        // Registering here is what makes the SDK call onCountdown on this listener.
        this.splashAd.setCountDownListener(this);
    }


    @Override
    public void onRenderFailure(int code, String msg) {
        ADJgLogUtil.d("jdad:onRenderFailure");
        if (getAdListener() != null) {
            ADJgLogUtil.d(msg);
            // A render failure is reported as a close, not a failure, and splashAdInfo may still
            // be null if load success never ran.
            getAdListener().onAdClose(splashAdInfo);
        }
    }

    @Override
    public void onRenderSuccess(View view) {
        ADJgLogUtil.d("jdad:onRenderSuccess");
        // The rendered view is added to the container before the receive callback fires.
        splashAdContainer.addView(view);
        getAdListener().onAdReceive(splashAdInfo);
    }

    @Override
    public void onLoadSuccess() {
        ADJgLogUtil.d("jdad:onLoadSuccess");
        if (getAdListener() == null) {
            return;
        }
        if (splashAdContainer == null) {
            return;
        }
        // Wraps whatever splashAd holds, so setSplashAd must have run before the load succeeds.
        splashAdInfo = new SplashAdInfo(getPlatformPosId());
        splashAdInfo.setAdapterAdInfo(splashAd);
        // Hands the container the same jgssp listener that this class forwards to.
        splashAdContainer.setSplashAdListener(getAdListener());

    }


    @Override
    public void onLoadFailure(int code, String message) {
        ADJgLogUtil.d("jdad:onLoadFailure:" + message);
        if (handler == null) {
            return;
        }
        // Before load success this is a load failure; afterwards the ad is closed
        handler.post(() -> {
            // splashAdInfo is read when the posted task runs, not when the failure arrived.
            if (splashAdInfo == null) {
                super.onAdFailed(code, message);
            } else if (getAdListener() != null) {
                ADJgLogUtil.d(message);
                getAdListener().onAdClose(splashAdInfo);
            }
        });
    }

    @Override
    public void onExposure() {
        if (getAdListener() == null) {
            return;
        }
        // An exposure before load success has no ad info to report and is dropped.
        if (splashAdInfo == null) {
            return;
        }
        ADJgLogUtil.d("jdad:onExposure");
        getAdListener().onAdExpose(splashAdInfo);
    }

    @Override
    public void onClick() {
        if (getAdListener() == null) {
            return;
        }
        if (splashAdInfo == null) {
            return;
        }
        getAdListener().onAdClick(splashAdInfo);
    }


    @Override
    public void onClose() {
        ADJgLogUtil.d("jdad:onClose");
        if (getAdListener() == null) {
            return;
        }
        getAdListener().onAdClose(splashAdInfo);
    }


    @Override
    public void release() {
        // The base state is released first; clearing the handler's queue then stops a posted
        // failure report from running after release.
        super.release();
        ADJgLogUtil.d("jdad:release");
        splashAdContainer = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (splashAdInfo != null) {
            splashAdInfo.release();
            splashAdInfo = null;
        }
    }

    @Override
    public void onCountdown(int millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
        if (this.skipViewType == 0) {
            return;
        }
        if (getAdListener() == null) {
            return;
        }
        if (splashAdInfo == null) {
            return;
        }
        if (adTickList == null) {
            adTickList = new ArrayList<>();
        }
        // Report each countdown value only once
        if (adTickList.contains(millisUntilFinished)) {
            return;
        }
        getAdListener().onADTick(millisUntilFinished);
        adTickList.add(millisUntilFinished);
    }

}
