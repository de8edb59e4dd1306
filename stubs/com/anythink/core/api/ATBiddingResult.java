// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): one client-side bid result; see README.
package com.anythink.core.api;

public class ATBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String token;
    public final ATAdConst.CURRENCY currency;
    public final String errorMsg;

    private ATBiddingResult(boolean isSuccess, double price, String token, ATAdConst.CURRENCY currency, String errorMsg) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.token = token;
        this.currency = currency;
        this.errorMsg = errorMsg;
    }

    /**
     * The winNotice argument is dropped in this stub, unlike TopOn, whose result keeps it so the
     * adapter later hears of the win or loss.
     */
    public static ATBiddingResult success(double price, String token, Object winNotice, ATAdConst.CURRENCY currency) {
        return new ATBiddingResult(true, price, token, currency, null);
    }

    public static ATBiddingResult fail(String errorMsg) {
        return new ATBiddingResult(false, 0, null, null, errorMsg);
    }

    @Override
    public String toString() {
        return isSuccess ? "success price=" + price + " token=" + token + " currency=" + currency : "fail " + errorMsg;
    }
}
