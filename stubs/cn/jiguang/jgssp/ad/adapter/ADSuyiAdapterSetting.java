// Stand-in for the Jiguang SSP (can't be had here): settings the SSP passes to an adapter; see README.
package cn.jiguang.jgssp.ad.adapter;

public interface ADSuyiAdapterSetting {
    void setPersonalizedAdEnabled(boolean enabled);
}
