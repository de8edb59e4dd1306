/*
 * Holds the top-picture interstitial's landscape and portrait layouts with one set of view ids.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface InterstitialTopPicIds {
    /**
     * The id constants are not split by orientation; the same values apply whichever of
     * landscapeLayout or layout is inflated.
     */
    int landscapeLayout = R.layout.calrizo_interstitial_template_style_top_pic_landscape;
    int layout = R.layout.calrizo_interstitial_template_style_top_pic;

    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int click = R.id.calrizo_interstitial_fl_click;
    int container = R.id.calrizo_interstitial_container;
    int flContainer = R.id.calrizo_interstitial_fl_container;
    int desc = R.id.calrizo_interstitial_tv_desc;
    int title = R.id.calrizo_interstitial_tv_title;
    int image = R.id.calrizo_interstitial_iv_image;
    int adTarget = R.id.calrizo_atv_ad_target;
    int action = R.id.calrizo_interstitial_tv_action;
    int adInteract = R.id.calrizo_rl_ad_interact;
}
