/*
 * Bid response for a splash ad, built from a SplashDataRef and its eCPM. It reports that price
 * with an empty token and the platform "gdt", and its notice passes the auction result back to the
 * SplashDataRef.
 */
package cn.jiguang.jgssp.adapter.iflytek.listener;

import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;

import com.shu.priory.conn.SplashDataRef;

import java.util.ArrayList;

public class GDTBidListener implements ADSuyiBidResponsed {

    private SplashDataRef splashDataRef;
    private double ecpm;
    public GDTBidListener(SplashDataRef splashDataRef,double adECPM) {
        this.splashDataRef=splashDataRef;
        this.ecpm=adECPM;
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getPlatform() {
        return "gdt";
    }

    @Override
    public double getCPM() {
        return ecpm;
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        // Each call creates a new notice object, and every one of them shares the same
        // splashDataRef.
        return new ADSuyiBidNotice() {
            @Override
            public void sendWinNotice(ArrayList<Double> list) {
                // The price list is ignored. Only success is reported, and a null ref means
                // nothing is sent.
                if (splashDataRef != null) {
                    splashDataRef.onBiddingSuccess();
                }
            }
            @Override
            public void sendLossNotice(int reason, ArrayList<Double> prices) {
                if (splashDataRef != null) {
                    // The reason and prices are ignored, so the same code and message are sent for
                    // every loss.
                    splashDataRef.onBiddingFailure(101, "失败");
                }
            }
        };
    }
}
