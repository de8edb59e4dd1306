/*
 * Holds the second-jump interstitial layout and its views. Logo, name and adSource use
 * interstitial-prefixed ids, which differ from those in SecondJumpAppInfoIds and from the
 * banner-prefixed ad source id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface InterstitialSecondJumpIds {
    int layout = R.layout.calrizo_interstitial_template_style_second_jump;

    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int container = R.id.calrizo_interstitial_container;
    int click = R.id.calrizo_interstitial_fl_click;
    int flContainer = R.id.calrizo_interstitial_fl_container;
    int logo = R.id.calrizo_interstitial_iv_logo;
    int adSource = R.id.calrizo_interstitial_tv_ad_source;
    int name = R.id.calrizo_interstitial_tv_name;
    int adInteract = R.id.calrizo_rl_ad_interact;
    int actionBar = R.id.calrizo_ll_actionbar;
}
