/*
 * Drives the jgads banner and interstitial loaders and the huiying interstitial loader against
 * staged SDK stubs, in the same order the SSP calls them. Each test stages SDK results, calls
 * loadAd directly or calls init and then bid, idles the main looper so posted callbacks run, and
 * then checks the event names that Recorder collected. The bidding tests then show that a later
 * loadAd hands over the ad already fetched, and that win and loss notices reach that ad.
 */
package cn.jiguang.jgssp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.haorui.sdk.core.HRAdSdk;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.huiying.loader.MyInterstitialAdLoader;
import cn.jiguang.jgssp.adapter.jgads.loader.BannerAdLoader;
import cn.jiguang.jgssp.adapter.jgads.loader.InterstitialAdLoader;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;

import com.junion.JUnionAdSdk;
import com.junion.ad.BannerAd;
import com.junion.ad.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** jgads banner, jgads interstitial and huiying interstitial, driven as the SSP drives their loaders. */
@RunWith(RobolectricTestRunner.class)
public class JgadsHuiyingAdaptersTest {
    /**
     * JUnit builds a new test instance for each method, so every test starts with an empty event
     * list and no info.
     */
    private final Recorder rec = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The || short-circuits, so HRAdSdk.next() is polled only once JUnionAdSdk.next() has
        // returned null.
        while (JUnionAdSdk.next() != null || HRAdSdk.next() != null) {
            // Nothing staged by an earlier test is left over.
        }
    }

    /**
     * Every position uses app id "app" and pos id "pos"; tests pass true for the flag where they
     * drive the bidding path.
     */
    private static ADSuyiAdapterParams params(String platform, boolean bid) {
        return new ADSuyiAdapterParams(new ADSuyiPlatform(platform, "app"), new ADSuyiPlatformPosId("pos", bid));
    }

    /**
     * Unwraps the SDK ad that the adapter stored in the info, so a test can fire SDK-side events
     * or read the notices on that ad.
     */
    private static Object sdkAd(Object info) {
        return ((ADJgBaseAdInfo<?, ?>) info).getAdapterAdInfo();
    }

    @Test
    public void jgadsBannerReceivesShowsInContainerAndReportsClickAndClose() {
        FrameLayout container = new FrameLayout(activity);
        JUnionAdSdk.stage(JUnionAdSdk.Staged.ad(600, "banner"));
        new BannerAdLoader().loadAd(new ADJgBannerAd(activity, container), params("jgads", false), rec.listener(ADJgBannerAdListener.class));
        ShadowLooper.idleMainLooper();
        BannerAd banner = (BannerAd) sdkAd(rec.info);
        banner.click();
        banner.close();
        ShadowLooper.idleMainLooper();
        // onAdExpose arrives with no show call, so loading into the container is enough to expose
        // the banner.
        assertEquals(Arrays.asList("onAdReceive", "onAdExpose", "onAdClick", "onAdClose"), rec.events);
    }

    @Test
    public void jgadsInterstitialPlainLoadDeliversAndShowsOnce() {
        JUnionAdSdk.stage(JUnionAdSdk.Staged.ad(1800, "inter"));
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        ad.setMute(true);
        new InterstitialAdLoader().loadAd(ad, params("jgads", false), rec.listener(ADJgInterstitialAdListener.class));
        ShadowLooper.idleMainLooper();
        ADJgInterstitialAdInfo info = (ADJgInterstitialAdInfo) rec.info;
        InterstitialAd sdk = (InterstitialAd) sdkAd(info);
        // Mute set on the ADJg ad is expected on the junion ad.
        assertTrue(sdk.mute);
        info.showInterstitial(activity);
        // The second show must not add a second onAdExpose to the expected list.
        info.showInterstitial(activity);
        sdk.click();
        sdk.close();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onAdReceive", "onAdReady", "onAdExpose", "onAdClick", "onAdClose"), rec.events);
    }

    @Test
    public void jgadsInterstitialBidReportsPriceThenLoadAdDeliversThatAdWithoutSecondFetch() {
        JUnionAdSdk.stage(JUnionAdSdk.Staged.ad(1800, "inter"));
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        ADJgInterstitialAdListener l = rec.listener(ADJgInterstitialAdListener.class);
        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.init(null, "", new ADSuyiBidParams(ad, params("jgads", true), l));
        loader.bid(rec.callback());
        ShadowLooper.idleMainLooper();
        // The staged 1800 cents is bid as 18.0, and the listener has heard nothing yet.
        assertEquals(Arrays.asList("bid 18.0"), rec.events);
        // The listed price is ignored; the notice assertion below expects the ad's own 1800.
        rec.bid.getNotice().sendWinNotice(new ArrayList<>(Arrays.asList(18.0)));
        // If loadAd fetched again, this cheaper ad would be served, and the notices checked below
        // would belong to it instead.
        JUnionAdSdk.stage(JUnionAdSdk.Staged.ad(100, "would be a second fetch"));
        loader.loadAd(ad, params("jgads", true), l);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("bid 18.0", "onAdReceive", "onAdReady"), rec.events);
        assertEquals(Arrays.asList("win 1800"), ((InterstitialAd) sdkAd(rec.info)).notices);
    }

    @Test
    public void loadFailuresGoToTheBidCallbackWhenBiddingAndToTheListenerOtherwise() {
        JUnionAdSdk.stage(JUnionAdSdk.Staged.error(5001, "no fill"));
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        InterstitialAdLoader bidder = new InterstitialAdLoader();
        bidder.init(null, "", new ADSuyiBidParams(ad, params("jgads", true), rec.listener(ADJgInterstitialAdListener.class)));
        bidder.bid(rec.callback());
        HRAdSdk.stage(HRAdSdk.Staged.error(3003, "no fill"));
        new MyInterstitialAdLoader().loadAd(ad, params("huiying", false), rec.listener(ADJgInterstitialAdListener.class));
        ShadowLooper.idleMainLooper();
        // The jgads bidder's 5001 goes only to the bid callback, while the huiying plain load's
        // 3003 goes to the listener.
        assertEquals(Arrays.asList("bidFailed jgads 5001", "onAdFailed 3003"), rec.events);
    }

    @Test
    public void huiyingRepeatLoadDuringBiddingDeliversTheFirstAd() {
        HRAdSdk.stage(HRAdSdk.Staged.ad(3300, "first"));
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        ADJgInterstitialAdListener l = rec.listener(ADJgInterstitialAdListener.class);
        MyInterstitialAdLoader loader = new MyInterstitialAdLoader();
        loader.init(null, "", new ADSuyiBidParams(ad, params("huiying", true), l));
        loader.bid(rec.callback());
        ShadowLooper.idleMainLooper();
        // 40.0 is expected to reach the ad as 4000, with reason 1.
        rec.bid.getNotice().sendLossNotice(1, new ArrayList<>(Arrays.asList(40.0)));
        HRAdSdk.stage(HRAdSdk.Staged.ad(100, "second"));
        loader.loadAd(ad, params("huiying", true), l);
        ShadowLooper.idleMainLooper();
        // The staged 3300 is expected to be bid as 33.0, and the "second" ad is never delivered.
        assertEquals(Arrays.asList("bid 33.0", "onAdReceive", "onAdReady"), rec.events);
        cn.haorui.sdk.core.ad.interstitial.InterstitialAd first = (cn.haorui.sdk.core.ad.interstitial.InterstitialAd) sdkAd(rec.info);
        assertEquals(3300, first.getEcpm());
        assertEquals(Arrays.asList("loss 4000 1"), first.notices);
        ((ADJgInterstitialAdInfo) rec.info).showInterstitial(activity);
        ShadowLooper.idleMainLooper();
        // The show comes after the three load and bid events, so its expose is the fourth.
        assertEquals("onAdExpose", rec.events.get(3));
    }

    @Test
    public void releasedAdOrMissingParamsLoadNothing() {
        ADJgInterstitialAd released = new ADJgInterstitialAd(activity);
        // A released ad is expected to stop the loader before any SDK request.
        released.release();
        JUnionAdSdk.stage(JUnionAdSdk.Staged.ad(100, "unused"));
        new InterstitialAdLoader().loadAd(released, params("jgads", false), rec.listener(ADJgInterstitialAdListener.class));
        // The other two cases pass null params and a null pos id.
        new BannerAdLoader().loadAd(new ADJgBannerAd(activity, new FrameLayout(activity)), null, rec.listener(ADJgBannerAdListener.class));
        new MyInterstitialAdLoader().loadAd(new ADJgInterstitialAd(activity),
                new ADSuyiAdapterParams(new ADSuyiPlatform("huiying", "app"), null), rec.listener(ADJgInterstitialAdListener.class));
        ShadowLooper.idleMainLooper();
        assertTrue(rec.events.isEmpty());
        // The jgads ad staged above is still queued, so no SDK fetch ran.
        assertTrue(JUnionAdSdk.next() != null);
    }
}
