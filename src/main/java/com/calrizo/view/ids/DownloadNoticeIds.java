/*
 * Holds the download progress notice layout and its views. Apart from container, every id equals
 * one in DownloadTaskItemIds; only the layout differs, so each lookup must run on the view
 * inflated from this layout.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface DownloadNoticeIds {
    int layout = R.layout.calrizo_notice_download_progress;

    int appImage = R.id.calrizo_status_download_app_image;
    int appImageMask = R.id.calrizo_status_download_app_image_mask;
    //action (start 或 pause 或 stop)
    int start = R.id.calrizo_status_download_start;
    int pause = R.id.calrizo_status_download_pause;
    int stop = R.id.calrizo_status_download_stop;
    /**
     * Only this interface defines container; DownloadTaskItemIds has no such id.
     */
    int container = R.id.calrizo_status_download_container;
    int progressText = R.id.calrizo_status_download_progress_tv;
    int progressBar = R.id.calrizo_status_download_progress_bar;
    int appName = R.id.calrizo_status_download_app_name;
    int status = R.id.calrizo_status_download_status;
}
