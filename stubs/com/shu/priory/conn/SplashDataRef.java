// Stand-in for the iFlytek ad SDK (can't be had here): a loaded splash's price and the bid results reported on it; see README.
package com.shu.priory.conn;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplashDataRef {
    private final double price;
    /** Bid results the caller reported, in order. */
    public final List<String> events = new CopyOnWriteArrayList<>();

    public SplashDataRef(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void onBiddingSuccess() {
        record("onBiddingSuccess");
    }

    public void onBiddingFailure(int code, String message) {
        record("onBiddingFailure " + code + " " + message);
    }

    private void record(String event) {
        events.add(event);
        Log.i("SplashDataRef", event);
    }
}
