/*
 * Holds the download list screen layout, its empty-state view, the list itself and the shared
 * back-layout id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface DownloadListIds {
    int layout = R.layout.calrizo_activity_download_list;

    int emptyLayout = R.id.calrizo_ll_download_list_empty;
    int recyclerView = R.id.calrizo_rv_download_list;
    int backLayout = R.id.calrizo_library_backlayout;
}
