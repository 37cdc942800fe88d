package com.briretra.baseproject.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic (BigDecimal) for prices, sizes and filter values.
 */
public class Arith {

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Product of two floats, computed on their decimal forms (0.8f * 10 = 8.0, not 8.000000119).
     */
    public static double mulFloat(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).multiply(new BigDecimal(Float.toString(v2))).doubleValue();
    }

    /**
     * v1 / v2 rounded half-up to scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }
}
