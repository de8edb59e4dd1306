/*
 * Drives the splash adapter and the init config through the calls the mediation host makes,
 * against stubbed SDK classes whose ads are queued with stage and read back through servedBy,
 * params and dataRef. Load results arrive on the main looper, so one idle delivers them, while
 * init and showAd pass through a thread pool and need settle. Each adapter records what it tells
 * the host in an ordered events list, and the tests compare those lists exactly.
 */
package com.rallavik.iflytek_gromore_cutom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.shu.priory.IFLYAdSDK;
import com.shu.priory.IFLYSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

/** The iFlytek adapters as GroMore drives them. */
@RunWith(RobolectricTestRunner.class)
public class IflyTekGroMoreTest {
    /**
     * One slot config reused by every load; withoutServiceConfigNothingLoads passes null instead
     * to show that load needs it.
     */
    private static final MediationCustomServiceConfig SLOT = new MediationCustomServiceConfig("ifly-slot");
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Init and showAd go through the thread pool: let it finish and deliver what it posted. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of a 10 ms sleep followed by a main-looper idle give pool tasks about 200
        // ms to finish; anything they post later misses the asserted lists.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Queues an ad for the next splash load; after that load, servedBy on the returned handle
     * holds the splash ad it created.
     */
    private static IFLYAdSDK.Staged stage(double price) {
        IFLYAdSDK.Staged ad = IFLYAdSDK.Staged.ad(price, "iflytek");
        IFLYAdSDK.stage(ad);
        return ad;
    }

    @Test
    public void configInitsTheSdkOnThePoolOnlyWithAContext() throws Exception {
        IflyTekCustomerConfig config = new IflyTekCustomerConfig();
        // A null context makes initializeADN return without initialising the SDK or sending any
        // event, as the empty check below shows.
        config.initializeADN(null, null, null);
        settle();
        assertTrue(config.events.isEmpty());
        config.initializeADN(activity, new MediationCustomInitConfig("ifly-app", null), null);
        settle();
        assertEquals(Arrays.asList("callInitSuccess"), config.events);
        assertTrue(IFLYAdSDK.inited);
    }

    @Test
    public void biddingSplashReportsCentsSetsSettleTypeAndMapsLoseReasons() throws Exception {
        IFLYAdSDK.Staged staged = stage(1.5);
        IflyTekCustomerSplash splash = new IflyTekCustomerSplash();
        // Bidding type 1 makes load report its price in cents and set settle_type to 1: the staged
        // 1.5 × 100 becomes the callLoadSuccess 150.0 asserted below.
        splash.setBiddingType(1);
        splash.load(activity, new AdSlot(), SLOT);
        ShadowLooper.idleMainLooper();
        IFLYSplashAd ad = staged.servedBy;
        assertEquals("1", ad.params.get("settle_type"));
        FrameLayout container = new FrameLayout(activity);
        splash.showAd(container);
        settle();
        assertEquals(1, container.getChildCount());
        // Lose reasons 1, 2 and 3 reach the SDK as codes 101, 106 and 105, in that order, per the
        // dataRef assertion.
        for (int reason = 1; reason <= 3; reason++) {
            splash.receiveBidResult(false, 2.0, reason, null);
        }
        ad.click();
        ad.timeOver();
        ShadowLooper.idleMainLooper();
        // This win comes after timeOver dismissed the ad, and the dataRef assertion expects no
        // onBiddingSuccess for it, whereas in the plain test a win before the skip does reach the
        // SDK.
        splash.receiveBidResult(true, 2.0, 0, null);
        assertEquals(Arrays.asList("onBiddingFailure 101 fail reason", "onBiddingFailure 106 fail reason",
                "onBiddingFailure 105 fail reason"), ad.dataRef.events);
        assertEquals(Arrays.asList("callLoadSuccess 150.0", "callSplashAdShow", "callSplashAdClicked", "callSplashAdDismiss"),
                splash.events);
    }

    @Test
    public void plainSplashReportsNoPriceAndAWinReachesTheSdk() {
        IFLYAdSDK.Staged staged = stage(1.5);
        IflyTekCustomerSplash splash = new IflyTekCustomerSplash();
        splash.load(activity, new AdSlot(), SLOT);
        ShadowLooper.idleMainLooper();
        IFLYSplashAd ad = staged.servedBy;
        // With no bidding type set, no settle_type is passed and callLoadSuccess carries no price.
        assertFalse(ad.params.containsKey("settle_type"));
        splash.receiveBidResult(true, 2.0, 0, null);
        ad.skip();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("onBiddingSuccess"), ad.dataRef.events);
        // Never shown, so no show is reported.
        assertEquals(Arrays.asList("callLoadSuccess", "callSplashAdDismiss"), splash.events);
    }

    @Test
    public void failuresPassTheSdkCodeAndANullErrorIsCodeZero() throws Exception {
        IFLYAdSDK.Staged failed = IFLYAdSDK.Staged.error(70300, "network error");
        IFLYAdSDK.stage(failed);
        IflyTekCustomerSplash splash = new IflyTekCustomerSplash();
        splash.load(activity, new AdSlot(), SLOT);
        ShadowLooper.idleMainLooper();
        // A second failure with a null error is reported as code 0 and message null, after the
        // staged 70300 error.
        failed.servedBy.listener.onAdFailed(null);
        FrameLayout container = new FrameLayout(activity);
        splash.showAd(container);
        settle();
        // After a failed load, showAd adds nothing to the container.
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("callLoadFail 70300 network error", "callLoadFail 0 null"), splash.events);
    }

    @Test
    public void withoutServiceConfigNothingLoads() {
        IFLYAdSDK.Staged staged = stage(1);
        IflyTekCustomerSplash splash = new IflyTekCustomerSplash();
        splash.load(activity, new AdSlot(), null);
        ShadowLooper.idleMainLooper();
        assertTrue(splash.events.isEmpty());
        // With a null service config the staged ad is never requested, so it stays queued for the
        // next load.
        assertNull(staged.servedBy);
        new IflyTekCustomerSplash().load(activity, new AdSlot(), SLOT);
        // servedBy is set here with no looper idle, so the SDK request happens inside load itself.
        assertTrue(staged.servedBy != null);
    }
}
