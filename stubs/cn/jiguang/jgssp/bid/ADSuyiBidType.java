// Stand-in for the Jiguang SSP (can't be had here): an adapter's bid type; see README.
package cn.jiguang.jgssp.bid;

public interface ADSuyiBidType {
    int getBidType();
}
