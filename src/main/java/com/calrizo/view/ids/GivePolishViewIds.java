/*
 * Holds the give-polish widget layout and its views. Finger and tip reuse the ids that
 * SlideAnimalViewIds also uses.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface GivePolishViewIds {
    int layout = R.layout.calrizo_widget_give_polish;

    int canvas = R.id.calrizo_fl_canvas;
    int animalLayout = R.id.calrizo_rl_animal;
    int finger = R.id.calrizo_iv_finger;
    int tip = R.id.calrizo_tv_tip;
}
