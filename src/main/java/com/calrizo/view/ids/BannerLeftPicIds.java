/*
 * Gives short names to the left-picture banner layout and its view ids. Interface fields are
 * implicitly public static final, so each constant is set once, when the interface is first
 * loaded.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface BannerLeftPicIds {
    int layout = R.layout.calrizo_banner_template_style_left_pic;

    int pic = R.id.calrizo_banner_iv_pic;
    int contentContainer = R.id.calrizo_banner_content_container;
    int title = R.id.calrizo_banner_tv_title;
    int desc = R.id.calrizo_banner_tv_desc;
    int actionButton = R.id.calrizo_banner_tv_action_button;
    int adTarget = R.id.calrizo_atv_ad_target;
    int adSource = R.id.calrizo_banner_tv_ad_source;
    int close = R.id.calrizo_banner_iv_close;
}
