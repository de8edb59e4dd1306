/*
 * Holds the envelope-style interstitial layout and its views. fullScreenContainer, click,
 * container and adInteract carry the same ids as the other interstitial styles, while the envelope
 * parts are unique to this one. The paper's own contents are named in
 * InterstitialEnvelopePaperIds.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface InterstitialEnvelopeIds {
    int layout = R.layout.calrizo_interstitial_template_style_envelope;

    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int click = R.id.calrizo_interstitial_fl_click;
    int container = R.id.calrizo_interstitial_container;
    int envelopePaper = R.id.calrizo_interstitial_rl_envelope_paper;
    int envelopePaperJump = R.id.calrizo_interstitial_fl_envelope_paper_jump; // 纸张跳转指引layout
    int adTarget = R.id.calrizo_atv_ad_target;
    int envelopeMask = R.id.calrizo_interstitial_view_envelope_mask;
    int envelopeBack = R.id.calrizo_interstitial_view_envelope_back;
    int envelopeCover = R.id.calrizo_interstitial_iv_envelope_cover;
    int adInteract = R.id.calrizo_rl_ad_interact;
    int shadeMask = R.id.calrizo_view_mask_shade;
}
