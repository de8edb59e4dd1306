/*
 * Holds the skip widget layout with its container and separate skip, close and jump views.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SkipViewIds {
    int layout = R.layout.calrizo_widget_skip_view;

    int container = R.id.calrizo_widget_ll_container;
    int skip = R.id.calrizo_widget_tv_skip;
    int close = R.id.calrizo_widget_iv_close;
    int jump = R.id.calrizo_widget_tv_jump;
}
