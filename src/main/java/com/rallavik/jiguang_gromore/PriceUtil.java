/*
 * Converts an eCPM from yuan to cents for the client-bidding loaders.
 */
package com.rallavik.jiguang_gromore;

import java.math.BigDecimal;

/**
 * 价格工具类
 */
public class PriceUtil {

    /**
     * 将元单位的价格换转为分
     */
    public static double toCent(double ecpm) {
        double cecpm = 0;
        try {
            // Decimal math makes 0.29 become 29.0, not 28.999999999999996; NaN or infinite input
            // throws, so 0 is returned.
            cecpm = BigDecimal.valueOf(ecpm).multiply(BigDecimal.valueOf(100)).doubleValue();
        } catch (Exception e) {
        }
        return cecpm;
    }

}
