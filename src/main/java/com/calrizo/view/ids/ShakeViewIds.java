/*
 * Holds the shake widget's normal and second-jump layouts, which share the single shakeIcon id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface ShakeViewIds {
    int layout = R.layout.calrizo_widget_shake_view;
    int secondJumpLayout = R.layout.calrizo_widget_shake_view_second_jump;

    int shakeIcon = R.id.calrizo_widget_iv_shake;
}
