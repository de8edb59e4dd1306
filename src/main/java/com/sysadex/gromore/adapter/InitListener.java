/*
 * Receives the Fission SDK init result for one FsCustomerInit: success is reported to the
 * mediation SDK through callInitSuccess, while a failure is only logged with its code and message.
 */
package com.sysadex.gromore.adapter;

import android.util.Log;

import com.zm.fissionsdk.api.FissionSdk;

class InitListener implements FissionSdk.InitCallback {
    final FsCustomerInit init;

    InitListener(FsCustomerInit init) {
        this.init = init;
    }

    @Override
    public void onFailed(int code, String errMsg) {
        Log.e("FsCustomerInit", "onFailed code:" + code + " msg:" + errMsg);
    }

    @Override
    public void onSuccess() {
        Log.e("FsCustomerInit", "onSuccess");
        init.callInitSuccess();
    }
}
