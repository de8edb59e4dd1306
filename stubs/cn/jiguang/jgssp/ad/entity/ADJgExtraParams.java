// Stand-in for the Jiguang SSP (can't be had here): extra settings for a native load; see README.
package cn.jiguang.jgssp.ad.entity;

/**
 * Settings a Builder fills for a native load; unset sizes stay null and mute stays false.
 */
public class ADJgExtraParams {
    private ADJgAdSize adSize;
    private ADJgAdSize nativeAdMediaViewSize;
    private boolean nativeAdPlayWithMute;

    public ADJgAdSize getAdSize() {
        return adSize;
    }

    public ADJgAdSize getNativeAdMediaViewSize() {
        return nativeAdMediaViewSize;
    }

    public boolean isNativeAdPlayWithMute() {
        return nativeAdPlayWithMute;
    }

    public static class Builder {
        private final ADJgExtraParams params = new ADJgExtraParams();

        public Builder adSize(ADJgAdSize size) {
            params.adSize = size;
            return this;
        }

        public Builder nativeAdMediaViewSize(ADJgAdSize size) {
            params.nativeAdMediaViewSize = size;
            return this;
        }

        public Builder nativeAdPlayWithMute(boolean mute) {
            params.nativeAdPlayWithMute = mute;
            return this;
        }

        public ADJgExtraParams build() {
            return params;
        }
    }
}
