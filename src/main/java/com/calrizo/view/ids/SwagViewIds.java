/*
 * Holds the swag widget's normal and second-jump layouts, which share one set of phone icon and
 * progress bar ids.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SwagViewIds {
    int layout = R.layout.calrizo_widget_swag_view;
    int secondJumpLayout = R.layout.calrizo_widget_swag_view_second_jump;

    int phoneIcon = R.id.calrizo_widget_iv_phone;
    int progressBar = R.id.calrizo_sway_progressbar;
    int progressBarRoot = R.id.calrizo_sway_progressbar_root;
}
