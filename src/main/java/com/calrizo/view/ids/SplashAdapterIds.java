/*
 * Holds the splash adapter layout with its image, description, video view and container ids.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SplashAdapterIds {
    int layout = R.layout.calrizo_view_native_adapter_splash;

    int image = R.id.calrizo_iv_splash_image;
    int desc = R.id.calrizo_tv_splash_desc;
    int videoView = R.id.calrizo_splash_video_view;
    int container = R.id.calrizo_rl_splash_container;
}
