// Stand-in for the Fission ad SDK (can't be had here): which device data the SDK may read; see README.
package com.zm.fissionsdk.api;

public class FissionSensitivityController {
    public final boolean canGetAndroidId, canGetNetworkState, canGetLocation, canGetAppList, canReadPhoneState, canGetOaid;

    public FissionSensitivityController(Builder b) {
        canGetAndroidId = b.androidId;
        canGetNetworkState = b.networkState;
        canGetLocation = b.location;
        canGetAppList = b.appList;
        canReadPhoneState = b.phoneState;
        canGetOaid = b.oaid;
    }

    public static class Builder {
        boolean androidId, networkState, location, appList, phoneState, oaid;

        public Builder setCanGetAndroidId(boolean v) { androidId = v; return this; }
        public Builder setCanGetNetworkState(boolean v) { networkState = v; return this; }
        public Builder setCanGetLocation(boolean v) { location = v; return this; }
        public Builder setCanGetAppList(boolean v) { appList = v; return this; }
        public Builder setCanReadPhoneState(boolean v) { phoneState = v; return this; }
        public Builder setCanGetOaid(boolean v) { oaid = v; return this; }
    }
}
