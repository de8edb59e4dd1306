/*
 * Holds the left-picture native flow layout and its views. The ids match NativeRightPicFlowIds one
 * for one, including innerAdContainer beside adContainer.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface NativeLeftPicFlowIds {
    int layout = R.layout.calrizo_native_template_style_left_pic_flow;

    int adTarget = R.id.calrizo_atv_ad_target;
    int adSource = R.id.calrizo_banner_tv_ad_source;
    int adContainer = R.id.calrizo_rl_ad_container;
    int innerAdContainer = R.id.calrizo_rl_inner_ad_container;
    int image = R.id.calrizo_iv_image;
    int title = R.id.calrizo_tv_title;
    int desc = R.id.calrizo_tv_desc;
    int close = R.id.calrizo_iv_close;
}
