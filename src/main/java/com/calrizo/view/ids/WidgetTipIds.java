/*
 * Holds two tip view ids with no layout. interactionTips equals
 * SlideFourDirectionViewIds.interactionTips.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface WidgetTipIds {
    /**
     * 互动标签
     */
    int interactionTips = R.id.calrizo_widget_tv_interaction_tips;
    /**
     * 跳转标签
     */
    int jumpTips = R.id.calrizo_widget_tv_jump_tips;
}
