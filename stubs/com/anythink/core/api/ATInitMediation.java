// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): base of a network's shared init; see README.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATInitMediation {
    public abstract void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback);

    public abstract String getNetworkVersion();

    public abstract String getNetworkName();
}
