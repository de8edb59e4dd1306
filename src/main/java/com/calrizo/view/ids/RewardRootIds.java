/*
 * Holds the reward screen's root and video layouts together with view ids from both. The interface
 * does not record which layout holds each id, so every lookup must run on the view inflated from
 * the layout that defines it.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface RewardRootIds {
    int rootLayout = R.layout.calrizo_activity_reward_root;

    int flContainer = R.id.calrizo_fl_container;

    int vodLayout = R.layout.calrizo_activity_reward_vod;
    int skip = R.id.calrizo_library_iv_skip;
    int interactContainer = R.id.calrizo_rl_reward_interact_container;
    int actionContainer = R.id.calrizo_rl_reward_action_container;

    int videoContainer = R.id.calrizo_library_rl_video_container;
    /**
     * countDown shares its id with RewardDetentionDialogIds.countDown.
     */
    int countDown = R.id.calrizo_library_tv_count_down;
    int mute = R.id.calrizo_library_iv_mute;

    int detentionDialogContainer = R.id.calrizo_library_fl_reward_detention_dialog_container;
    int progressBar = R.id.calrizo_library_progress_bar;
    int fullScreenContainer = R.id.calrizo_library_full_screen_container;
    int adTarget = R.id.calrizo_atv_ad_target;
}
