/*
 * Holds the picture-only banner layout and four view ids. It shares those ids with the
 * left-picture banners but has no title, description or action-button ids.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface BannerPicIds {
    int layout = R.layout.calrizo_banner_template_style_pic;

    int pic = R.id.calrizo_banner_iv_pic;
    int adTarget = R.id.calrizo_atv_ad_target;
    int adSource = R.id.calrizo_banner_tv_ad_source;
    int close = R.id.calrizo_banner_iv_close;
}
