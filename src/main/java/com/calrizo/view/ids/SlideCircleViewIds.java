/*
 * Holds the slide-circle widget layout and its one slide icon id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SlideCircleViewIds {
    int layout = R.layout.calrizo_widget_slide_circle_view;

    int slideIcon = R.id.calrizo_widget_iv_slide;
}
