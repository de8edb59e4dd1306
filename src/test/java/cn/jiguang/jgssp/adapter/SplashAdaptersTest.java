/*
 * Drives the iflytek, jadyun and youtui splash loaders and the jadyun listener against staged SDK
 * stubs, with a fresh activity, container and splash ad for each test. A test stages results,
 * loads or bids, idles the main looper and checks what Recorder heard. The bidding tests check the
 * bid price each platform reports and that a later loadAd announces the ad fetched for the bid.
 * Other tests cover how failures split between the listener and the bid callback, and that a
 * released ad or one without a container fetches nothing.
 */
package cn.jiguang.jgssp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.adapter.iflytek.loader.SplashAdLoader;
import cn.jiguang.jgssp.adapter.jadyun.MyJdListener;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;

import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;
import com.shu.priory.IFLYAdSDK;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** iflytek, jadyun and youtui splash, driven as the SSP drives their loaders. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdaptersTest {
    private final Recorder rec = new Recorder();
    private Activity activity;
    private ADSuyiSplashAdContainer container;
    private ADJgSplashAd ad;
    private ADJgSplashAdListener listener;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new ADSuyiSplashAdContainer(activity);
        activity.setContentView(container);
        // The container is the activity's content view, so the ad views the loaders add can be
        // counted on it.
        ad = new ADJgSplashAd(activity, container);
        listener = rec.listener(ADJgSplashAdListener.class);
        // The loop ends only once next() returns null, so no stale jadyun result reaches this
        // test.
        while (JADYunSdk.next() != null) {
            // Nothing staged by an earlier test is left over.
        }
        // The youtui loaders expect the alliance SDK to be set up before they load.
        SAAllianceAdSdk.init("app", activity, null);
    }

    private static ADSuyiAdapterParams params(String platform, boolean bid) {
        return new ADSuyiAdapterParams(new ADSuyiPlatform(platform, "app"), new ADSuyiPlatformPosId("pos", bid));
    }

    /**
     * Stages one iflytek result, runs a bid to completion and returns the loader for a later
     * loadAd.
     */
    private SplashAdLoader iflytekBidder(IFLYAdSDK.Staged staged) {
        IFLYAdSDK.stage(staged);
        SplashAdLoader loader = new SplashAdLoader();
        loader.init(null, "", new ADSuyiBidParams(ad, params("iflytek", true), listener));
        loader.bid(rec.callback());
        ShadowLooper.idleMainLooper();
        return loader;
    }

    @Test
    public void iflytekBidFetchesOnceAndTheLaterLoadAdDeliversThatAd() {
        // 2.5 is expected back as "bid 2.5", with no division.
        IFLYAdSDK.Staged staged = IFLYAdSDK.Staged.ad(2.5, "ifly");
        SplashAdLoader loader = iflytekBidder(staged);
        rec.bid.getNotice().sendWinNotice(new ArrayList<>());
        // loadAd is expected to announce the bid-time ad with onAdReceive, and showSplash then
        // adds onAdExpose.
        loader.loadAd(ad, params("iflytek", true), listener);
        ((ADJgSplashAdInfo) rec.info).showSplash(container);
        staged.servedBy.click();
        // A skip is expected to report onAdSkip and then onAdClose.
        staged.servedBy.skip();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("bid 2.5", "onAdReceive", "onAdExpose", "onAdClick", "onAdSkip", "onAdClose"), rec.events);
        // After the win, the served ad is expected to carry settle_type "1" in its params.
        assertEquals("1", staged.servedBy.params.get("settle_type"));
    }

    @Test
    public void iflytekBidFailuresGoToTheBidCallbackAndA5004AfterLoadIsAlsoReportedOnTheRef() {
        IFLYAdSDK.Staged free = IFLYAdSDK.Staged.ad(0, "free");
        iflytekBidder(free);
        IFLYSplashListener sdk = free.servedBy.listener;
        // Here a null ref, then a ref priced 3.0, then a 5004 failure arrive at the bid's
        // listener.
        sdk.onAdLoaded(null);
        SplashDataRef ref = new SplashDataRef(3.0);
        sdk.onAdLoaded(ref);
        sdk.onAdFailed(new AdError(5004, "no ad"));
        ShadowLooper.idleMainLooper();
        // Four bid-callback events are expected for four outcomes: the zero-priced staged ad, the
        // null ref, the ref priced 3.0 and the failure after it.
        assertEquals(Arrays.asList("bidFailed iflytek -20119", "bidFailed iflytek -1", "bid 3.0", "bidFailed iflytek 5004"), rec.events);
        // The failure after a load is also expected on the ref as onBiddingFailure, with its code
        // and message.
        assertEquals(Collections.singletonList("onBiddingFailure 5004 no ad"), ref.events);
    }

    @Test
    public void iflytekFailureBeforeReceiveFailsAndAfterReceiveClosesInstead() {
        IFLYAdSDK.stage(IFLYAdSDK.Staged.error(70200, "no fill"));
        new SplashAdLoader().loadAd(ad, params("iflytek", false), listener);
        ShadowLooper.idleMainLooper();
        IFLYAdSDK.Staged staged = IFLYAdSDK.Staged.ad(1.0, "ifly");
        IFLYAdSDK.stage(staged);
        new SplashAdLoader().loadAd(ad, params("iflytek", false), listener);
        ShadowLooper.idleMainLooper();
        // This failure comes after onAdReceive, so it is expected as onAdClose rather than
        // onAdFailed.
        staged.servedBy.listener.onAdFailed(new AdError(70201, "render failed"));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onAdFailed 70200", "onAdReceive", "onAdClose"), rec.events);
    }

    @Test
    public void jadyunBidReportsPriceOfTheLoadedAdInYuanAndLoadAdAnnouncesItAgain() {
        cn.jiguang.jgssp.adapter.jadyun.SplashAdLoader loader = new cn.jiguang.jgssp.adapter.jadyun.SplashAdLoader();
        JADYunSdk.stage(JADYunSdk.Staged.ad(1500, "jd"));
        // Loading before the bid already receives, rewards and exposes the jadyun ad.
        loader.loadAd(ad, params("jadyun", true), listener);
        ShadowLooper.idleMainLooper();
        // The bid reuses the loaded ad; the staged 1500 is expected as 15.0.
        loader.bid(rec.callback());
        loader.loadAd(ad, params("jadyun", true), listener);
        JADSplash jd = (JADSplash) ((ADJgBaseAdInfo<?, ?>) rec.info).getAdapterAdInfo();
        jd.click();
        jd.close();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onAdReceive", "onReward", "onAdExpose", "bid 15.0", "onAdReceive", "onAdClick", "onAdClose"), rec.events);
        // The second loadAd repeats only onAdReceive; the container must still hold a single view.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void youtuiBidDividesEcpmBy100AndSkipClosesTheSplash() {
        cn.jiguang.jgssp.adapter.youtui.SplashAdLoader loader = new cn.jiguang.jgssp.adapter.youtui.SplashAdLoader();
        SAAllianceAdSdk.stage(SAAllianceAdSdk.Staged.ad(2500, "youtui"));
        loader.loadAd(ad, params("youtui", true), listener);
        ShadowLooper.idleMainLooper();
        loader.bid(rec.callback());
        // The staged 2500 is bid as 25.0 after the plain load.
        loader.loadAd(ad, params("youtui", true), listener);
        loader.getMSASplashAd().skip();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onAdReceive", "onAdExpose", "bid 25.0", "onAdReceive", "onAdSkip", "onAdClose"), rec.events);
        // One child means the repeat loadAd adds no second splash view.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void youtuiEmptyFillTimeoutAndErrorEachFailTheLoad() {
        SAAllianceAdSdk.stage(SAAllianceAdSdk.Staged.empty());
        SAAllianceAdSdk.stage(SAAllianceAdSdk.Staged.timeout());
        SAAllianceAdSdk.stage(SAAllianceAdSdk.Staged.error(7001, "no fill"));
        cn.jiguang.jgssp.adapter.youtui.SplashAdLoader loader = new cn.jiguang.jgssp.adapter.youtui.SplashAdLoader();
        // Three loads use the three staged outcomes, and the expected codes follow the staging
        // order.
        for (int i = 0; i < 3; i++) {
            loader.loadAd(ad, params("youtui", false), listener);
        }
        ShadowLooper.idleMainLooper();
        // A bid after the failed loads fetches anew and hears that load's failure.
        loader.bid(rec.callback());
        ShadowLooper.idleMainLooper();
        // The 40001 failure of the bid's fetch reaches both the listener and the bid callback.
        assertEquals(Arrays.asList("onAdFailed -98", "onAdFailed -99", "onAdFailed 7001", "onAdFailed 40001",
                "bidFailed youtui 40001"), rec.events);
    }

    @Test
    public void jadyunAndYoutuiBidBeforeAnyLoadAdFetchesAndAnswersTheBid() {
        JADYunSdk.stage(JADYunSdk.Staged.ad(1500, "jd"));
        JADYunSdk.stage(JADYunSdk.Staged.error(40004, "no fill"));
        SAAllianceAdSdk.stage(SAAllianceAdSdk.Staged.ad(2500, "youtui"));
        for (ADSuyiBidManager bidder : Arrays.asList(new cn.jiguang.jgssp.adapter.jadyun.SplashAdLoader(),
                new cn.jiguang.jgssp.adapter.jadyun.SplashAdLoader(), new cn.jiguang.jgssp.adapter.youtui.SplashAdLoader())) {
            // Every bidder, the youtui one included, gets params named "jadyun", and that name
            // appears in the jadyun failure.
            bidder.init(null, "", new ADSuyiBidParams(ad, params("jadyun", true), listener));
            bidder.bid(rec.callback());
            ShadowLooper.idleMainLooper();
        }
        // Without an earlier loadAd, bid fetches on its own. The jadyun success reports its bid
        // between onAdReceive and onReward, the jadyun error is heard by both sides, and youtui
        // reports the bid before receive and expose.
        assertEquals(Arrays.asList("onAdReceive", "bid 15.0", "onReward", "onAdExpose", "onAdFailed 40004",
                "bidFailed jadyun 40004", "bid 25.0", "onAdReceive", "onAdExpose"), rec.events);
    }

    @Test
    public void jdListenerAnnouncesTheRenderedSplash() {
        JADYunSdk.stage(JADYunSdk.Staged.ad(900, "jd"));
        // The listener is built by hand, so it is set on the splash ad and passed to loadAd.
        MyJdListener jdListener = new MyJdListener(ad, container, "pos", listener, 0);
        JADSplash jd = new JADSplash(activity, new JADSlot.Builder().setSlotID("pos").build());
        jdListener.setSplashAd(jd);
        jd.loadAd(jdListener);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onAdReceive", "onAdExpose"), rec.events);
    }

    @Test
    public void releasedAdOrMissingContainerLoadsNothing() {
        JADYunSdk.stage(JADYunSdk.Staged.ad(100, "unused"));
        // This splash ad is built without a container, and it is expected to load nothing.
        new cn.jiguang.jgssp.adapter.jadyun.SplashAdLoader().loadAd(new ADJgSplashAd(activity), params("jadyun", false), listener);
        ad.release();
        new cn.jiguang.jgssp.adapter.youtui.SplashAdLoader().loadAd(ad, params("youtui", false), listener);
        ShadowLooper.idleMainLooper();
        assertTrue(rec.events.isEmpty());
        // The staged jadyun ad is still queued, so neither loader fetched.
        assertTrue(JADYunSdk.next() != null);
    }
}
