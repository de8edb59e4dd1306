/*
 * Holds the second-jump app info layout with its logo, name and target views.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SecondJumpAppInfoIds {
    int layout = R.layout.calrizo_second_jump_app_info;

    int logo = R.id.calrizo_iv_logo;
    int name = R.id.calrizo_tv_name;
    int adTarget = R.id.calrizo_atv_ad_target;
}
