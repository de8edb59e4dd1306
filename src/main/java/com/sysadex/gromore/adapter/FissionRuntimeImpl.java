/*
 * Supplies device details to the Fission SDK at init. The four identifier getters read the
 * TTCustomController stored in FsCustomerInit and return an empty string when none was set; uid,
 * location, network type, device type and carrier are fixed values.
 */
package com.sysadex.gromore.adapter;

import com.zm.fissionsdk.api.interfaces.IFissionRuntime;

class FissionRuntimeImpl implements IFissionRuntime {
    @Override
    public String getUid() {
        return "";
    }

    @Override
    public String getImei() {
        // The static field is read on every call, so a controller set after init is still seen by
        // later calls.
        return FsCustomerInit.TTCUSTOMCONTROLLER != null ? FsCustomerInit.TTCUSTOMCONTROLLER.getDevImei():"";
    }

    @Override
    public String getOAid() {
        return FsCustomerInit.TTCUSTOMCONTROLLER != null ? FsCustomerInit.TTCUSTOMCONTROLLER.getDevOaid():"";
    }

    @Override
    public String getAndroidId() {
        return FsCustomerInit.TTCUSTOMCONTROLLER != null ? FsCustomerInit.TTCUSTOMCONTROLLER.getAndroidId():"";
    }

    @Override
    public String getMac() {
        return FsCustomerInit.TTCUSTOMCONTROLLER != null ? FsCustomerInit.TTCUSTOMCONTROLLER.getMacAddress():"";
    }

    @Override
    public double getLongitude() {
        return 0;
    }

    @Override
    public double getLatitude() {
        return 0;
    }

    @Override
    public int getNetworkType() {
        return 0;
    }

    @Override
    public int getDeviceType() {
        return 1;
    }

    @Override
    public int getCarrier() {
        return 0;
    }
}
