/*
 * Gathers two style resource ids and the custom-attribute lookups for three widgets. Each nested
 * interface pairs a styleable array, which is the attribute id list passed to
 * obtainStyledAttributes, with indices into the TypedArray that call returns. An index is only
 * meaningful against an array obtained with its own styleable. Nested interfaces are implicitly
 * public and static, so they are reached as ResourceStyleables.VideoViewAttrs and so on.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface ResourceStyleables {
    /**
     * These two are plain style resource ids, not attribute indices, so they are never read from a
     * TypedArray.
     */
    int rewardCommonDialogStyle = R.style.calrizo_reward_common_dialog;
    int translucentActivityStyle = R.style.calrizo_translucent_activity;

    interface VideoViewAttrs {
        /**
         * For example, obtainStyledAttributes(attrs, VideoViewAttrs.styleable) followed by
         * getBoolean(VideoViewAttrs.looping, false) reads the looping attribute, or returns false
         * when the XML leaves it out.
         */
        int[] styleable = R.styleable.CalrizoVideoBaseVideoView;
        int enableAudioFocus = R.styleable.CalrizoVideoBaseVideoView_calrizo_enableAudioFocus;
        int looping = R.styleable.CalrizoVideoBaseVideoView_calrizo_looping;
        int screenScaleType = R.styleable.CalrizoVideoBaseVideoView_calrizo_screenScaleType;
        int playerBackgroundColor = R.styleable.CalrizoVideoBaseVideoView_calrizo_playerBackgroundColor;
    }

    interface TeetertotterAttrs {
        /**
         * This holds one index only; using radius on a TypedArray built from another styleable
         * would read the wrong slot.
         */
        int[] styleable = R.styleable.CalrizoTeetertotterProgressBar;
        int radius = R.styleable.CalrizoTeetertotterProgressBar_calrizo_radius;
    }

    interface ShimmerAttrs {
        /**
         * Each shimmer attribute is read through its own index, so one that is absent from the XML
         * yields whatever default the reading call passes.
         */
        int[] styleable = R.styleable.CalrizoShimmerFrameLayout;
        int clipToChildren = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_clip_to_children;
        int autoStart = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_auto_start;
        int baseAlpha = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_base_alpha;
        int highlightAlpha = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_highlight_alpha;
        int duration = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_duration;
        int repeatCount = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_repeat_count;
        int repeatDelay = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_repeat_delay;
        int repeatMode = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_repeat_mode;
        int direction = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_direction;
        int shape = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_shape;
        int dropoff = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_dropoff;
        int fixedWidth = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_fixed_width;
        int fixedHeight = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_fixed_height;
        int intensity = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_intensity;
        int widthRatio = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_width_ratio;
        int heightRatio = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_height_ratio;
        int tilt = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_tilt;
        int baseColor = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_base_color;
        int highlightColor = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_highlight_color;
        int colored = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_colored;
    }
}
