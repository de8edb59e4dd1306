// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): base of a native ad; it records each notify* call and the host's prepare/destroy
// as lines in events, in order, and logs them; the asset getters answer null until overridden; see README.
package com.anythink.nativead.unitgroup.api;

import android.util.Log;
import android.view.View;

import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomNativeAd extends BaseAd {
    public final List<String> events = new ArrayList<>();

    public void record(String line) {
        events.add(line);
        Log.i("TopOnHost", getClass().getSimpleName() + ": " + line);
    }

    public void notifyAdImpression() {
        record("notifyAdImpression");
    }

    public void notifyAdClicked() {
        record("notifyAdClicked");
    }

    public void notifyAdDislikeClick() {
        record("notifyAdDislikeClick");
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        record("prepare");
    }

    public View getAdMediaView(Object... objects) {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescriptionText() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    public void destroy() {
        record("destroy");
    }
}
