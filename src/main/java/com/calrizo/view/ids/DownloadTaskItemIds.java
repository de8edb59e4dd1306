/*
 * Holds the download task row layout with the same view ids as DownloadNoticeIds. Code that fills
 * in name, icon, progress and status can therefore use either set once the matching layout is
 * inflated.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface DownloadTaskItemIds {
    int layout = R.layout.calrizo_item_download_task;

    int appImage = R.id.calrizo_status_download_app_image;
    int appImageMask = R.id.calrizo_status_download_app_image_mask;
    int appName = R.id.calrizo_status_download_app_name;
    int progressText = R.id.calrizo_status_download_progress_tv;
    int status = R.id.calrizo_status_download_status;
    int progressBar = R.id.calrizo_status_download_progress_bar;

    //action (start 或 pause 或 stop)
    int start = R.id.calrizo_status_download_start;
    int pause = R.id.calrizo_status_download_pause;
    int stop = R.id.calrizo_status_download_stop;
}
