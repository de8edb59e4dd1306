/*
 * Holds the reward video dialog layout and its views. It shares the library-prefixed app icon,
 * title, description, function, click and close ids with RewardDetentionDialogIds.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

/**
 * adSource here is calrizo_tv_ad_source, not the banner-prefixed id that the native and banner
 * templates use.
 */
public interface RewardVodDialogIds {
    int layout = R.layout.calrizo_layout_reward_vod_dialog;

    int appInfo = R.id.calrizo_library_tv_app_info;
    int appIcon = R.id.calrizo_library_iv_app_icon;
    int title = R.id.calrizo_library_tv_title;
    int desc = R.id.calrizo_library_tv_desc;
    /**
     * btnFunction and btnFunctionBg are two separate ids, and both differ from function below.
     */
    int btnFunction = R.id.calrizo_library_tv_btn_function;
    int btnFunctionBg = R.id.calrizo_library_tv_btn_function_bg;
    int function = R.id.calrizo_library_tv_function;
    int click = R.id.calrizo_library_fl_click;
    int adTarget = R.id.calrizo_atv_ad_target;
    int adSource = R.id.calrizo_tv_ad_source;
    int cover = R.id.calrizo_library_rl_cover;
    int close = R.id.calrizo_library_iv_close;
}
