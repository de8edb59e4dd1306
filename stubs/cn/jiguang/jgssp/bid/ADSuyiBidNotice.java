// Stand-in for the Jiguang SSP (can't be had here): win/loss notice the SSP sends back to a bidder; see README.
package cn.jiguang.jgssp.bid;

import java.util.ArrayList;

public interface ADSuyiBidNotice {
    void sendWinNotice(ArrayList<Double> prices);

    void sendLossNotice(int reason, ArrayList<Double> prices);
}
