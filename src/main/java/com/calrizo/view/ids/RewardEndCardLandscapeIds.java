package com.calrizo.view.ids;

import com.calrizo.R;

/**
 * Reuses the calrizo_library ids of the reward dialogs; only clickToViewMore is unique to this
 * layout.
 */
public interface RewardEndCardLandscapeIds {
    int layout = R.layout.calrizo_layout_reward_end_card_landscape;

    int appIcon = R.id.calrizo_library_iv_app_icon;
    int title = R.id.calrizo_library_tv_title;
    int desc = R.id.calrizo_library_tv_desc;
    int closeInside = R.id.calrizo_library_iv_close_inside;
    int clickToViewMore = R.id.calrizo_library_tv_click_to_view_more;
    int adContent = R.id.calrizo_library_ll_ad_content;
}
