// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): base of a banner adapter; records its banner events; see README.
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    protected CustomBannerEventListener mImpressionEventListener = new CustomBannerEventListener() {
        @Override
        public void onBannerAdShow() {
            record("onBannerAdShow");
        }

        @Override
        public void onBannerAdClicked() {
            record("onBannerAdClicked");
        }

        @Override
        public void onBannerAdClose() {
            record("onBannerAdClose");
        }
    };

    public abstract View getBannerView();
}
