/*
 * Holds the teeter-totter widget's portrait and landscape layouts, which share the progress
 * container and circle ids.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface TeetertotterViewIds {
    int layout = R.layout.calrizo_widget_teetertotter_view;
    int landscapeLayout = R.layout.calrizo_widget_teetertotter_view_landscape;

    int progressContainer = R.id.calrizo_progressbar_container;
    int circle = R.id.calrizo_iv_def_circle;
}
