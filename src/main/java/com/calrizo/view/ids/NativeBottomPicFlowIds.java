/*
 * Holds the bottom-picture native flow layout and its views. The id set matches
 * NativeTopPicFlowIds exactly and only the layout differs. adSource reuses the banner-prefixed id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface NativeBottomPicFlowIds {
    int layout = R.layout.calrizo_native_template_style_bottom_pic_flow;
    int adContainer = R.id.calrizo_rl_ad_container;

    int desc = R.id.calrizo_tv_desc;
    int flContainer = R.id.calrizo_fl_container;
    int interaction = R.id.calrizo_fl_interaction;
    int adTarget = R.id.calrizo_atv_ad_target;
    int adSource = R.id.calrizo_banner_tv_ad_source;
    int action = R.id.calrizo_tv_action;
    int title = R.id.calrizo_tv_title;
    int close = R.id.calrizo_iv_close;
    int videoMute = R.id.calrizo_iv_video_mute;
}
