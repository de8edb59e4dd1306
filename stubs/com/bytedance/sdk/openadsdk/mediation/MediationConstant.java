// Stand-in for the GroMore mediation host (can't be had here): constants the custom adapters answer with; see README.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    public enum AdIsReadyStatus { AD_IS_READY, AD_IS_NOT_READY }
}
