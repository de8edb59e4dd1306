/*
 * Holds the picture interstitial layout and the container, click, target and interaction ids it
 * shares with the other interstitial styles.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface InterstitialPicIds {
    int layout = R.layout.calrizo_interstitial_template_style_pic;

    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int click = R.id.calrizo_interstitial_fl_click;
    int container = R.id.calrizo_interstitial_container;
    int flContainer = R.id.calrizo_interstitial_fl_container;
    int adTarget = R.id.calrizo_atv_ad_target;
    int adInteract = R.id.calrizo_rl_ad_interact;
}
