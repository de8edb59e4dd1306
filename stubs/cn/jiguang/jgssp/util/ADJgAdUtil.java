// Stand-in for the Jiguang SSP (can't be had here): see README.
package cn.jiguang.jgssp.util;

import cn.jiguang.jgssp.ad.ADSuyiAd;

public class ADJgAdUtil {
    /** A missing ad counts as released. */
    public static boolean isReleased(ADSuyiAd<?> ad) {
        return ad == null || ad.isReleased();
    }
}
