// Stand-in for the GroMore mediation host (can't be had here): the slot a host hands to a custom loader; see README.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
}
