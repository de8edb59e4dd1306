// Stand-in for the Fission ad SDK (can't be had here): how a feed ad's video view plays; see README.
package com.zm.fissionsdk.api;

public class FissionVideoOption {
    public final boolean mute, showEndCard, replay;
    public final int autoPlayPolicy, theme, scaleType;

    FissionVideoOption(Builder b) {
        mute = b.mute;
        showEndCard = b.showEndCard;
        replay = b.replay;
        autoPlayPolicy = b.autoPlayPolicy;
        theme = b.theme;
        scaleType = b.scaleType;
    }

    public static class Builder {
        boolean mute, showEndCard, replay;
        int autoPlayPolicy, theme, scaleType;

        public Builder setVideoMute(boolean v) { mute = v; return this; }
        public Builder setShowEndCard(boolean v) { showEndCard = v; return this; }
        public Builder setVideoReplay(boolean v) { replay = v; return this; }
        public Builder setAutoPlayPolicy(int v) { autoPlayPolicy = v; return this; }
        public Builder setTheme(int v) { theme = v; return this; }
        public Builder setScaleType(int v) { scaleType = v; return this; }
        public FissionVideoOption build() { return new FissionVideoOption(this); }
    }
}
