// Stand-in for the Jiguang SSP (can't be had here): extra init parameters (none used here); see README.
package cn.jiguang.jgssp.ad.adapter;

public class ADSuyiAdapterIniterExtParams {
}
