/*
 * Holds the picture-only native flow layout. Its ids are a subset of the top and bottom flow sets,
 * with no title, description or action.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface NativePicFlowIds {
    int layout = R.layout.calrizo_native_template_style_pic_flow;
    int adContainer = R.id.calrizo_rl_ad_container;

    int flContainer = R.id.calrizo_fl_container;
    int interaction = R.id.calrizo_fl_interaction;
    int adTarget = R.id.calrizo_atv_ad_target;
    int adSource = R.id.calrizo_banner_tv_ad_source;
    int close = R.id.calrizo_iv_close;
    int videoMute = R.id.calrizo_iv_video_mute;
}
