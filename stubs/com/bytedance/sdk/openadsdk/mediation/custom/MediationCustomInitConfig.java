// Stand-in for the GroMore mediation host (can't be had here): the network's app id and key a host gives to init; see README.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomInitConfig {
    private final String appId, appKey;

    public MediationCustomInitConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() { return appId; }
    public String getAppKey() { return appKey; }
}
