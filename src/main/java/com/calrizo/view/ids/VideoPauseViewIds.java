/*
 * Holds the video pause layout. startPlay shares its id with VideoPrepareViewIds.startPlay.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface VideoPauseViewIds {
    int layout = R.layout.calrizo_video_layout_pause_view;

    int startPlay  = R.id.calrizo_video_start_play;
}
