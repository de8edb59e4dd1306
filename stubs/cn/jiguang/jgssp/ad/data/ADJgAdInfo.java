// Stand-in for the Jiguang SSP (can't be had here): what every loaded ad answers; see README.
package cn.jiguang.jgssp.ad.data;

public interface ADJgAdInfo {
    /** Price in yuan. */
    double getECPM();

    boolean isReleased();

    void release();
}
