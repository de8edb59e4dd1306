/*
 * Holds the splash hot-area layout, its container, the action button with its own container, and a
 * gravity view.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SplashHotAreaIds {
    int layout = R.layout.calrizo_splash_view_hot_area;

    int llContainer = R.id.calrizo_splash_ll_container;
    int actionButtonContainer = R.id.calrizo_splash_action_button_container;
    int actionButton = R.id.calrizo_splash_tv_action_button;
    int gravityFront = R.id.calrizo_gravity_front;
}
