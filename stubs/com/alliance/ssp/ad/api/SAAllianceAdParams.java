// Stand-in for the youtui (alliance) ad SDK (can't be had here): a load request; see README.
package com.alliance.ssp.ad.api;

public class SAAllianceAdParams {
    private String posId;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }
}
