// Stand-in for the JD (jadyun) ad SDK (can't be had here): the loaded ad's price; see README.
package com.jd.ad.sdk.dl.model;

public class JADExtra {
    private final int price;

    public JADExtra(int price) {
        this.price = price;
    }

    /** In cents. */
    public int getPrice() {
        return price;
    }
}
