/*
 * Holds the video prepare layout and its thumbnail, start, loading, network warning and status
 * button views. startPlay equals the id in VideoPauseViewIds.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface VideoPrepareViewIds {
    int layout = R.layout.calrizo_video_layout_prepare_view;

    //缩略图
    int thumb = R.id.calrizo_video_thumb;
    //开始播放
    int startPlay = R.id.calrizo_video_start_play;
    //视频加载
    int loading = R.id.calrizo_video_loading;
    //网络警告
    int netWarningLayout = R.id.calrizo_video_net_warning_layout;
    //状态按钮
    int statusButton = R.id.calrizo_video_status_btn;
}
