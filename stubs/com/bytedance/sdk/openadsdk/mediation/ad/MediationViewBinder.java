// Stand-in for the GroMore mediation host (can't be had here): ids of the host's native ad layout; see README.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
    public final int mediaViewId;

    public MediationViewBinder(int mediaViewId) {
        this.mediaViewId = mediaViewId;
    }
}
