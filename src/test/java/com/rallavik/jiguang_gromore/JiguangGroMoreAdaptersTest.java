/*
 * Runs the splash, interstitial and reward adapters and the init config as the mediation host
 * calls them, against a stubbed SSP whose ads are queued with StagedAd.stage and handed to the
 * next load. Loaders pass through a thread pool and then post to the main looper, so each step is
 * followed by settle before events are read. Each adapter keeps an ordered events list of host
 * callbacks, and the tests also check isReadyCondition before load, after load and after
 * onDestroy. setUp clears the queue so an ad left by one test cannot fill another's load.
 */
package com.rallavik.jiguang_gromore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.StagedAd;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

/** The Jiguang SSP adapters as GroMore drives them. */
@RunWith(RobolectricTestRunner.class)
public class JiguangGroMoreAdaptersTest {
    private static final MediationCustomServiceConfig SLOT = new MediationCustomServiceConfig("jg-slot");
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        StagedAd.clear();
    }

    /** The loaders hop through the thread pool to the main looper: let both finish. */
    private static void settle() throws InterruptedException {
        // Twenty 10 ms sleeps, each followed by a looper idle: a pool task finishing within about
        // 200 ms gets its posted callbacks delivered before the assertions.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Queues one ad with the given eCPM; its served field holds the SDK ad object once a load has
     * taken it.
     */
    private static StagedAd stage(double ecpm) {
        StagedAd ad = StagedAd.ad(ecpm, "ad");
        StagedAd.stage(ad);
        return ad;
    }

    @Test
    public void configInitsTheSspWithTheHostsAppIdAndGrantedPrivacy() {
        JgCustomerConfig config = new JgCustomerConfig();
        // initializeADN hands the SSP the host's app id with privacy, location and phone-state
        // consent granted and debug off; the success callback is posted, so it appears only after
        // the idle below.
        config.initializeADN(activity, new MediationCustomInitConfig("jg-app", null), null);
        ADJgInitConfig given = ADJgSdk.getInstance().getConfig();
        assertEquals("jg-app", given.getAppId());
        assertTrue(given.isAgreePrivacyStrategy() && given.isCanUseLocation() && given.isCanUsePhoneState());
        assertFalse(given.isDebug());
        // The adapter supplies an empty OAID and reports the SSP's own version as the network SDK
        // version.
        assertEquals("", ADJgSdk.getInstance().getOAID());
        assertEquals(ADJgSdk.getInstance().getSdkVersion(), config.getNetworkSdkVersion());
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("callInitSuccess"), config.events);
    }

    @Test
    public void splashInClientBiddingReportsCentsShowsAndRelaysSkipAndClose() throws Exception {
        // With bidding type 1 the eCPM is reported in cents: 0.8 × 100 gives callLoadSuccess 80.0.
        StagedAd ad = stage(0.8);
        JgCustomerSplashAdapter splash = new JgCustomerSplashAdapter();
        splash.setBiddingType(1);
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, splash.isReadyCondition());
        splash.load(activity, new AdSlot(), SLOT);
        settle();
        assertEquals(AdIsReadyStatus.AD_IS_READY, splash.isReadyCondition());
        FrameLayout container = new FrameLayout(activity);
        splash.showAd(container);
        // Click, skip and close each map to one host callback in the order they happen, with close
        // becoming callSplashAdDismiss.
        ad.served.click();
        ad.served.skip();
        ad.served.close();
        settle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("callLoadSuccess 80.0", "callSplashAdShow", "callSplashAdClicked", "callSplashAdSkip",
                "callSplashAdDismiss"), splash.events);
        // onDestroy releases the SSP ad and returns the adapter to not ready.
        splash.onDestroy();
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, splash.isReadyCondition());
        assertTrue(ad.served.isReleased());
    }

    @Test
    public void interstitialInClientBiddingReportsCentsAndIsNotReadyAfterDestroy() throws Exception {
        // The same cents rule turns 1.5 into 150.0 in callLoadSuccess.
        StagedAd ad = stage(1.5);
        CustomerInterstitialAdapter interstitial = new CustomerInterstitialAdapter();
        interstitial.setBiddingType(1);
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, interstitial.isReadyCondition());
        interstitial.load(activity, new AdSlot(), SLOT);
        settle();
        assertEquals(AdIsReadyStatus.AD_IS_READY, interstitial.isReadyCondition());
        interstitial.showAd(activity);
        ad.served.click();
        ad.served.close();
        settle();
        assertEquals(Arrays.asList("callLoadSuccess 150.0", "callInterstitialShow", "callInterstitialAdClick", "callInterstitialClosed"),
                interstitial.events);
        interstitial.onDestroy();
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, interstitial.isReadyCondition());
    }

    @Test
    public void rewardPlainLoadRelaysVideoEventsAndVerifiesTheReward() throws Exception {
        StagedAd ad = stage(2.35);
        CustomerRewardAdapter reward = new CustomerRewardAdapter();
        // No bidding type is set, so callLoadSuccess carries no price.
        reward.load(activity, new AdSlot(), SLOT);
        settle();
        assertEquals(AdIsReadyStatus.AD_IS_READY, reward.isReadyCondition());
        reward.showAd(activity);
        ad.served.videoComplete();
        // The reward becomes a verify callback with true, amount 0.0 and a null name; the video
        // error is relayed without its code 5001 or message.
        ad.served.reward();
        ad.served.videoError(5001, "decode");
        ad.served.click();
        ad.served.close();
        settle();
        assertEquals(Arrays.asList("callLoadSuccess", "callRewardVideoAdShow", "callRewardVideoComplete",
                "callRewardVideoRewardVerify true 0.0 null", "callRewardVideoError", "callRewardVideoAdClick",
                "callRewardVideoAdClosed"), reward.events);
        reward.onDestroy();
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, reward.isReadyCondition());
    }

    @Test
    public void nonActivityContextFailsWithMinusOneAndSspErrorsPassThrough() throws Exception {
        MediationCustomLoader[] loaders = {new JgCustomerSplashAdapter(), new CustomerInterstitialAdapter(), new CustomerRewardAdapter()};
        for (MediationCustomLoader loader : loaders) {
            // An application context is not an Activity, so each of the three loaders fails with
            // -1 and the fixed message below instead of requesting an ad.
            loader.load(activity.getApplicationContext(), new AdSlot(), SLOT);
        }
        settle();
        for (MediationCustomLoader loader : loaders) {
            assertEquals(Arrays.asList("callLoadFail -1 PelveLio Context must be Activity"), loader.events);
        }
        // An SSP error keeps its own code and message when passed to the host.
        StagedAd.stage(StagedAd.error(-1003, "network error"));
        CustomerInterstitialAdapter interstitial = new CustomerInterstitialAdapter();
        interstitial.load(activity, new AdSlot(), SLOT);
        settle();
        assertEquals(Arrays.asList("callLoadFail -1003 network error"), interstitial.events);
    }

    @Test
    public void withoutServiceConfigNothingLoads() throws Exception {
        stage(1);
        MediationCustomLoader[] loaders = {new JgCustomerSplashAdapter(), new CustomerInterstitialAdapter(), new CustomerRewardAdapter()};
        for (MediationCustomLoader loader : loaders) {
            loader.load(activity, new AdSlot(), null);
        }
        settle();
        for (MediationCustomLoader loader : loaders) {
            assertTrue(loader.events.isEmpty());
        }
        // The ad staged at the start is still queued, so none of the three loaders asked for it.
        assertNotNull(StagedAd.take());
    }
}
