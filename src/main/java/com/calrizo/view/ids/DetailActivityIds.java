/*
 * Holds the detail activity layout and its view ids, grouped by content, JSON loading, web view
 * and video, title bar, and progress.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface DetailActivityIds {
    int layout = R.layout.calrizo_activity_detail;

    int parentContainer = R.id.calrizo_library_ll_parent_container;
    int content = R.id.calrizo_library_content;

    int jsonLoading = R.id.calrizo_library_json_loading;

    int webViewLayout = R.id.calrizo_library_layout_webView;
    int videoFullView = R.id.calrizo_library_video_fullView;

    int title = R.id.calrizo_library_title;
    /**
     * This is the same back-layout id as in DownloadListIds and NormalWebIds, so look it up on the
     * view inflated from this layout.
     */
    int backLayout = R.id.calrizo_library_backlayout;
    int titleLayout = R.id.calrizo_library_rl_title;

    int progress = R.id.calrizo_library_pb_progress;
    int tips = R.id.calrizo_library_tv_tips;
}
