/*
 * Robolectric test that plays the aggregation SDK side against several platform adapters. After
 * ADJgSdk is initialized, each platform's ADSuyiIniter is created by class name and inited, then
 * asked for a loader by ad type ("splashad", "banner" or "interstitial"). Each loader is run
 * plainly and then as a bidder, shown, driven through user actions on the platform's ad object,
 * released, and finally loaded against an error, empty or unstaged answer. Listeners are proxies
 * over HostRecord recorders; the proxy stores the last onAdReceive argument in received, so each
 * helper reads received only after the load that should fill it. step prints only the HostRecord
 * events added by each call.
 */
import android.app.Activity;

import cn.haorui.sdk.core.HRAdSdk;
import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.HostRecord;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.splash.JADSplash;
import com.junion.JUnionAdSdk;
import com.junion.ad.BannerAd;
import com.shu.priory.IFLYAdSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plays the Jiguang SSP: finds each platform's ADSuyiIniter by name, inits it, asks it for a loader by ad
 * type, loads plainly and then as a bidder, shows, plays the user's actions, releases, and prints what
 * reaches the ADJg listeners and the bid callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class SspHostExample {
    /**
     * Set at the start of run and used by splashScreen and every platform helper.
     */
    private Activity activity;
    /**
     * Overwritten by each onAdReceive and never cleared, so after a load that receives nothing it
     * still holds the previous ad's info.
     */
    private Object received;

    interface Step {
        void run() throws Exception;
    }

    /** Does one SSP call or user action, delivers what was posted, and prints the events it raised. */
    private static void step(String what, Step step) throws Exception {
        // The event count before the call marks where this step's printed slice begins.
        int before = HostRecord.events.size();
        step.run();
        // A single idle of the main looper, with no sleep, so only work already posted to the main
        // thread is delivered before printing.
        ShadowLooper.idleMainLooper();
        System.out.println(what);
        for (String e : HostRecord.events.subList(before, HostRecord.events.size())) {
            System.out.println("    -> " + e);
        }
    }

    /** An ADJg listener that records every event and keeps the last received ad info. */
    private <L> L listener(Class<L> type) {
        L recorder = HostRecord.listener(type);
        // Every listener call is forwarded to the recorder with the same arguments; onAdReceive's
        // first argument is also kept in received.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getName().equals("onAdReceive")) {
                received = args[0];
            }
            return m.invoke(recorder, args);
        }));
    }

    private static Object sdkAd(Object info) {
        // getAdapterAdInfo yields the platform SDK's own ad object; an info that is not an
        // ADJgBaseAdInfo throws ClassCastException.
        return ((ADJgBaseAdInfo<?, ?>) info).getAdapterAdInfo();
    }

    /** As the SSP does: the platform's ADSuyiIniter by class name, inited with the platform's app id. */
    private static ADSuyiAdapterIniter initer(String platform) throws Exception {
        // The class name comes from the platform key, e.g. "iflytek" gives
        // cn.jiguang.jgssp.adapter.iflytek.ADSuyiIniter.
        ADSuyiAdapterIniter initer = (ADSuyiAdapterIniter) Class.forName("cn.jiguang.jgssp.adapter." + platform + ".ADSuyiIniter")
                .getDeclaredConstructor().newInstance();
        // Each platform is inited with app id "app-" plus its key, e.g. "app-jadyun".
        step("init " + platform, () -> initer.init(new ADSuyiPlatform(platform, "app-" + platform), new ADSuyiAdapterIniterExtParams()));
        System.out.println("    inited=" + initer.inited() + " adapter " + initer.getAdapterVersion());
        return initer;
    }

    private static ADSuyiAdapterParams params(String platform, boolean bid) {
        // The position id depends on the mode, e.g. "youtui-bid" with the bid flag set or
        // "youtui-pos" without it.
        return new ADSuyiAdapterParams(new ADSuyiPlatform(platform, "app-" + platform),
                new ADSuyiPlatformPosId(platform + (bid ? "-bid" : "-pos"), bid));
    }

    /**
     * Raw types let one helper pass any loader, ad and listener combination to loadAd.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void load(ADSuyiAdapterLoader loader, ADSuyiAd ad, ADSuyiAdapterParams params, ADJgAdListener listener) throws Exception {
        step("loadAd " + params.getPlatformPosId().getPlatformPosId(), () -> loader.loadAd(ad, params, listener));
    }

    private void bid(ADSuyiAdapterLoader<?, ?> loader, ADSuyiAd<?> ad, ADSuyiAdapterParams params, ADJgAdListener<?> listener,
                     ADSuyiBidAdapterCallback callback) throws Exception {
        // The loader must also be an ADSuyiBidManager, or the cast throws.
        ADSuyiBidManager bidder = (ADSuyiBidManager) loader;
        // The bid params bundle the ad, adapter params and listener before bid is asked; the bid's
        // answer arrives in callback.response, which later win notices read.
        bidder.init(params.getPlatformPosId(), "", new ADSuyiBidParams(ad, params, listener));
        step("bid", () -> bidder.bid(callback));
    }

    private ADSuyiSplashAdContainer splashScreen() {
        // A new container becomes the content view, so every splash run starts on an empty screen.
        ADSuyiSplashAdContainer container = new ADSuyiSplashAdContainer(activity);
        activity.setContentView(container);
        return container;
    }

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK is initialized once, before any platform's initer runs.
        step("ADJgSdk.init", () -> ADJgSdk.getInstance().init(activity, new ADJgInitConfig.Builder().appId("ssp-app").build(), null));

        iflytek();
        jadyun();
        youtui();
        jgadsBanner();
        // The staging lambdas run inside interstitials, the plain one before the plain load and
        // the bid one just before bid, so each answer meets the fetch it is meant for.
        interstitials("jgads", () -> JUnionAdSdk.stage(JUnionAdSdk.Staged.ad(1800, "junion interstitial")),
                () -> JUnionAdSdk.stage(JUnionAdSdk.Staged.ad(2200, "junion bid interstitial")));
        interstitials("huiying", () -> HRAdSdk.stage(HRAdSdk.Staged.ad(1200, "huiying interstitial")),
                () -> HRAdSdk.stage(HRAdSdk.Staged.ad(3300, "huiying bid interstitial")));
    }

    /** iflytek fetches in bid(), and the later loadAd delivers that ad without a second fetch. */
    private void iflytek() throws Exception {
        System.out.println("== iflytek splash");
        ADSuyiAdapterIniter initer = initer("iflytek");
        for (boolean bid : new boolean[]{false, true}) {
            ADSuyiSplashAdContainer container = splashScreen();
            ADJgSplashAd ad = new ADJgSplashAd(activity, container);
            ADSuyiAdapterLoader<?, ?> loader = initer.getSuyiAdapterLoader("splashad");
            ADJgSplashAdListener l = listener(ADJgSplashAdListener.class);
            // Priced 2.5 for the bidding run and 1.2 for the plain run.
            IFLYAdSDK.Staged staged = IFLYAdSDK.Staged.ad(bid ? 2.5 : 1.2, "iflytek splash");
            IFLYAdSDK.stage(staged);
            if (bid) {
                ADSuyiBidAdapterCallback callback = new ADSuyiBidAdapterCallback();
                bid(loader, ad, params("iflytek", true), l, callback);
                // The win notice is sent with an empty list after the bid and before the load that
                // delivers the ad.
                step("win notice", () -> callback.response.getNotice().sendWinNotice(new ArrayList<>()));
            }
            load(loader, ad, params("iflytek", bid), l);
            // received now holds the splash info from the load just made.
            ADJgSplashAdInfo info = (ADJgSplashAdInfo) received;
            step("showSplash", () -> info.showSplash(container));
            step("click", staged.servedBy::click);
            // The bidding run ends with the countdown, the plain run with a skip.
            step(bid ? "time over" : "skip", bid ? staged.servedBy::timeOver : staged.servedBy::skip);
            step("release", loader::release);
        }
        // A price of 0 is staged; a bid and then a load on fresh loaders show how the adapter
        // treats an unpriced ad.
        IFLYAdSDK.stage(IFLYAdSDK.Staged.ad(0, "no price"));
        ADJgSplashAd ad = new ADJgSplashAd(activity, splashScreen());
        bid(initer.getSuyiAdapterLoader("splashad"), ad, params("iflytek", true), listener(ADJgSplashAdListener.class),
                new ADSuyiBidAdapterCallback());
        load(initer.getSuyiAdapterLoader("splashad"), ad, params("iflytek", false), listener(ADJgSplashAdListener.class));
    }

    /** jadyun's loadAd fetches; in bid() it reports that ad's price, and a second loadAd announces it again. */
    private void jadyun() throws Exception {
        System.out.println("== jadyun splash");
        ADSuyiAdapterIniter initer = initer("jadyun");
        for (boolean bid : new boolean[]{false, true}) {
            ADSuyiSplashAdContainer container = splashScreen();
            ADJgSplashAd ad = new ADJgSplashAd(activity, container);
            ADSuyiAdapterLoader<?, ?> loader = initer.getSuyiAdapterLoader("splashad");
            ADJgSplashAdListener l = listener(ADJgSplashAdListener.class);
            // Priced 1500 for the bidding run and 900 for the plain run.
            JADYunSdk.stage(JADYunSdk.Staged.ad(bid ? 1500 : 900, "jd splash"));
            // Here the load comes first; in the bidding run bid follows it and a second load is
            // made on the same loader.
            load(loader, ad, params("jadyun", bid), l);
            if (bid) {
                ADSuyiBidAdapterCallback callback = new ADSuyiBidAdapterCallback();
                step("bid", () -> ((ADSuyiBidManager) loader).bid(callback));
                load(loader, ad, params("jadyun", true), l);
            }
            ADJgSplashAdInfo info = (ADJgSplashAdInfo) received;
            JADSplash jd = (JADSplash) sdkAd(info);
            // The label records how many views the container held before showSplash.
            step("showSplash (placeholder in container: " + container.getChildCount() + " view)", () -> info.showSplash(container));
            step("click", jd::click);
            step("close", jd::close);
            step("release", loader::release);
        }
        // An error answer for one last plain load on a fresh loader.
        JADYunSdk.stage(JADYunSdk.Staged.error(40004, "no fill"));
        load(initer.getSuyiAdapterLoader("splashad"), new ADJgSplashAd(activity, splashScreen()), params("jadyun", false),
                listener(ADJgSplashAdListener.class));
    }

    /** youtui likewise; its bid() divides the eCPM by 100. */
    private void youtui() throws Exception {
        System.out.println("== youtui splash");
        ADSuyiAdapterIniter initer = initer("youtui");
        for (boolean bid : new boolean[]{false, true}) {
            ADSuyiSplashAdContainer container = splashScreen();
            ADJgSplashAd ad = new ADJgSplashAd(activity, container);
            cn.jiguang.jgssp.adapter.youtui.SplashAdLoader loader =
                    (cn.jiguang.jgssp.adapter.youtui.SplashAdLoader) initer.getSuyiAdapterLoader("splashad");
            ADJgSplashAdListener l = listener(ADJgSplashAdListener.class);
            // Priced 2500 for the bidding run and 800 for the plain run.
            SAAllianceAdSdk.stage(SAAllianceAdSdk.Staged.ad(bid ? 2500 : 800, "youtui splash"));
            load(loader, ad, params("youtui", bid), l);
            // Counted right after loading, before showSplash is called.
            System.out.println("    container holds " + container.getChildCount() + " view (the rendered splash)");
            if (bid) {
                ADSuyiBidAdapterCallback callback = new ADSuyiBidAdapterCallback();
                step("bid", () -> loader.bid(callback));
                load(loader, ad, params("youtui", true), l);
            }
            ADJgSplashAdInfo info = (ADJgSplashAdInfo) received;
            step("showSplash", () -> info.showSplash(container));
            // The user actions go through the loader's getMSASplashAd accessor instead of the ad
            // info.
            step("click", () -> loader.getMSASplashAd().click());
            step(bid ? "time over" : "skip", bid ? () -> loader.getMSASplashAd().timeOver() : () -> loader.getMSASplashAd().skip());
            step("release", loader::release);
        }
        // Three failure answers (empty, timeout, error 7001) are staged one at a time, each met by
        // a fresh loader and a new splash screen.
        for (SAAllianceAdSdk.Staged answer : Arrays.asList(SAAllianceAdSdk.Staged.empty(), SAAllianceAdSdk.Staged.timeout(),
                SAAllianceAdSdk.Staged.error(7001, "no fill"))) {
            SAAllianceAdSdk.stage(answer);
            load(initer.getSuyiAdapterLoader("splashad"), new ADJgSplashAd(activity, splashScreen()), params("youtui", false),
                    listener(ADJgSplashAdListener.class));
        }
    }

    /** jgads banner: receive, the banner in the container, expose, click, close. */
    private void jgadsBanner() throws Exception {
        System.out.println("== jgads banner");
        ADSuyiAdapterIniter initer = initer("jgads");
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        activity.setContentView(container);
        ADSuyiAdapterLoader<?, ?> loader = initer.getSuyiAdapterLoader("banner");
        JUnionAdSdk.stage(JUnionAdSdk.Staged.ad(600, "junion banner"));
        load(loader, new ADJgBannerAd(activity, container), params("jgads", false), listener(ADJgBannerAdListener.class));
        // received holds the banner info from this load; its platform object is the BannerAd the
        // user actions are played on.
        BannerAd banner = (BannerAd) sdkAd(received);
        System.out.println("    container holds " + container.getChildCount() + " view (the banner)");
        step("click", banner::click);
        step("close", banner::close);
        step("release", loader::release);
        // A second load on a fresh loader with nothing newly staged.
        load(initer.getSuyiAdapterLoader("banner"), new ADJgBannerAd(activity, container), params("jgads", false),
                listener(ADJgBannerAdListener.class));
    }

    /** Interstitials: plain; then bid() fetches, the SSP sends the win notice, and loadAd delivers that ad. */
    private void interstitials(String platform, Step stagePlain, Step stageBid) throws Exception {
        System.out.println("== " + platform + " interstitial");
        ADSuyiAdapterIniter initer = initer(platform);
        for (boolean bid : new boolean[]{false, true}) {
            ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
            ADSuyiAdapterLoader<?, ?> loader = initer.getSuyiAdapterLoader("interstitial");
            ADJgInterstitialAdListener l = listener(ADJgInterstitialAdListener.class);
            if (bid) {
                stageBid.run();
                ADSuyiBidAdapterCallback callback = new ADSuyiBidAdapterCallback();
                bid(loader, ad, params(platform, true), l, callback);
                // The win notice carries a list holding the CPM the bid reported.
                step("win notice", () -> callback.response.getNotice().sendWinNotice(new ArrayList<>(Arrays.asList(callback.response.getCPM()))));
            } else {
                stagePlain.run();
            }
            load(loader, ad, params(platform, bid), l);
            ADJgInterstitialAdInfo info = (ADJgInterstitialAdInfo) received;
            // The platform ad object is driven by reflection, so the same code works for each
            // platform's class as long as it has public click and close methods and a public
            // notices field.
            Object sdkAd = sdkAd(info);
            step("showInterstitial", () -> info.showInterstitial(activity));
            step("click", () -> sdkAd.getClass().getMethod("click").invoke(sdkAd));
            step("close", () -> sdkAd.getClass().getMethod("close").invoke(sdkAd));
            System.out.println("    notices at the SDK: " + sdkAd.getClass().getField("notices").get(sdkAd));
            step("release", () -> {
                // The ad info is released before the loader.
                info.release();
                loader.release();
            });
        }
        // A last plain load on a fresh loader with nothing newly staged.
        load(initer.getSuyiAdapterLoader("interstitial"), new ADJgInterstitialAd(activity), params(platform, false),
                listener(ADJgInterstitialAdListener.class));
    }
}
