/*
 * Runs the custom TopOn adapters under Robolectric the way the TopOn host would, and prints every
 * event each call produces. Each adapter is created by reflection from its class name, given
 * consent, then loaded either directly or through a bidding request. The ad meant to come back is
 * handed to StagedAd.stage before that load. Every host call or simulated user action goes through
 * step, which runs the action, drains the main looper so posted callbacks arrive, and prints only
 * the events added by that action. Privacy consent and the OAID are set on JGATInitManager before
 * InitManager.initSDK and before any adapter is loaded.
 */
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.StagedAd;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.pelvelio.ad.sdk.topon.adapter.InitManager;
import com.pelvelio.ad.sdk.topon.adapter.JGATInitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the TopOn host: creates the custom adapters by class name, drives them and prints what they report. */
@RunWith(RobolectricTestRunner.class)
public class TopOnHostExample {
    private static final String PKG = "com.pelvelio.ad.sdk.topon.adapter.";
    private Activity activity;

    interface Act {
        void run() throws Exception;
    }

    /** Does one host call or user action, delivers what was posted, and prints the events it brought. */
    static void step(String what, List<String> events, Act act) throws Exception {
        // Events added by the action land after this index. For example, with 2 events already
        // recorded and 3 new ones, indexes 2 to 4 are printed.
        int before = events.size();
        act.run();
        // Callbacks the adapters post to the main looper only run here, so without this call they
        // would not show up in this step's output.
        ShadowLooper.idleMainLooper();
        System.out.println(what);
        // The range is copied, so the loop does not iterate a subList view that would become
        // invalid if the backing list changed.
        for (String e : new ArrayList<>(events.subList(before, events.size()))) {
            System.out.println("    <- " + e);
        }
    }

    /** The unit's server extras from the TopOn console. */
    static Map<String, Object> serverExtras(boolean withAppId) {
        Map<String, Object> m = new HashMap<>();
        // Calling with false leaves out app_id, which drives initSDK down its missing-app-id path.
        if (withAppId) {
            m.put("app_id", "jg-app-1");
        }
        m.put("slot_id", "jg-slot-1");
        return m;
    }

    /** TopOn creates a custom adapter from the class name set in its console; consent goes in before any load. */
    static ATBaseAdAdapter create(Activity activity, String name) throws Exception {
        // The class name is PKG plus the short name, for example "BannerAdapter". The class needs
        // a no-argument constructor, and any lookup or construction failure propagates as an
        // exception.
        ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName(PKG + name).getDeclaredConstructor().newInstance();
        adapter.setUserDataConsent(activity, true, false);
        return adapter;
    }

    /**
     * Text fields come from the title. For example, the title "Banner" gives the desc "Banner
     * desc".
     */
    static StagedAd stage(double ecpm, String title) {
        StagedAd ad = StagedAd.ad(ecpm, title);
        ad.desc = title + " desc";
        ad.ctaText = "Open";
        ad.imageUrl = "https://img.example/" + title + ".png";
        ad.iconUrl = "https://img.example/icon.png";
        StagedAd.stage(ad);
        return ad;
    }

    /**
     * When bid is true the adapter goes through startBiddingRequest with its own bidListener;
     * otherwise it is loaded with loadCustomNetworkAd. Both paths receive serverExtras that
     * include app_id.
     */
    static ATBaseAdAdapter load(Activity activity, String name, boolean bid) throws Exception {
        ATBaseAdAdapter a = create(activity, name);
        if (bid) {
            step(name + ".startBiddingRequest", a.events, () -> a.startBiddingRequest(activity, serverExtras(true), new HashMap<>(), a.bidListener));
        } else {
            step(name + ".loadCustomNetworkAd", a.events, () -> a.loadCustomNetworkAd(activity, serverExtras(true), new HashMap<>()));
        }
        return a;
    }

    @Test
    public void topOnDrivesTheJiguangAdapters() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These values are set before any initSDK or load call in this test.
        JGATInitManager.getInstance().setAgreePrivacyStrategy(true);
        JGATInitManager.getInstance().setOaid("oaid-from-app");

        System.out.println("== InitManager.initSDK");
        List<String> init = new ArrayList<>();
        InitManager manager = InitManager.getInstance();
        step("initSDK without app_id", init, () -> manager.initSDK(activity, serverExtras(false), record(init, "first")));
        // Both calls are made inside one step, before the looper is drained, so the second call
        // arrives while the first init has not finished.
        step("initSDK twice while the first init runs", init, () -> {
            manager.initSDK(activity, serverExtras(true), record(init, "caller A"));
            manager.initSDK(activity, serverExtras(true), record(init, "caller B (queued)"));
        });
        step("initSDK after success", init, () -> manager.initSDK(activity, serverExtras(true), record(init, "caller C")));
        System.out.println("network " + manager.getNetworkName() + " " + manager.getNetworkVersion());

        System.out.println("== BannerAdapter");
        // The first pass loads directly at eCPM 1.2, and the second bids at 1.8.
        for (boolean bid : new boolean[]{false, true}) {
            StagedAd ad = stage(bid ? 1.8 : 1.2, bid ? "BannerBid" : "Banner");
            ATBaseAdAdapter a = load(activity, "BannerAdapter", bid);
            View view = ((CustomBannerAdapter) a).getBannerView();
            // This line expects the banner view to be a FrameLayout whose first child is a
            // TextView; any other layout fails with a ClassCastException.
            System.out.println("getBannerView shows \"" + ((TextView) ((FrameLayout) view).getChildAt(0)).getText() + "\"");
            // ad.served is the ad object the adapter received, so calling click and close on it
            // fires the adapter's callbacks.
            step("user clicks, then closes", a.events, () -> {
                ad.served.click();
                ad.served.close();
            });
            step("destory", a.events, a::destory);
        }

        System.out.println("== InterstitialAdapter");
        for (boolean bid : new boolean[]{false, true}) {
            StagedAd ad = stage(bid ? 2.5 : 2, "Interstitial");
            CustomInterstitialAdapter a = (CustomInterstitialAdapter) load(activity, "InterstitialAdapter", bid);
            // isAdReady is evaluated while the label is built, which happens before show runs.
            step("isAdReady " + a.isAdReady() + "; show", a.events, () -> a.show(activity));
            step("user clicks, then closes", a.events, () -> {
                ad.served.click();
                ad.served.close();
            });
            step("destory", a.events, a::destory);
            // Prints readiness after destory, to be compared with the value printed before show.
            System.out.println("isAdReady after destory " + a.isAdReady());
        }
        System.out.println("(staged: SSP error 4001, then an ad with ECPM 0)");
        // Stages a failure for a direct load, then an ad priced at 0 for a bidding load.
        StagedAd.stage(StagedAd.error(4001, "no fill"));
        load(activity, "InterstitialAdapter", false);
        stage(0, "NoPrice");
        load(activity, "InterstitialAdapter", true);

        System.out.println("== NativeAdapter");
        // The feed ad is loaded through bidding (!express is true) and the express ad is loaded
        // directly.
        for (boolean express : new boolean[]{false, true}) {
            StagedAd ad = stage(3, express ? "Express" : "Feed");
            ad.express = express;
            ATBaseAdAdapter a = load(activity, "NativeAdapter", !express);
            CustomNativeAd nativeAd = (CustomNativeAd) a.resultAd;
            System.out.println(nativeAd.getClass().getSimpleName() + " isNativeExpress " + nativeAd.isNativeExpress()
                    + " title=" + nativeAd.getTitle() + " desc=" + nativeAd.getDescriptionText() + " cta=" + nativeAd.getCallToActionText()
                    + " image=" + nativeAd.getMainImageUrl() + " icon=" + nativeAd.getIconImageUrl()
                    + " mediaView=" + (nativeAd.getAdMediaView(new FrameLayout(activity)) != null));
            FrameLayout container = new FrameLayout(activity);
            // The container gets one child before prepare, and the CTA button is passed only as a
            // click view.
            container.addView(new FrameLayout(activity));
            View cta = new Button(activity);
            ATNativePrepareInfo info = new ATNativePrepareInfo();
            info.setClickViewList(Collections.singletonList(cta));
            step("prepare", nativeAd.events, () -> nativeAd.prepare(container, info));
            // An express ad is closed through the served ad. A feed ad is tapped through the CTA
            // button that was passed to prepare.
            step(express ? "user closes" : "user taps the CTA", nativeAd.events, () -> {
                if (express) {
                    ad.served.close();
                } else {
                    cta.performClick();
                }
            });
            step("destory", nativeAd.events, a::destory);
        }

        System.out.println("== RewardAdapter");
        for (boolean bid : new boolean[]{false, true}) {
            StagedAd ad = stage(2.0, "Reward");
            CustomRewardVideoAdapter a = (CustomRewardVideoAdapter) load(activity, "RewardAdapter", bid);
            step("isAdReady " + a.isAdReady() + "; show", a.events, () -> a.show(activity));
            // These four callbacks fire in this order: click, reward, video complete, close.
            step("user watches to the end and closes", a.events, () -> {
                ad.served.click();
                ad.served.reward();
                ad.served.videoComplete();
                ad.served.close();
            });
            step("destory", a.events, a::destory);
        }
        System.out.println("(nothing staged)");
        // No ad is staged before this load.
        load(activity, "RewardAdapter", false);
        // This load is given the Application instead of the Activity.
        ATBaseAdAdapter notActivity = create(activity, "RewardAdapter");
        step("RewardAdapter.loadCustomNetworkAd from the Application", notActivity.events,
                () -> notActivity.loadCustomNetworkAd(activity.getApplication(), serverExtras(true), new HashMap<>()));
    }

    /**
     * Each event is the label followed by the outcome, for example "caller A onSuccess" or "first
     * onFail " followed by the message.
     */
    static MediationInitCallback record(List<String> events, String who) {
        return new MediationInitCallback() {
            @Override
            public void onSuccess() {
                events.add(who + " onSuccess");
            }

            @Override
            public void onFail(String errorMsg) {
                events.add(who + " onFail " + errorMsg);
            }
        };
    }
}
