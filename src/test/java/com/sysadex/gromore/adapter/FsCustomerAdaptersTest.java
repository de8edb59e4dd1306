/*
 * Runs each adapter in the package, from init through splash, interstitial, reward video and feed,
 * through load, show and user events against a stubbed SDK that takes queued FissionAd fills from
 * FissionSdk.stage. Work passes through a thread pool and back to the main looper, so settle polls
 * both until they are quiet before any assertion. Every adapter and each native ad it returns keep
 * an ordered events list of host callbacks, which the tests compare exactly, including prices,
 * codes and messages. Views are attached under screen, the activity's content view, so show and
 * view-based callbacks can fire.
 */
package com.sysadex.gromore.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.zm.fissionsdk.api.FissionAd;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.interfaces.IFissionRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class FsCustomerAdaptersTest {
    private Activity activity;
    private FrameLayout screen;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        activity.setContentView(screen);
    }

    /** Runs the main looper until ThreadUtils2's pool is quiet and nothing is left posted. */
    private static void settle() throws Exception {
        // The pool is a private static field, so it is read by reflection; if that field is
        // renamed, every call to settle fails.
        Field field = ThreadUtils2.class.getDeclaredField("executor");
        field.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
        // Idles first, then waits, and repeats while a pool task is running, a task is queued or
        // the main looper still has messages, so it returns only once all three are quiet.
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !ShadowLooper.shadowMainLooper().isIdle());
    }

    /**
     * Every fill has the title Noodles and two image URLs; the first, a.jpg, is the one native ads
     * report as their image URL.
     */
    private static FissionAd ad(double eCpm, int materialType) {
        FissionAd ad = new FissionAd();
        ad.eCpm = eCpm;
        ad.materialType = materialType;
        ad.title = "Noodles";
        ad.imageList = Arrays.asList("a.jpg", "b.jpg");
        return ad;
    }

    /**
     * Stages the fills, sets the bidding type, loads with a slot config and settles, so the
     * loader's events already hold the load result; with no fills it loads against an empty queue.
     */
    private <T extends MediationCustomLoader> T load(T loader, int biddingType, FissionAd... fill) throws Exception {
        FissionSdk.stage(fill);
        loader.setBiddingType(biddingType);
        loader.load(activity, new AdSlot(), new MediationCustomServiceConfig("slot-1"));
        settle();
        return loader;
    }

    @Test
    public void initPassesAppIdAndControllerToSdk() throws Exception {
        // The controller overrides only the IMEI and location; the permissions it leaves alone
        // reach the SDK as granted, as canGetAndroidId shows.
        FsCustomerInit.setFsInitConfig(new TTCustomController() {
            @Override public String getDevImei() { return "imei-7"; }
            @Override public boolean isCanUseLocation() { return false; }
        });
        FsCustomerInit init = new FsCustomerInit();
        init.initializeADN(activity, new MediationCustomInitConfig("app-9", "token-9"), null);
        settle();
        assertEquals(List.of("callInitSuccess"), init.events);
        assertEquals("app-9", FissionSdk.config.appId);
        assertEquals("token-9", FissionSdk.config.token);
        assertEquals("imei-7", FissionSdk.config.runtime.getImei());
        assertFalse(FissionSdk.config.sensitivity.canGetLocation);
        assertTrue(FissionSdk.config.sensitivity.canGetAndroidId);
    }

    @Test
    public void initWithoutControllerAllowsAllAndGivesEmptyIds_failureAndNullConfigStaySilent() throws Exception {
        FsCustomerInit.setFsInitConfig(null);
        FsCustomerInit init = new FsCustomerInit();
        init.initializeADN(activity, new MediationCustomInitConfig("app-9", null), null);
        settle();
        IFissionRuntime runtime = FissionSdk.config.runtime;
        // With no controller every device id is an empty string, so their concatenation is empty.
        assertEquals("", runtime.getImei() + runtime.getOAid() + runtime.getAndroidId() + runtime.getMac());
        assertTrue(FissionSdk.config.sensitivity.canGetLocation && FissionSdk.config.sensitivity.canReadPhoneState
                && FissionSdk.config.sensitivity.canGetAppList);
        // An empty app id and a null init config each return without calling back, so the list
        // still holds only the earlier success.
        init.initializeADN(activity, new MediationCustomInitConfig("", null), null);
        init.initializeADN(activity, null, null);
        settle();
        assertEquals(List.of("callInitSuccess"), init.events);
    }

    @Test
    public void splashInBiddingReportsPriceShowsAndForwardsUserActions() throws Exception {
        FissionAd ad = ad(12.5, 4);
        // Bidding type 1 reports the eCPM unscaled: 12.5 appears as 12.5.
        FsCustomerSplash splash = load(new FsCustomerSplash(), 1, ad);
        assertEquals(AdIsReadyStatus.AD_IS_READY, splash.isReadyCondition());
        splash.showAd(screen);
        settle();
        // showAd puts the SDK's own view in as the first child of screen.
        assertSame(ad.shownView, screen.getChildAt(0));
        ad.click();
        ad.skip();
        ad.close();
        settle();
        assertEquals(List.of("callLoadSuccess 12.5", "callSplashAdShow", "callSplashAdClicked", "callSplashAdSkip",
                "callSplashAdDismiss"), splash.events);
        // onDestroy destroys the SDK ad and makes the adapter not ready.
        splash.onDestroy();
        assertTrue(ad.destroyed);
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, splash.isReadyCondition());
    }

    @Test
    public void interstitialPlainLoadShowsOnActivityAndNotReadyAfterDestroy() throws Exception {
        FissionAd ad = ad(3, 4);
        // Bidding type 0 gives a callLoadSuccess with no price.
        FsCustomerInterstitial interstitial = load(new FsCustomerInterstitial(), 0, ad);
        interstitial.showAd(activity);
        settle();
        ad.click();
        ad.close();
        settle();
        assertEquals(List.of("callLoadSuccess", "callInterstitialShow", "callInterstitialAdClick", "callInterstitialClosed"),
                interstitial.events);
        interstitial.onDestroy();
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, interstitial.isReadyCondition());
    }

    @Test
    public void rewardVideoReportsCacheCompletionAndVerifiedReward() throws Exception {
        FissionAd ad = ad(8, 4);
        // The reward adapter reports callAdVideoCache right after load success, before any show.
        FsCustomerRewardVideo reward = load(new FsCustomerRewardVideo(), 1, ad);
        assertEquals(AdIsReadyStatus.AD_IS_READY, reward.isReadyCondition());
        reward.showAd(activity);
        settle();
        ad.videoComplete();
        // The reward amount 10 reaches the host as 10.0 with a null reward name; the video error
        // is relayed without its code or message.
        ad.reward(true, 10);
        ad.videoError(1, "io");
        ad.close();
        settle();
        assertEquals(List.of("callLoadSuccess 8.0", "callAdVideoCache", "callRewardVideoAdShow", "callRewardVideoComplete",
                "callRewardVideoRewardVerify true 10.0 null", "callRewardVideoError", "callRewardVideoAdClosed"), reward.events);
    }

    @Test
    public void feedNativeMapsMaterialAndPutsVideoInMediaView() throws Exception {
        FissionAd ad = ad(6.5, 4);
        ad.desc = "Hot soup";
        ad.btnText = "Order";
        ad.appIcon = "icon.png";
        ad.appName = "Fission";
        ad.packageName = "com.example.shop";
        ad.appVersion = "2.1";
        ad.developerName = "Dev";
        ad.interactionType = 4;
        ad.materialWidth = 1280;
        ad.materialHeight = 720;
        FsCustomerFeed feed = new FsCustomerFeed();
        // setNativeAd chooses native ads; a feed with neither this nor setExpressRender loads
        // nothing, as loadFailuresReachTheHost shows.
        feed.setNativeAd(true);
        MediationCustomNativeAd native0 = load(feed, 1, ad).loadedAds.get(0);
        assertEquals(List.of("callLoadSuccess 1 ads"), feed.events);
        assertEquals(Arrays.asList("Noodles", "Hot soup", "Order", "icon.png", "Fission", "com.example.shop", "a.jpg"),
                Arrays.asList(native0.getTitle(), native0.getDescription(), native0.getActionText(), native0.getIconUrl(),
                        native0.getSource(), native0.getPackageName(), native0.getImageUrl()));
        // Material type 4 with images maps to image mode 5, while interaction type 4 and the 1280
        // by 720 size pass through unchanged.
        assertEquals(Arrays.asList(5, 4, 1280, 720), Arrays.asList(native0.getAdImageMode(), native0.getInteractionType(),
                native0.getImageWidth(), native0.getImageHeight()));
        // The star rating is 4.0 plus 0.5 when the package name's hash is odd, so it is always 4.0
        // or 4.5.
        assertEquals(4.0 + Math.abs("com.example.shop".hashCode() % 2) * 0.5, native0.getStarRating(), 0);
        // Under bidding type 1 the eCPM 6.5 becomes the bidding price.
        assertEquals(6.5, native0.getBiddingPrice(), 0);
        assertEquals("Fission", native0.getNativeAdAppInfo().getAppName());
        assertEquals("2.1", native0.getNativeAdAppInfo().getVersionName());
        assertEquals("Dev", native0.getNativeAdAppInfo().getAppInfoExtra().get("AppPublisher"));

        ViewGroup layout = new FrameLayout(activity);
        TextView title = new TextView(activity);
        FrameLayout media = new FrameLayout(activity);
        media.setId(View.generateViewId());
        layout.addView(title);
        layout.addView(media);
        // The binder's media id tells the adapter where to place the video view; title is the only
        // view registered for clicks.
        native0.registerView(activity, layout, Collections.singletonList(title), null, null, new MediationViewBinder(media.getId()));
        screen.addView(layout);
        settle();
        assertEquals(1, media.getChildCount());
        // A click on a registered view reaches the host as callAdClick, and a video error becomes
        // callVideoError with its code and the fixed message onVideoError in place of the SDK's
        // text.
        title.performClick();
        ad.videoPlay();
        ad.videoError(3, "decode");
        settle();
        assertEquals(List.of("callAdShow", "callAdClick", "callVideoStart", "callVideoError 3 onVideoError"), native0.events);
    }

    @Test
    public void feedNativeImageModeAndInteractionFollowMaterialType() throws Exception {
        FissionAd large = ad(1, 1), group = ad(1, 3), videoNoImages = ad(1, 7), other = ad(1, 9), largeNoImages = ad(1, 2);
        videoNoImages.imageList = null;
        largeNoImages.imageList = null;
        large.interactionType = 3;
        group.interactionType = 5;
        FsCustomerFeed feed = new FsCustomerFeed();
        feed.setNativeAd(true);
        List<MediationCustomNativeAd> ads = load(feed, 0, large, group, videoNoImages, other, largeNoImages).loadedAds;
        // Material types 1, 3, 7, 9 and 2 give image modes 3, 4, 5, -1 and 0; type 7 maps to 5
        // even without images and then reports an empty image URL.
        assertEquals(Arrays.asList(3, 4, 5, -1, 0), Arrays.asList(ads.get(0).getAdImageMode(), ads.get(1).getAdImageMode(),
                ads.get(2).getAdImageMode(), ads.get(3).getAdImageMode(), ads.get(4).getAdImageMode()));
        assertEquals("", ads.get(2).getImageUrl());
        // Interaction type 3 passes through, while 5 becomes -1.
        assertEquals(Arrays.asList(3, -1), Arrays.asList(ads.get(0).getInteractionType(), ads.get(1).getInteractionType()));
        // Under bidding type 0 the bidding price is 0 although the eCPM is 1.
        assertEquals(0, ads.get(0).getBiddingPrice(), 0);
    }

    @Test
    public void feedExpressRendersShowsAndTurnsCloseIntoDislike() throws Exception {
        FissionAd ad = ad(2, 4);
        FsCustomerFeed feed = new FsCustomerFeed();
        feed.setExpressRender(true);
        MediationCustomNativeAd express = load(feed, 0, ad).loadedAds.get(0);
        assertTrue(express.isExpressAd());
        // The expected list holds callRenderSuccess twice, both with -1.0 and -2.0, ahead of
        // callAdShow.
        express.render();
        ViewGroup view = (ViewGroup) express.getExpressView();
        assertNotNull(view);
        screen.addView(view);
        settle();
        ad.click();
        // Closing is relayed as a dislike with code 1 and a fixed reason text, and it empties the
        // express view.
        ad.close();
        settle();
        assertEquals(List.of("callRenderSuccess -1.0 -2.0", "callRenderSuccess -1.0 -2.0", "callAdShow", "callAdClick",
                "callDislikeSelected 1 用户不感兴趣"), express.events);
        assertEquals(0, view.getChildCount());
        express.onDestroy();
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, express.isReadyCondition());
    }

    @Test
    public void loadFailuresReachTheHost() throws Exception {
        for (MediationCustomLoader loader : Arrays.asList(new FsCustomerSplash(), new FsCustomerInterstitial(),
                new FsCustomerRewardVideo(), new FsCustomerFeed())) {
            // A null service config fails at once, before any settle, with 393220 and please check
            // config.
            loader.load(activity, new AdSlot(), null);
            assertEquals(List.of("callLoadFail 393220 please check config"), loader.events);
        }
        // A load with no staged fill fails with 393218.
        assertEquals(List.of("callLoadFail 393218 load fail, samFissionSplash is null"), load(new FsCustomerSplash(), 0).events);
        FissionAd error = new FissionAd();
        error.errorCode = 40003;
        error.errorMsg = "network error";
        assertEquals(List.of("callLoadFail 40003 network error"), load(new FsCustomerInterstitial(), 0, error).events);
        FsCustomerFeed neither = new FsCustomerFeed();
        // A feed set to neither native nor express sends no callback at all, neither success nor
        // failure.
        assertEquals(List.of(), load(neither, 0, ad(1, 1)).events);
    }

    @Test
    public void materialCacheFailureFailsRewardButOnlyLeavesInterstitialDeaf() throws Exception {
        FissionAd uncachedReward = ad(1, 4), uncachedInterstitial = ad(1, 4);
        // The cache error comes after the load: the reward adapter follows its callLoadSuccess
        // with callLoadFail, while the interstitial reports nothing more, not even for the later
        // show and click.
        uncachedReward.cacheErrorCode = uncachedInterstitial.cacheErrorCode = 50001;
        uncachedReward.cacheErrorMsg = uncachedInterstitial.cacheErrorMsg = "download failed";
        assertEquals(List.of("callLoadSuccess", "callLoadFail 50001 download failed"),
                load(new FsCustomerRewardVideo(), 0, uncachedReward).events);
        FsCustomerInterstitial interstitial = load(new FsCustomerInterstitial(), 0, uncachedInterstitial);
        interstitial.showAd(activity);
        settle();
        uncachedInterstitial.click();
        settle();
        assertEquals(List.of("callLoadSuccess"), interstitial.events);
    }
}
