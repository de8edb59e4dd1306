// Stand-in for the GroMore mediation host (can't be had here): app details of a download ad, kept for the host to read; see README.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.Map;

public class MediationNativeAdAppInfo {
    private String appName, permissionsUrl, privacyAgreement, versionName;
    private Map<String, Object> appInfoExtra;

    public void setAppName(String v) { appName = v; }
    public void setPermissionsUrl(String v) { permissionsUrl = v; }
    public void setPrivacyAgreement(String v) { privacyAgreement = v; }
    public void setVersionName(String v) { versionName = v; }
    public void setAppInfoExtra(Map<String, Object> v) { appInfoExtra = v; }
    public String getAppName() { return appName; }
    public String getPermissionsUrl() { return permissionsUrl; }
    public String getPrivacyAgreement() { return privacyAgreement; }
    public String getVersionName() { return versionName; }
    public Map<String, Object> getAppInfoExtra() { return appInfoExtra; }
}
