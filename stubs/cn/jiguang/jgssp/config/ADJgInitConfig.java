// Stand-in for the Jiguang SSP (can't be had here): the init settings the app builds; see README.
package cn.jiguang.jgssp.config;

/**
 * Init settings filled by a Builder whose build returns the one instance it holds, so later setter
 * calls still change it; unset flags stay false and ids null.
 */
public class ADJgInitConfig {
    private String appId;
    private boolean debug;
    private boolean agreePrivacyStrategy;
    private boolean canUseLocation;
    private boolean canUsePhoneState;
    private CustomDeviceInfoController customDeviceInfoController;

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public CustomDeviceInfoController getCustomDeviceInfoController() {
        return customDeviceInfoController;
    }

    public static class Builder {
        private final ADJgInitConfig config = new ADJgInitConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            config.agreePrivacyStrategy = agree;
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            config.canUseLocation = can;
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            config.canUsePhoneState = can;
            return this;
        }

        public Builder setCustomDeviceInfoController(CustomDeviceInfoController controller) {
            config.customDeviceInfoController = controller;
            return this;
        }

        public ADJgInitConfig build() {
            return config;
        }
    }
}
