// Stand-in for the Fission ad SDK (can't be had here): the init settings, kept for the caller to read; see README.
package com.zm.fissionsdk.api;

import com.zm.fissionsdk.api.interfaces.IFissionRuntime;

import java.util.HashMap;
import java.util.Map;

public class FissionConfig {
    public final String appId, token;
    public final boolean allowShowNotification, showDownloadToast;
    public final IFissionRuntime runtime;
    public final FissionSensitivityController sensitivity;
    public final Map<String, Object> globalConfig;

    FissionConfig(Builder b) {
        appId = b.appId;
        token = b.token;
        allowShowNotification = b.allowShowNotification;
        showDownloadToast = b.showDownloadToast;
        runtime = b.runtime;
        sensitivity = b.sensitivity;
        globalConfig = b.globalConfig;
    }

    public static class Builder {
        String appId, token;
        boolean allowShowNotification, showDownloadToast;
        IFissionRuntime runtime;
        FissionSensitivityController sensitivity;
        final Map<String, Object> globalConfig = new HashMap<>();

        public Builder setAppId(String v) { appId = v; return this; }
        public Builder setToken(String v) { token = v; return this; }
        public Builder setAllowShowNotification(boolean v) { allowShowNotification = v; return this; }
        public Builder setShowDownloadToast(boolean v) { showDownloadToast = v; return this; }
        public Builder setFissionRuntime(IFissionRuntime v) { runtime = v; return this; }
        public Builder setSensitivityController(FissionSensitivityController v) { sensitivity = v; return this; }
        public Builder addGlobalConfig(String key, Object value) { globalConfig.put(key, value); return this; }
        public FissionConfig build() { return new FissionConfig(this); }
    }
}
