/*
 * Gives short names to the left-picture banner layout and the view ids inside it. Every value
 * equals the matching one in BannerLeftPicIds, so a lookup through either interface finds the same
 * view.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface BannerLeftPicAltIds {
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
