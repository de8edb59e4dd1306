// Stand-in for the Jiguang SSP (can't be had here): a platform's ad position and whether it is bid for; see README.
package cn.jiguang.jgssp.ad.data;

public class ADSuyiPlatformPosId {
    private final String platformPosId;
    private final boolean bidType;

    public ADSuyiPlatformPosId(String platformPosId, boolean bidType) {
        this.platformPosId = platformPosId;
        this.bidType = bidType;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public boolean isBidType() {
        return bidType;
    }
}
