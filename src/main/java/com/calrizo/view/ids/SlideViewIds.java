/*
 * Holds the slide widget layout. finger shares its id with GivePolishViewIds and
 * SlideAnimalViewIds.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SlideViewIds {
    int layout = R.layout.calrizo_widget_slide_view;

    int finger = R.id.calrizo_iv_finger;
    int slide = R.id.calrizo_tsfl_slide;
    int transparencyView = R.id.calrizo_tsfl_transparency_view;
}
