/*
 * Holds the envelope paper layout and its views, which use their own paper-prefixed ids. Unlike
 * most of these interfaces, the layout constant is called envelopePaperLayout, not layout.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface InterstitialEnvelopePaperIds {
    int envelopePaperLayout = R.layout.calrizo_interstitial_template_style_envelope_paper;

    int container = R.id.calrizo_interstitial_envelope_paper_fl_container;
    int title = R.id.calrizo_interstitial_envelope_paper_tv_title;
    int miniImage = R.id.calrizo_interstitial_envelope_paper_iv_mini_image;
    int desc = R.id.calrizo_interstitial_envelope_paper_tv_desc;
    int cover = R.id.calrizo_interstitial_envelope_paper_iv_cover;
}
