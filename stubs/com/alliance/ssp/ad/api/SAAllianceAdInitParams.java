// Stand-in for the youtui (alliance) ad SDK (can't be had here): init settings; see README.
package com.alliance.ssp.ad.api;

public class SAAllianceAdInitParams {
    public boolean debug;
    public boolean installedAppList;

    public static class Builder {
        private final SAAllianceAdInitParams params = new SAAllianceAdInitParams();

        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder setInstalledAppList(boolean allowed) {
            params.installedAppList = allowed;
            return this;
        }

        public SAAllianceAdInitParams build() {
            return params;
        }
    }
}
