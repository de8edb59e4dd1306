// Stand-in for the Jiguang SSP (can't be had here): the ad info its ads serve from a StagedAd. Showing adds a
// placeholder (solid colour, the title) and raises expose; the user's actions are the public methods below; see README.
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.jgssp.StagedAd;
import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

import java.util.function.Consumer;

public class ServedAdInfo extends ADJgBaseAdInfo<ADJgAdListener, StagedAd>
        implements ADJgSplashAdInfo, ADJgInterstitialAdInfo, ADJgRewardVodAdInfo {
    private final ADSuyiAd<?> ad;
    private View view;
    private boolean shown;

    ServedAdInfo(ADSuyiAd<?> ad, String posId, StagedAd staged) {
        super("jgssp", posId, 0);
        this.ad = ad;
        setAdapterAdInfo(staged);
        setECPM(staged.ecpm);
        staged.served = this;
    }

    @Override
    public void releaseAdapter() {
    }

    @Override
    public boolean isReady() {
        return !isReleased() && !shown;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void showSplash(ADSuyiSplashAdContainer container) {
        show(container);
    }

    @Override
    public void showInterstitial(Activity activity) {
        show(activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Override
    public void showRewardVod(Activity activity) {
        showInterstitial(activity);
    }

    /** Once, while not released: adds the placeholder to the container and raises expose. */
    public void show(ViewGroup container) {
        if (container != null && expose()) {
            attach(container);
        }
    }

    public void click() {
        fire(l -> l.onAdClick(this));
    }

    public void close() {
        fire(l -> l.onAdClose(this));
    }

    public void skip() {
        fire(l -> {
            if (l instanceof ADJgSplashAdListener) {
                ((ADJgSplashAdListener) l).onAdSkip(this);
            }
        });
    }

    public void reward() {
        fire(l -> {
            if (l instanceof ADJgSplashAdListener) {
                ((ADJgSplashAdListener) l).onReward(this);
            } else if (l instanceof ADJgRewardVodAdListener) {
                ((ADJgRewardVodAdListener) l).onReward(this);
            }
        });
    }

    public void videoComplete() {
        fire(l -> {
            if (l instanceof ADJgRewardVodAdListener) {
                ((ADJgRewardVodAdListener) l).onVideoComplete(this);
            }
        });
    }

    public void videoError(int code, String message) {
        fire(l -> {
            if (l instanceof ADJgRewardVodAdListener) {
                ((ADJgRewardVodAdListener) l).onVideoError(this, new ADJgError(code, message));
            }
        });
    }

    boolean expose() {
        if (isReleased() || shown) {
            return false;
        }
        shown = true;
        fire(l -> l.onAdExpose(this));
        return true;
    }

    View view(Context context) {
        if (view == null) {
            TextView text = new TextView(context);
            text.setText(getAdapterAdInfo().title);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(0xFF2E7D32);
            text.setGravity(Gravity.CENTER);
            view = text;
        }
        return view;
    }

    void attach(ViewGroup container) {
        View v = view(container.getContext());
        if (v.getParent() == null) {
            container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Posted to the main looper; a released ad or info tells its listener nothing. */
    void fire(Consumer<ADJgAdListener> event) {
        ad.post(() -> {
            ADJgAdListener l = ad.getListener();
            if (l != null && !isReleased()) {
                event.accept(l);
            }
        });
    }

    /** Native ad the SDK draws: render adds the placeholder and raises expose. */
    public static class Express extends ServedAdInfo implements ADJgNativeExpressAdInfo {
        Express(ADSuyiAd<?> ad, String posId, StagedAd staged) {
            super(ad, posId, staged);
        }

        @Override
        public View getNativeExpressAdView(ViewGroup parent) {
            return view(parent.getContext());
        }

        @Override
        public void render(ViewGroup container) {
            show(container);
        }
    }

    /** Native ad the app lays out from the staged material; registering its views raises expose. */
    public static class Feed extends ServedAdInfo implements ADJgNativeFeedAdInfo {
        Feed(ADSuyiAd<?> ad, String posId, StagedAd staged) {
            super(ad, posId, staged);
        }

        @Override
        public String getTitle() {
            return getAdapterAdInfo().title;
        }

        @Override
        public String getDesc() {
            return getAdapterAdInfo().desc;
        }

        @Override
        public String getImageUrl() {
            return getAdapterAdInfo().imageUrl;
        }

        @Override
        public String getIconUrl() {
            return getAdapterAdInfo().iconUrl;
        }

        @Override
        public String getCtaText() {
            return getAdapterAdInfo().ctaText;
        }

        @Override
        public boolean isVideo() {
            return getAdapterAdInfo().video;
        }

        /** The container with the placeholder (the video) in it. */
        @Override
        public View getMediaView(ViewGroup container) {
            attach(container);
            return container;
        }

        /** Each click view clicks the ad. */
        @Override
        public void registerViewForInteraction(ViewGroup adView, View... clickViews) {
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(x -> click());
                }
            }
            expose();
        }
    }
}
