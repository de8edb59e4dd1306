/*
 * Holds the slide-animal widget layout and its views. finger and tip use the same ids as
 * GivePolishViewIds, and slideViewMask is a separate mask view.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SlideAnimalViewIds {
    int layout = R.layout.calrizo_widget_slide_animal_view;

    int slideContainer = R.id.calrizo_fl_slide_container;
    int finger = R.id.calrizo_iv_finger;
    int curveView = R.id.calrizo_iv_curve_view;
    int tip = R.id.calrizo_tv_tip;

    int slideViewMask = R.id.calrizo_fl_slide_view_mask;
}
