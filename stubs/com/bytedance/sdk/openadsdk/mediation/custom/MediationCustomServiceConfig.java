// Stand-in for the GroMore mediation host (can't be had here): the network's slot id a host gives to load; see README.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    private final String slotId;

    public MediationCustomServiceConfig(String slotId) {
        this.slotId = slotId;
    }

    public String getADNNetworkSlotId() { return slotId; }
}
