// Stand-in for the Jiguang SSP (can't be had here): the one staging hook: what the next load serves; see README.
package cn.jiguang.jgssp;

import cn.jiguang.jgssp.ad.ServedAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

import java.util.ArrayDeque;
import java.util.Deque;

public class StagedAd {
    private static final Deque<StagedAd> STAGED = new ArrayDeque<>();

    /** Price in yuan. */
    public double ecpm;
    public String title;
    public String desc;
    public String imageUrl;
    public String iconUrl;
    public String ctaText;
    public boolean video;
    /** Native only: served as an express (SDK-drawn) info instead of a feed info. */
    public boolean express;
    /** When set, the load fails with it instead. */
    public ADJgError error;
    /** The ad info this was served as (set by the load): the caller plays the user's actions on it. */
    public ServedAdInfo served;

    public static StagedAd ad(double ecpm, String title) {
        StagedAd ad = new StagedAd();
        ad.ecpm = ecpm;
        ad.title = title;
        return ad;
    }

    public static StagedAd error(int code, String message) {
        StagedAd ad = new StagedAd();
        ad.error = new ADJgError(code, message);
        return ad;
    }

    /** The hook: the next load of any ADJg ad serves this. */
    public static void stage(StagedAd ad) {
        STAGED.add(ad);
    }

    public static StagedAd take() {
        return STAGED.poll();
    }

    public static void clear() {
        STAGED.clear();
    }
}
