/*
 * Holds the plain web page layout. progress, title and backLayout use the same ids as
 * DetailActivityIds.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface NormalWebIds {
    int layout = R.layout.calrizo_activity_normal_web;

    int webView = R.id.calrizo_webView;
    int progress = R.id.calrizo_library_pb_progress;
    int title = R.id.calrizo_library_title;
    int backLayout = R.id.calrizo_library_backlayout;
}
