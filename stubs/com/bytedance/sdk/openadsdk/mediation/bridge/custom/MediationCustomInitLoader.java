// Stand-in for the GroMore mediation host (can't be had here): base of a network's init class, created by class name; see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader extends MediationCustomEvents {
    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> map);

    public abstract String getNetworkSdkVersion();

    public void callInitSuccess() { record("callInitSuccess"); }
}
