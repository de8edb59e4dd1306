/*
 * Adapts a third-party interstitial loader to the host SDK's loader and bidding contracts. There
 * are two ways in, and both lead to startLoad. In the direct path, loadAd stores the ad, params
 * and listener itself. In the bidding path, init first pulls those values from the bid params, and
 * bid then stores the callback and starts the load. requestLoad builds a
 * HuiyingInterstitialListener and an InterstitialAdLoader. When a bid callback is set and a
 * listener already exists, a later load is handed to that listener instead of creating a new
 * loader; release destroys the loader.
 */
package cn.jiguang.jgssp.adapter.huiying.loader;

import cn.haorui.sdk.core.ad.interstitial.InterstitialAdLoader;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.huiying.listener.HuiyingInterstitialListener;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

public class MyInterstitialAdLoader implements ADSuyiAdapterLoader<ADJgInterstitialAd, ADJgInterstitialAdListener>, ADSuyiBidManager {
    private ADJgInterstitialAd interstitialAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgInterstitialAdListener adListener;
    private HuiyingInterstitialListener interstitialListener;

    private InterstitialAdLoader adLoader;
    /**
     * A non-null value means the load runs in bidding mode; it is handed to each new listener and
     * enables the repeat-load shortcut in requestLoad.
     */
    private ADSuyiBidAdapterCallback bidCallback;
    @Override
    public void onResumed() {

    }
    @Override
    public void onPaused() {

    }

    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        // The callback is stored before loading so that requestLoad passes it on. If init has not
        // supplied an ad, params and listener, startLoad returns without loading.
        bidCallback = callback;
        startLoad();
    }

    @Override
    public void init(ADSuyiPlatformPosId adSuyiPlatformPosId, String adapterVersion, ADSuyiBidParams bidParams) {
        // A null bidParams leaves every field unchanged. The ad and listener are replaced only
        // when they have the expected types, while adapterParams is always overwritten.
        if (null != bidParams) {
            if (bidParams.getSuyiAd() instanceof ADJgInterstitialAd) {
                interstitialAd = (ADJgInterstitialAd) bidParams.getSuyiAd();
            }
            adapterParams = bidParams.getAdapterParams();
            if (bidParams.getListener() instanceof ADJgInterstitialAdListener) {
                adListener = (ADJgInterstitialAdListener) bidParams.getListener();
            }
        }
    }

    @Override
    public void release() {
        if (null != adLoader) {
            // The field is cleared after destroy, so a second release call does nothing.
            adLoader.destroy();
            adLoader = null;
        }
    }

    @Override
    public void loadAd(ADJgInterstitialAd adJgInterstitialAd, ADSuyiAdapterParams adSuyiAdapterParams, ADJgInterstitialAdListener adJgInterstitialAdListener) {
        this.interstitialAd = adJgInterstitialAd;
        this.adapterParams = adSuyiAdapterParams;
        this.adListener = adJgInterstitialAdListener;
        startLoad();
    }

    private void startLoad() {
        // If any check here fails, the method returns silently, and no callback reports the
        // skipped load.
        if (!ADJgAdUtil.isReleased(interstitialAd)) {
            if (null != adapterParams && null != adapterParams.getPlatform() && null != adapterParams.getPlatformPosId()) {
                // Without a listener there is no way to report a result, so the request is not
                // made.
                if (null == adListener) {
                    return;
                }
                ADSuyiPlatformPosId suyiPlatformPosId = adapterParams.getPlatformPosId();
                requestLoad(interstitialAd, adListener, suyiPlatformPosId);
            }
        }
    }

    private void requestLoad(ADJgInterstitialAd jgInterstitialAd, ADJgInterstitialAdListener jgInterstitialAdListener, ADSuyiPlatformPosId suyiPlatformPosId) {
        // During bidding, a listener that already exists is reused instead of loading again
        if (null != bidCallback && this.interstitialListener != null) {
            this.interstitialListener.handleRepeatLoad();
            return;
        }
        // A fresh listener is created for each real load. In the loadAd path bidCallback can be
        // null, and the listener receives that null.
        this.interstitialListener = new HuiyingInterstitialListener(suyiPlatformPosId.getPlatformPosId(), jgInterstitialAdListener, bidCallback);
        adLoader = new InterstitialAdLoader(
                    jgInterstitialAd.getActivity(),
                    suyiPlatformPosId.getPlatformPosId(),
                    interstitialListener
            );
            // The result arrives asynchronously through interstitialListener, not through a return
            // value.
            adLoader.loadAd();

    }
}
