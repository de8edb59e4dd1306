// Stand-in for the JD (jadyun) ad SDK (can't be had here): init settings; see README.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdkConfig {
    String appId;
    JADPrivateController privateController;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final JADYunSdkConfig config = new JADYunSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * setEnableLog ignores its flag in this stub, while the JD SDK uses it to turn its own
         * logging on or off.
         */
        public Builder setEnableLog(boolean enableLog) {
            return this;
        }

        public Builder setPrivateController(JADPrivateController controller) {
            config.privateController = controller;
            return this;
        }

        /**
         * setSupportMultiProcess also ignores its flag here, so the config keeps only the app id
         * and controller.
         */
        public Builder setSupportMultiProcess(boolean support) {
            return this;
        }

        public JADYunSdkConfig build() {
            return config;
        }
    }
}
