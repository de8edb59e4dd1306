// Stand-in for the Jiguang SSP (can't be had here): base of the adapters' platform listeners: the ADJg listener they report to, for one position; see README.
package cn.jiguang.jgssp.ad.adapter;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public abstract class ADSuyiAdapterBaseAdListener<T extends ADJgAdListener> {
    private final String platformPosId;
    private T adListener;

    public ADSuyiAdapterBaseAdListener(String platformPosId, T adListener) {
        this.platformPosId = platformPosId;
        this.adListener = adListener;
    }

    public abstract String getPlatform();

    public String getPlatformPosId() {
        return platformPosId;
    }

    public T getAdListener() {
        return adListener;
    }

    public void onAdFailed(int code, String message) {
        if (adListener != null) {
            adListener.onAdFailed(new ADJgError(code, message));
        }
    }

    /** After release the ADJg listener hears nothing more. */
    public void release() {
        adListener = null;
    }
}
