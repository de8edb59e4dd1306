// Stand-in for the Jiguang SSP (can't be had here): init result; see README.
package cn.jiguang.jgssp.listener;

public interface ADJgInitListener {
    void onSuccess();

    void onFailed(String error);
}
