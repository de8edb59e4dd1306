// Stand-in for the Jiguang SSP (can't be had here): base of the ad infos adapters (and this stand-in) hand to listeners: platform, position, icon,
// the platform's own ad object E, price, and the released state; see README.
package cn.jiguang.jgssp.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public abstract class ADJgBaseAdInfo<T extends ADJgAdListener, E> implements ADJgAdInfo {
    private final String platform;
    private final String platformPosId;
    private final int platformIcon;
    private E adapterAdInfo;
    private double ecpm;
    private boolean released;

    public ADJgBaseAdInfo(String platform, String platformPosId, int platformIcon) {
        this.platform = platform;
        this.platformPosId = platformPosId;
        this.platformIcon = platformIcon;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public int getPlatformIcon() {
        return platformIcon;
    }

    public E getAdapterAdInfo() {
        return adapterAdInfo;
    }

    public void setAdapterAdInfo(E adapterAdInfo) {
        this.adapterAdInfo = adapterAdInfo;
    }

    @Override
    public double getECPM() {
        return ecpm;
    }

    public void setECPM(double ecpm) {
        this.ecpm = ecpm;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    /** Marks the info released and lets the adapter free its platform ad. */
    @Override
    public void release() {
        released = true;
        releaseAdapter();
    }

    public abstract void releaseAdapter();

    public void onAdContainerClick(View view) {
    }

    public void onActionClick(ViewGroup viewGroup, View view) {
    }

    public void onCloseClick(View view) {
    }

    @Override
    public String toString() {
        return platform + ":" + platformPosId + "(ecpm " + ecpm + ")";
    }
}
