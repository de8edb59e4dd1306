// Stand-in for the Fission ad SDK (can't be had here): device data the app supplies to the SDK; see README.
package com.zm.fissionsdk.api.interfaces;

public interface IFissionRuntime {
    String getUid();
    String getImei();
    String getOAid();
    String getAndroidId();
    String getMac();
    double getLongitude();
    double getLatitude();
    int getNetworkType();
    int getDeviceType();
    int getCarrier();
}
