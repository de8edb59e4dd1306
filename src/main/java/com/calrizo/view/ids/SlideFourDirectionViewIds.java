/*
 * Holds the four-direction slide widget layout. interactionTips equals
 * WidgetTipIds.interactionTips.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SlideFourDirectionViewIds {
    int layout = R.layout.calrizo_widget_slide_four_direction_view;

    int bg = R.id.calrizo_sfd_iv_bg;
    int finger = R.id.calrizo_sfd_iv_finger;
    int interactionTips = R.id.calrizo_widget_tv_interaction_tips;
}
