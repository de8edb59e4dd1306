/*
 * Robolectric tests that act as the ad-mediation host for custom adapter classes. Each adapter is
 * built by reflection from a class-name prefix plus a simple name, given a bidding type, loaded
 * against an answer staged beforehand in the SDK class it wraps, shown, driven through user
 * actions and destroyed. Every interaction goes through step, which notes the adapter's event
 * count, runs the action, lets worker threads and the main looper settle, and prints only the
 * events added since. jiguangAndIflytek covers the two adapter families under JG and IFLY, fission
 * the family under FS; each test also runs failure paths such as a missing service config, a
 * staged error and nothing staged.
 */
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.StagedAd;
import cn.jiguang.jgssp.ad.ServedAdInfo;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomEvents;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.zm.fissionsdk.api.FissionAd;
import com.shu.priory.IFLYAdSDK;
import com.shu.priory.IFLYSplashAd;
import com.zm.fissionsdk.api.FissionSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** Plays the GroMore host: creates custom adapters by class name, drives them and prints what they report. */
@RunWith(RobolectricTestRunner.class)
public class GroMoreHostExample {

    /** GroMore creates a custom adapter from the class name set in its console, with the no-arg constructor. */
    static Object create(String className) throws Exception {
        // Needs a no-arg constructor; a missing class or constructor throws ClassNotFoundException
        // or NoSuchMethodException, which propagates and fails the test.
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Lets the adapters' worker threads finish and delivers what they posted to the main looper. */
    static void settle() throws InterruptedException {
        // Twenty rounds of a 10 ms sleep followed by idling the main looper give background work
        // about 200 ms, and each round delivers what was posted since the previous one, so a
        // callback that posts another is also delivered; work finishing later shows up under the
        // next step.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Like Runnable but may throw checked exceptions, so lambdas can make reflective calls and
     * call adapter methods that declare Exception.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Does one host call or user action, then prints the events the adapter reported for it. */
    static void step(String what, MediationCustomEvents adapter, Step step) throws Exception {
        System.out.println(what);
        // The count taken before the action is the start of the slice printed afterwards, so
        // events reported during earlier steps are not repeated.
        int before = adapter.events.size();
        step.run();
        settle();
        for (String event : adapter.events.subList(before, adapter.events.size())) {
            System.out.println("    <- " + event);
        }
    }

    /**
     * Builds a fully filled Fission ad whose material fields are fixed (two image URLs, 1280x720,
     * interaction type 4); only title, eCPM and material type vary, and the description follows
     * the title, e.g. "Feed ad" gives "Feed ad description".
     */
    static FissionAd ad(String title, double eCpm, int materialType) {
        FissionAd ad = new FissionAd();
        ad.title = title;
        ad.desc = title + " description";
        ad.btnText = "Open";
        ad.appIcon = "https://cdn.example.com/icon.png";
        ad.appName = "Fission";
        ad.packageName = "com.example.shop";
        ad.appVersion = "2.1";
        ad.developerName = "Example Co";
        ad.imageList = Arrays.asList("https://cdn.example.com/a.jpg", "https://cdn.example.com/b.jpg");
        ad.materialType = materialType;
        ad.materialWidth = 1280;
        ad.materialHeight = 720;
        ad.interactionType = 4;
        ad.eCpm = eCpm;
        return ad;
    }

    /**
     * Package prefixes joined to a simple adapter name before create, e.g. JG +
     * "JgCustomerConfig".
     */
    static final String FS = "com.sysadex.gromore.adapter.";
    static final String JG = "com.rallavik.jiguang_gromore.", IFLY = "com.rallavik.iflytek_gromore_cutom.";

    @Test
    public void jiguangAndIflytek() throws Exception {
        // screen becomes the activity's content view: splash ads are shown into it, while jgAd
        // looks up other full-screen ads under android.R.id.content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);

        System.out.println("== JgCustomerConfig (the SSP's answer is only logged; the log is shown here)");
        // Routes android.util.Log output to stdout so the logged SSP answer appears among the
        // printed lines; it is set back to null after the init steps to silence later logging.
        ShadowLog.stream = System.out;
        MediationCustomInitLoader jg = (MediationCustomInitLoader) create(JG + "JgCustomerConfig");
        step("initializeADN appId jg-app", jg, () -> jg.initializeADN(activity, new MediationCustomInitConfig("jg-app", null), null));
        // The config is read back from the SDK singleton after init, showing which app id and
        // privacy flags the adapter handed over.
        ADJgInitConfig c = ADJgSdk.getInstance().getConfig();
        System.out.println("    SDK " + jg.getNetworkSdkVersion() + "; SSP kept appId " + c.getAppId() + ", privacy " + c.isAgreePrivacyStrategy()
                + ", location " + c.isCanUseLocation() + ", phone state " + c.isCanUsePhoneState() + ", oaid '" + ADJgSdk.getInstance().getOAID() + "'");
        // A config without an app id runs the init's missing-id path; whatever it reports is
        // printed under this step.
        step("initializeADN without app id", jg, () -> jg.initializeADN(activity, new MediationCustomInitConfig(null, null), null));
        ShadowLog.stream = null;

        // Each adapter runs twice, with bidding type 0 and then 1, against a freshly staged ad
        // each time.
        for (int bidding = 0; bidding <= 1; bidding++) {
            System.out.println("== JgCustomerSplashAdapter, biddingType " + bidding);
            // The trailing names are no-arg ServedAdInfo methods that jgAd invokes by reflection
            // in this order after the ad is shown.
            jgAd(activity, screen, "JgCustomerSplashAdapter", bidding, 0.8, "click", "skip", "close");
            System.out.println("== CustomerInterstitialAdapter, biddingType " + bidding);
            jgAd(activity, screen, "CustomerInterstitialAdapter", bidding, 1.5, "click", "close");
            System.out.println("== CustomerRewardAdapter, biddingType " + bidding);
            jgAd(activity, screen, "CustomerRewardAdapter", bidding, 2.35, "videoComplete", "reward", "click", "close");
        }
        System.out.println("== Jiguang SSP adapters: failure paths");
        MediationCustomLoader splash = (MediationCustomLoader) create(JG + "JgCustomerSplashAdapter");
        // The application context is passed instead of the activity, and the next call passes no
        // service config, covering two load failures of the splash adapter.
        step("splash load with the application context", splash, () -> splash.load(activity.getApplicationContext(), new AdSlot(), new MediationCustomServiceConfig("jg-s")));
        step("splash load without service config", splash, () -> splash.load(activity, new AdSlot(), null));
        // The error answer is staged immediately before the interstitial load it is meant to meet.
        StagedAd.stage(StagedAd.error(-1003, "network error"));
        MediationCustomLoader inter = (MediationCustomLoader) create(JG + "CustomerInterstitialAdapter");
        step("interstitial load, SSP error staged", inter, () -> inter.load(activity, new AdSlot(), new MediationCustomServiceConfig("jg-i")));
        MediationCustomLoader reward = (MediationCustomLoader) create(JG + "CustomerRewardAdapter");
        step("reward load, nothing staged", reward, () -> reward.load(activity, new AdSlot(), new MediationCustomServiceConfig("jg-r")));
        // The staged ad is kept in a local so that, once shown, its served info can be told that
        // video playback failed.
        StagedAd broken = StagedAd.ad(1, "Broken video");
        StagedAd.stage(broken);
        step("reward load", reward, () -> reward.load(activity, new AdSlot(), new MediationCustomServiceConfig("jg-r")));
        step("showAd, then the video fails", reward, () -> {
            ((MediationCustomRewardVideoLoader) reward).showAd(activity);
            // served is the ServedAdInfo recorded when the staged ad was handed out;
            // videoError(5001, ...) on it plays a playback failure during display.
            broken.served.videoError(5001, "decode failed");
        });

        System.out.println("== IflyTekCustomerConfig");
        MediationCustomInitLoader ifly = (MediationCustomInitLoader) create(IFLY + "IflyTekCustomerConfig");
        // Null context, config and extras run the init's missing-context path before the real init
        // below.
        step("initializeADN without context", ifly, () -> ifly.initializeADN(null, null, null));
        step("initializeADN", ifly, () -> ifly.initializeADN(activity, new MediationCustomInitConfig("ifly-app", null), null));
        // inited is the SDK class's static flag, read to show whether the real init reached the
        // SDK.
        System.out.println("    SDK " + ifly.getNetworkSdkVersion() + ", iFlytek SDK inited " + IFLYAdSDK.inited);
        for (int bidding = 0; bidding <= 1; bidding++) {
            final boolean bid = bidding == 1;
            System.out.println("== IflyTekCustomerSplash, biddingType " + bidding);
            // Staged at price 1.5; after the load, servedBy holds the IFLYSplashAd that was handed
            // out, which the following lines inspect and drive.
            IFLYAdSDK.Staged staged = IFLYAdSDK.Staged.ad(1.5, "iFlytek splash");
            IFLYAdSDK.stage(staged);
            MediationCustomSplashLoader ad = (MediationCustomSplashLoader) create(IFLY + "IflyTekCustomerSplash");
            ad.setBiddingType(bidding);
            step("load ifly-splash (staged price 1.5)", ad, () -> ad.load(activity, new AdSlot(), new MediationCustomServiceConfig("ifly-splash")));
            IFLYSplashAd sdkAd = staged.servedBy;
            // params prints what the adapter passed to the SDK ad object.
            System.out.println("    SDK parameters " + sdkAd.params + "; isReadyCondition " + ad.isReadyCondition());
            // Clearing the screen first makes the shown ad's view the first child, which is then
            // cast to TextView; another view type there would throw.
            screen.removeAllViews();
            step("showAd", ad, () -> ad.showAd(screen));
            System.out.println("    on screen: " + ((TextView) screen.getChildAt(0)).getText());
            step("user: click", ad, sdkAd::click);
            // Not bidding, the loop runs once with reason 0 and reports a win (!bid is true);
            // bidding, it runs for reasons 1, 2 and 3 and reports a loss each time, always with
            // price 2.0.
            for (int reason = bid ? 1 : 0; reason <= (bid ? 3 : 0); reason++) {
                // Effectively-final copy of the loop variable for the lambda.
                final int r = reason;
                step(bid ? "receiveBidResult lost, reason " + r : "receiveBidResult won", ad, () -> ad.receiveBidResult(!bid, 2.0, r, null));
            }
            // dataRef.events lists what the SDK ad object was told, such as the bid outcomes just
            // reported.
            System.out.println("    SDK heard " + sdkAd.dataRef.events);
            // The bidding run ends with the countdown running out, the other with the user
            // skipping, so both end paths are exercised.
            step(bid ? "countdown ends" : "user: skip", ad, bid ? sdkAd::timeOver : sdkAd::skip);
            step("onDestroy", ad, ad::onDestroy);
            System.out.println("isReadyCondition: " + ad.isReadyCondition());
        }
        System.out.println("== IflyTekCustomerSplash: failure paths");
        // One fresh splash adapter is reused for all the failure loads and the final show.
        MediationCustomSplashLoader ad = (MediationCustomSplashLoader) create(IFLY + "IflyTekCustomerSplash");
        step("load without service config", ad, () -> ad.load(activity, new AdSlot(), null));
        // An error answer is staged for the next load only; the load after it finds nothing
        // staged.
        IFLYAdSDK.stage(IFLYAdSDK.Staged.error(70300, "network error"));
        step("load, network error staged", ad, () -> ad.load(activity, new AdSlot(), new MediationCustomServiceConfig("ifly-splash")));
        step("load, nothing staged", ad, () -> ad.load(activity, new AdSlot(), new MediationCustomServiceConfig("ifly-splash")));
        screen.removeAllViews();
        // showAd after failed loads; the printed child count shows whether any view was added to
        // the emptied screen.
        step("showAd after the failure (nothing to show)", ad, () -> ad.showAd(screen));
        System.out.println("    views on screen: " + screen.getChildCount());
    }

    /** A Jiguang SSP full-screen or splash adapter: staged ad, load, ready, show, the user's actions, destroy. */
    private static void jgAd(Activity activity, ViewGroup screen, String name, int bidding, double ecpm, String... actions) throws Exception {
        // The staged ad's price is the ecpm argument, e.g. 0.8 for splash, and the ad is named
        // after the adapter, e.g. "JgCustomerSplashAdapter ad".
        StagedAd staged = StagedAd.ad(ecpm, name + " ad");
        StagedAd.stage(staged);
        MediationCustomLoader loader = (MediationCustomLoader) create(JG + name);
        loader.setBiddingType(bidding);
        // Printed before and after the load so the change in readiness is visible.
        System.out.println("isReadyCondition before load: " + loader.isReadyCondition());
        step("load jg-" + name + " (staged ECPM " + ecpm + " yuan)", loader, () -> loader.load(activity, new AdSlot(), new MediationCustomServiceConfig("jg-" + name)));
        System.out.println("isReadyCondition: " + loader.isReadyCondition());
        // Splash ads are shown into screen, interstitial and reward ads into the activity's
        // content frame; the choice is made before showAd so the view can be read afterwards.
        ViewGroup where = loader instanceof MediationCustomSplashLoader ? screen : (ViewGroup) activity.findViewById(android.R.id.content);
        step("showAd", loader, () -> {
            if (loader instanceof MediationCustomSplashLoader) ((MediationCustomSplashLoader) loader).showAd(screen);
            if (loader instanceof MediationCustomInterstitialLoader) ((MediationCustomInterstitialLoader) loader).showAd(activity);
            if (loader instanceof MediationCustomRewardVideoLoader) ((MediationCustomRewardVideoLoader) loader).showAd(activity);
        });
        // The last child of the chosen container is taken as the ad's view and cast to TextView.
        System.out.println("    on screen: " + ((TextView) where.getChildAt(where.getChildCount() - 1)).getText());
        for (String action : actions) {
            // getMethod looks up a public no-arg method by name, so an unknown action name throws
            // NoSuchMethodException and fails the test.
            step("user: " + action, loader, () -> ServedAdInfo.class.getMethod(action).invoke(staged.served));
        }
        step("onDestroy", loader, loader::onDestroy);
        // isReleased shows whether onDestroy released the served SSP info.
        System.out.println("isReadyCondition: " + loader.isReadyCondition() + " (SSP info released: " + staged.served.isReleased() + ")");
        where.removeView(where.getChildAt(where.getChildCount() - 1));
    }

    @Test
    public void fission() throws Exception {
        // Same setup as the other test: a plain resumed Activity whose content view is screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);

        System.out.println("== FsCustomerInit");
        // Hands the privacy controller to the init class before it is created and initialized, so
        // the init below can read it.
        giveInitSettings();
        MediationCustomInitLoader init = (MediationCustomInitLoader) create(FS + "FsCustomerInit");
        // App id, token and an empty extras map; the SDK config read back afterwards shows the
        // oaid and phone-state permission the adapter passed on.
        step("initializeADN appId fs-app", init, () -> init.initializeADN(activity, new MediationCustomInitConfig("fs-app", "fs-token"), new HashMap<>()));
        System.out.println("    SDK " + init.getNetworkSdkVersion() + " read oaid " + FissionSdk.config.runtime.getOAid()
                + ", may read phone state " + FissionSdk.config.sensitivity.canReadPhoneState);
        // An empty app id runs the init failure path; the step label records that this failure
        // only reaches the log.
        step("initializeADN without app id (failure is only logged)", init, () -> init.initializeADN(activity, new MediationCustomInitConfig("", null), null));

        for (int bidding = 0; bidding <= 1; bidding++) {
            System.out.println("== FsCustomerSplash, biddingType " + bidding);
            fullScreen(activity, screen, "FsCustomerSplash", bidding, "click", "skip", "close");
            System.out.println("== FsCustomerInterstitial, biddingType " + bidding);
            fullScreen(activity, screen, "FsCustomerInterstitial", bidding, "click", "close");
            System.out.println("== FsCustomerRewardVideo, biddingType " + bidding);
            fullScreen(activity, screen, "FsCustomerRewardVideo", bidding, "videoComplete", "reward", "click", "close");
            System.out.println("== FsCustomerFeed native render, biddingType " + bidding);
            // The native run uses material type 4 without bidding and 1 with bidding, so the
            // native path is seen with two material types.
            feedNative(activity, screen, bidding, bidding == 0 ? 4 : 1);
            System.out.println("== FsCustomerFeed express render, biddingType " + bidding);
            feedExpress(activity, screen, bidding);
        }

        System.out.println("== failure paths");
        MediationCustomLoader splash = (MediationCustomLoader) create(FS + "FsCustomerSplash");
        step("splash load without service config", splash, () -> splash.load(activity, new AdSlot(), null));
        // An ad carrying only an error code and message is staged, so the next load meets an error
        // answer.
        FissionAd broken = new FissionAd();
        broken.errorCode = 40003;
        broken.errorMsg = "network error";
        FissionSdk.stage(broken);
        MediationCustomLoader interstitial = (MediationCustomLoader) create(FS + "FsCustomerInterstitial");
        step("interstitial load, network error staged", interstitial, () -> interstitial.load(activity, new AdSlot(), new MediationCustomServiceConfig("slot-i")));
        // stage() with no ads stages an empty fill for the reward load that follows.
        FissionSdk.stage();
        MediationCustomLoader reward = (MediationCustomLoader) create(FS + "FsCustomerRewardVideo");
        step("reward load, empty fill staged", reward, () -> reward.load(activity, new AdSlot(), new MediationCustomServiceConfig("slot-r")));
        // A complete ad with eCPM 3 and material type 4, but with cache error fields set, for the
        // load where caching the material fails.
        FissionAd uncached = ad("Uncached", 3, 4);
        uncached.cacheErrorCode = 50001;
        uncached.cacheErrorMsg = "video download failed";
        FissionSdk.stage(uncached);
        step("reward load, material cache fails", reward, () -> reward.load(activity, new AdSlot(), new MediationCustomServiceConfig("slot-r")));
        MediationCustomLoader feed = (MediationCustomLoader) create(FS + "FsCustomerFeed");
        // The feed adapter loads with nothing left staged.
        step("feed load, nothing staged", feed, () -> feed.load(activity, new AdSlot(), new MediationCustomServiceConfig("slot-f")));
    }

    private static void giveInitSettings() throws Exception {
        // The app hands its privacy settings to the adapter before GroMore inits it.
        TTCustomController controller = new TTCustomController() {
            // Only the oaid and phone-state answers are overridden; every other TTCustomController
            // method keeps its default.
            @Override
            public String getDevOaid() { return "oaid-from-app"; }

            @Override
            public boolean isCanUsePhoneState() { return false; }
        };
        // setFsInitConfig is looked up as a public static method and invoked with a null target.
        Class.forName(FS + "FsCustomerInit").getMethod("setFsInitConfig", TTCustomController.class).invoke(null, controller);
        System.out.println("setFsInitConfig(controller: oaid-from-app, no phone state)");
    }

    private static void fullScreen(Activity activity, ViewGroup screen, String name, int bidding, String... actions) throws Exception {
        // Every full-screen Fission ad is staged at eCPM 12.5 with material type 4.
        FissionAd ad = ad(name + " ad", 12.5, 4);
        FissionSdk.stage(ad);
        MediationCustomLoader loader = (MediationCustomLoader) create(FS + name);
        loader.setBiddingType(bidding);
        step("load slot-" + name + " (staged eCPM 12.5)", loader, () -> loader.load(activity, new AdSlot(), new MediationCustomServiceConfig("slot-" + name)));
        System.out.println("isReadyCondition: " + loader.isReadyCondition());
        step("showAd", loader, () -> {
            if (loader instanceof MediationCustomSplashLoader) ((MediationCustomSplashLoader) loader).showAd(screen);
            if (loader instanceof MediationCustomInterstitialLoader) ((MediationCustomInterstitialLoader) loader).showAd(activity);
            if (loader instanceof MediationCustomRewardVideoLoader) ((MediationCustomRewardVideoLoader) loader).showAd(activity);
        });
        // shownView is the view the staged FissionAd recorded as shown; its first child is read as
        // the ad's text.
        System.out.println("    on screen: " + ((TextView) ((ViewGroup) ad.shownView).getChildAt(0)).getText());
        for (String action : actions) {
            step("user: " + action, loader, () -> {
                // reward takes arguments (verified, amount 10), which the no-arg getMethod lookup
                // cannot reach, so it is called directly; every other action is a no-arg FissionAd
                // method invoked by name.
                if (action.equals("reward")) ad.reward(true, 10);
                else FissionAd.class.getMethod(action).invoke(ad);
            });
        }
        step("onDestroy", loader, loader::onDestroy);
        System.out.println("isReadyCondition: " + loader.isReadyCondition());
    }

    private static MediationCustomNativeAd loadFeed(Activity activity, FissionAd ad, int bidding, boolean express) throws Exception {
        FissionSdk.stage(ad);
        MediationCustomNativeLoader feed = (MediationCustomNativeLoader) create(FS + "FsCustomerFeed");
        feed.setBiddingType(bidding);
        // The native and express flags are set as opposites, so each load asks for exactly one
        // render mode.
        feed.setNativeAd(!express);
        feed.setExpressRender(express);
        step("load slot-feed (staged eCPM " + ad.eCpm + ", material type " + ad.materialType + ")", feed,
                () -> feed.load(activity, new AdSlot(), new MediationCustomServiceConfig("slot-feed")));
        // get(0) fails the test if the load produced no ad, so callers stage an ad first.
        return feed.loadedAds.get(0);
    }

    private static void feedNative(Activity activity, ViewGroup screen, int bidding, int materialType) throws Exception {
        FissionAd ad = ad("Feed ad", 8.8, materialType);
        MediationCustomNativeAd feedAd = loadFeed(activity, ad, bidding, false);
        System.out.println("    material: title=" + feedAd.getTitle() + ", description=" + feedAd.getDescription()
                + ", action=" + feedAd.getActionText() + ", icon=" + feedAd.getIconUrl() + ", source=" + feedAd.getSource()
                + ", package=" + feedAd.getPackageName() + ", stars=" + feedAd.getStarRating()
                + ", images=" + feedAd.getImageList() + ", imageUrl=" + feedAd.getImageUrl()
                + " " + feedAd.getImageWidth() + "x" + feedAd.getImageHeight() + ", imageMode=" + feedAd.getAdImageMode()
                + ", interaction=" + feedAd.getInteractionType() + ", app=" + feedAd.getNativeAdAppInfo().getAppName()
                + " " + feedAd.getNativeAdAppInfo().getVersionName() + " " + feedAd.getNativeAdAppInfo().getAppInfoExtra()
                + ", biddingPrice=" + feedAd.getBiddingPrice());
        // The host's own layout for a self-rendered ad: title, button, media box.
        LinearLayout layout = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setText(feedAd.getTitle());
        Button button = new Button(activity);
        button.setText(feedAd.getActionText());
        FrameLayout media = new FrameLayout(activity);
        // A generated id lets MediationViewBinder refer to the media box inside the host's layout.
        media.setId(View.generateViewId());
        layout.addView(title);
        layout.addView(button);
        layout.addView(media);
        // The screen is cleared so the layout registered below is the only view on it.
        screen.removeAllViews();
        // Registering and attaching happen in one step, so events raised by either are printed
        // together.
        step("registerView, then the layout goes on screen", feedAd, () -> {
            feedAd.registerView(activity, layout, Collections.singletonList(title), Collections.singletonList(button),
                    Collections.emptyList(), new MediationViewBinder(media.getId()));
            screen.addView(layout);
        });
        // Counts what registerView placed into the media box.
        System.out.println("    media box holds " + media.getChildCount() + " video view(s)");
        step("user clicks the title", feedAd, title::performClick);
        step("user clicks the button", feedAd, button::performClick);
        // The video lifecycle is played in this order by invoking each no-arg FissionAd method by
        // name.
        for (String action : new String[]{"videoPlay", "videoPause", "videoContinue", "videoComplete"}) {
            step("user: " + action, feedAd, () -> FissionAd.class.getMethod(action).invoke(ad));
        }
        // A playback error with code 3 follows the completed video, and its events are printed
        // under this step.
        step("video error 3 decode", feedAd, () -> ad.videoError(3, "decode"));
        step("onDestroy", feedAd, feedAd::onDestroy);
    }

    private static void feedExpress(Activity activity, ViewGroup screen, int bidding) throws Exception {
        FissionAd ad = ad("Express ad", 6.6, 4);
        MediationCustomNativeAd feedAd = loadFeed(activity, ad, bidding, true);
        System.out.println("    express=" + feedAd.isExpressAd() + ", hasDislike=" + feedAd.hasDislike() + ", biddingPrice=" + feedAd.getBiddingPrice());
        // render runs before getExpressView, and the view it yields is what the host puts on
        // screen.
        step("render", feedAd, feedAd::render);
        View view = feedAd.getExpressView();
        screen.removeAllViews();
        step("host puts the express view on screen", feedAd, () -> screen.addView(view));
        step("user: click", feedAd, ad::click);
        step("user: videoPlay", feedAd, ad::videoPlay);
        step("user: close", feedAd, ad::close);
        // The child count after the user closes shows what the close did to the express view.
        System.out.println("    express view children after close: " + ((ViewGroup) view).getChildCount());
        step("onDestroy", feedAd, feedAd::onDestroy);
        // Printed after onDestroy to show the feed ad's readiness once destroyed.
        System.out.println("isReadyCondition: " + feedAd.isReadyCondition());
    }
}
