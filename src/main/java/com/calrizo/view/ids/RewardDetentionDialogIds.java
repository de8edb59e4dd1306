/*
 * Holds the reward detention dialog layout and its views. appIcon, title, desc, function, click
 * and close share ids with RewardVodDialogIds, while countDown, closeInside, continueWatch and
 * exit are added here.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface RewardDetentionDialogIds {
    int layout = R.layout.calrizo_layout_reward_detention_dialog;

    int appIcon = R.id.calrizo_library_iv_app_icon;
    int title = R.id.calrizo_library_tv_title;
    int desc = R.id.calrizo_library_tv_desc;
    int function = R.id.calrizo_library_tv_function;
    int click = R.id.calrizo_library_fl_click;
    int countDown = R.id.calrizo_library_tv_count_down;
    int close = R.id.calrizo_library_iv_close;
    /**
     * This id is separate from close, so the two close controls can be found and handled
     * independently.
     */
    int closeInside = R.id.calrizo_library_iv_close_inside;
    int continueWatch = R.id.calrizo_library_tv_continue_watch;
    int exit = R.id.calrizo_library_tv_exit;
    int adContent = R.id.calrizo_library_ll_ad_content;
}
