/*
 * Checks the TopOn custom adapters built on the JG SSP: the shared InitManager and the banner,
 * interstitial, native and reward adapters. The setup clears InitManager's singleton and the
 * StagedAd queue, so each test starts with no init state and nothing staged. A test stages SSP
 * results, calls the adapter's load or bidding entry, idles the main looper and compares the
 * adapter's recorded events or bid result. JGATInitManager is not reset between tests, so a test
 * that depends on its settings sets them first.
 */
package com.pelvelio.ad.sdk.topon.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.StagedAd;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.api.ATNativePrepareInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdaptersTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // InitManager is a process-wide singleton: every test starts from a fresh one.
        Field f = InitManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        // The field is private and static, so reflection with setAccessible is needed to null it.
        f.set(null, null);
        // Only InitManager and the staged ads are cleared; JGATInitManager keeps values from
        // earlier tests.
        StagedAd.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Map<String, Object> extras(String appId) {
        Map<String, Object> m = new HashMap<>();
        // Leaving app_id out is how tests reach the "app_id is null" paths.
        if (appId != null) {
            m.put("app_id", appId);
        }
        m.put("slot_id", "slot-1");
        return m;
    }

    private static StagedAd stage(double ecpm, String title) {
        StagedAd ad = StagedAd.ad(ecpm, title);
        // The staged ad is returned so the test can fire served-ad events such as click and close.
        StagedAd.stage(ad);
        return ad;
    }

    /**
     * Each result is recorded as the name followed by "ok" or by the error message.
     */
    private static MediationInitCallback callback(List<String> got, String name) {
        return new MediationInitCallback() {
            @Override
            public void onSuccess() {
                got.add(name + " ok");
            }

            @Override
            public void onFail(String errorMsg) {
                got.add(name + " " + errorMsg);
            }
        };
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Events after the bid line (its token is random). */
    private static List<String> after(ATBaseAdAdapter adapter, int from) {
        // This is a view backed by events, so it shows later events only when read again.
        return adapter.events.subList(from, adapter.events.size());
    }

    @Test
    public void initSdkSharesOneResultWithQueuedCallersAndRetries() {
        JGATInitManager settings = JGATInitManager.getInstance();
        settings.setAgreePrivacyStrategy(true);
        settings.setOaid("oaid-7");
        InitManager manager = InitManager.getInstance();
        List<String> got = new ArrayList<>();

        manager.initSDK(activity, extras(null), callback(got, "a"));
        // A missing app_id fails at once, before any init starts or the looper runs.
        assertEquals(Collections.singletonList("a app_id is null"), got);

        // An empty id fails in the SSP: both callers queued during that init hear it.
        manager.initSDK(activity, extras(""), callback(got, "b"));
        // This call arrives while b's init is pending, so it shares b's failure despite its valid
        // id.
        manager.initSDK(activity, extras("app-1"), callback(got, "c"));
        idle();
        assertEquals(Arrays.asList("a app_id is null", "b -1:appId is empty", "c -1:appId is empty"), got);

        got.clear();
        // After the failure a new init starts, so a failed result is not cached.
        manager.initSDK(activity, extras("app-1"), callback(got, "d"));
        manager.initSDK(activity, extras(null), callback(got, "e"));
        // Both callers wait for the pending init, and e's null id is not checked while one is
        // running.
        assertTrue(got.isEmpty());
        idle();
        assertEquals(Arrays.asList("d ok", "e ok"), got);
        // The app id and the JGATInitManager settings are expected in the SSP config after
        // success.
        assertEquals("app-1", ADJgSdk.getInstance().getConfig().getAppId());
        assertTrue(ADJgSdk.getInstance().getConfig().isAgreePrivacyStrategy());
        assertEquals("oaid-7", ADJgSdk.getInstance().getOAID());

        manager.initSDK(activity, extras(null), callback(got, "f"));
        // Once init has succeeded, a later call answers at once, even with a null app id.
        assertEquals("f ok", got.get(2));
    }

    @Test
    public void bannerLoadsIntoItsViewAndReportsUserEvents() {
        StagedAd staged = stage(1.5, "Banner");
        BannerAdapter adapter = new BannerAdapter();
        adapter.loadCustomNetworkAd(activity, extras("app-1"), new HashMap<>());
        idle();
        FrameLayout view = (FrameLayout) adapter.getBannerView();
        // The banner view is expected to hold the staged title as its first child.
        assertEquals("Banner", ((TextView) view.getChildAt(0)).getText().toString());

        staged.served.click();
        staged.served.close();
        idle();
        adapter.destory();
        // destory drops the banner view and is expected to log releaseLoadResource.
        assertNull(adapter.getBannerView());
        assertEquals(Arrays.asList("onAdCacheLoaded", "onBannerAdShow", "onBannerAdClicked", "onBannerAdClose",
                "releaseLoadResource"), adapter.events);
    }

    @Test
    public void interstitialShowsAndIsNotReadyAfterDestory() {
        StagedAd staged = stage(3, "Inter");
        InterstitialAdapter adapter = new InterstitialAdapter();
        adapter.loadCustomNetworkAd(activity, extras("app-1"), new HashMap<>());
        idle();
        assertTrue(adapter.isAdReady());

        adapter.show(activity);
        staged.served.click();
        staged.served.close();
        idle();
        assertEquals(Arrays.asList("onAdCacheLoaded", "onInterstitialAdShow", "onInterstitialAdClicked",
                "onInterstitialAdClose"), adapter.events);
        adapter.destory();
        // After destory the adapter is no longer ready.
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void nativeFeedBidHandsBackFeedAdWithMaterialAndClicks() {
        StagedAd staged = stage(0.5, "Feed title");
        staged.desc = "Feed desc";
        staged.ctaText = "Open";
        staged.imageUrl = "img.png";
        NativeAdapter adapter = new NativeAdapter();
        adapter.startBiddingRequest(activity, extras("app-1"), new HashMap<>(), adapter.bidListener);
        idle();
        assertTrue(adapter.bidResult.isSuccess);
        // The native bid price equals the staged 0.5, with no conversion.
        assertEquals(0.5, adapter.bidResult.price, 0);
        NativeFeedAd ad = (NativeFeedAd) adapter.resultAd;
        assertEquals("Feed title", ad.getTitle());
        assertEquals("Feed desc", ad.getDescriptionText());
        assertEquals("Open", ad.getCallToActionText());
        assertEquals("img.png", ad.getMainImageUrl());
        // A feed ad exposes no media view, unlike the express case below.
        assertNull(ad.getAdMediaView());

        FrameLayout container = new FrameLayout(activity);
        FrameLayout root = new FrameLayout(activity);
        container.addView(root);
        View cta = new View(activity);
        ATNativePrepareInfo info = new ATNativePrepareInfo();
        info.setClickViewList(Collections.singletonList(cta));
        ad.prepare(container, info);
        // Clicking a view from the prepare info's click list is expected to log notifyAdClicked,
        // after the impression.
        cta.performClick();
        idle();
        assertEquals(Arrays.asList("notifyAdImpression", "notifyAdClicked"), ad.events);
    }

    @Test
    public void nativeExpressLoadRendersAndClosesAsDislike() {
        StagedAd staged = stage(1, "Express");
        staged.express = true;
        NativeAdapter adapter = new NativeAdapter();
        adapter.loadCustomNetworkAd(activity, extras("app-1"), new HashMap<>());
        idle();
        // The load event names the class of the ad handed back.
        assertEquals(Collections.singletonList("onAdCacheLoaded NativeExpressAd"), adapter.events);
        NativeExpressAd ad = (NativeExpressAd) adapter.resultAd;
        assertTrue(ad.isNativeExpress());
        assertNotNull(ad.getAdMediaView(new FrameLayout(activity)));

        ad.prepare(new FrameLayout(activity), new ATNativePrepareInfo());
        staged.served.close();
        idle();
        // Closing an express ad is expected to report a dislike click.
        assertEquals(Arrays.asList("prepare", "notifyAdImpression", "notifyAdDislikeClick"), ad.events);
        adapter.destory();
        // destory is expected to destroy the ad as its fourth event.
        assertEquals("destroy", ad.events.get(3));
    }

    @Test
    public void rewardBidOffersEcpmInRmbThenPlaysAndRewards() {
        StagedAd staged = stage(2.0, "Reward");
        // Consent is set to false here so that only the adapter's consent can turn it on.
        JGATInitManager.getInstance().setAgreePrivacyStrategy(false);
        RewardAdapter adapter = new RewardAdapter();
        adapter.setUserDataConsent(activity, true, false);
        assertTrue(adapter.startBiddingRequest(activity, extras("app-1"), new HashMap<>(), adapter.bidListener));
        idle();
        // The SSP is inited with the consent the adapter was given.
        assertTrue(ADJgSdk.getInstance().getConfig().isAgreePrivacyStrategy());
        assertTrue(adapter.bidResult.isSuccess);
        assertEquals(2.0, adapter.bidResult.price, 0);
        assertEquals(ATAdConst.CURRENCY.RMB, adapter.bidResult.currency);
        // The token is random, so only its presence is checked and after() skips the bid line.
        assertFalse(adapter.bidResult.token.isEmpty());

        adapter.show(activity);
        staged.served.reward();
        staged.served.videoComplete();
        staged.served.close();
        idle();
        assertEquals(Arrays.asList("onRewardedVideoAdPlayStart", "onReward", "onRewardedVideoAdPlayEnd",
                "onRewardedVideoAdClosed"), after(adapter, 1));
        adapter.destory();
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void loadErrorsReachTheLoadListener() {
        BannerAdapter noAppId = new BannerAdapter();
        noAppId.loadCustomNetworkAd(activity, extras(null), new HashMap<>());
        // This fails at once, with no idle, as -1001.
        assertEquals(Collections.singletonList("onAdLoadError -1001 app_id is null"), noAppId.events);

        RewardAdapter notActivity = new RewardAdapter();
        notActivity.loadCustomNetworkAd(activity.getApplication(), extras("app-1"), new HashMap<>());
        idle();
        // An application context is rejected with -1.
        assertEquals(Collections.singletonList("onAdLoadError -1 context is null or context must be Activity"), notActivity.events);

        StagedAd.stage(StagedAd.error(4001, "no fill"));
        InterstitialAdapter sspError = new InterstitialAdapter();
        sspError.loadCustomNetworkAd(activity, extras("app-1"), new HashMap<>());
        idle();
        assertEquals(Collections.singletonList("onAdLoadError 4001 no fill"), sspError.events);

        StagedAd staged = stage(1, "Video");
        RewardAdapter playError = new RewardAdapter();
        playError.loadCustomNetworkAd(activity, extras("app-1"), new HashMap<>());
        idle();
        staged.served.videoError(7, "decode");
        idle();
        // A play error is expected as -1 with the SSP's message, while the SSP's own code 7 is
        // dropped.
        assertEquals(Arrays.asList("onAdCacheLoaded", "onRewardedVideoAdPlayFailed -1 decode"), playError.events);
    }

    @Test
    public void bidErrorsReachTheBiddingListener() {
        BannerAdapter noAppId = new BannerAdapter();
        noAppId.startBiddingRequest(activity, extras(null), new HashMap<>(), noAppId.bidListener);
        InterstitialAdapter interNoAppId = new InterstitialAdapter();
        interNoAppId.startBiddingRequest(activity, extras(null), new HashMap<>(), interNoAppId.bidListener);
        assertEquals("app_id is null", noAppId.bidResult.errorMsg);
        // A missing app_id fails both bids at once.
        assertEquals("app_id is null", interNoAppId.bidResult.errorMsg);

        BannerAdapter notActivity = new BannerAdapter();
        notActivity.startBiddingRequest(activity.getApplication(), extras("app-1"), new HashMap<>(), notActivity.bidListener);
        idle();
        assertEquals("context is null or context must be Activity", notActivity.bidResult.errorMsg);

        stage(0, "Free");
        InterstitialAdapter zero = new InterstitialAdapter();
        zero.startBiddingRequest(activity, extras("app-1"), new HashMap<>(), zero.bidListener);
        idle();
        assertFalse(zero.bidResult.isSuccess);
        // A zero-priced ad fails the bid rather than bidding 0.
        assertEquals("adInfo is null", zero.bidResult.errorMsg);

        StagedAd.stage(StagedAd.error(5002, "timeout"));
        NativeAdapter sspError = new NativeAdapter();
        sspError.startBiddingRequest(activity, extras("app-1"), new HashMap<>(), sspError.bidListener);
        idle();
        assertEquals("timeout", sspError.bidResult.errorMsg);
        // The SSP's message passes through, and the failure is the only event recorded.
        assertEquals(1, sspError.events.size());
    }
}
