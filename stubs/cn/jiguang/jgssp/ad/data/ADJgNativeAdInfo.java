// Stand-in for the Jiguang SSP (can't be had here): a loaded native ad, express or feed; see README.
package cn.jiguang.jgssp.ad.data;

public interface ADJgNativeAdInfo extends ADJgAdInfo {
}
