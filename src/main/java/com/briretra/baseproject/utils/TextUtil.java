package com.briretra.baseproject.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Text checks and the price/phone formats the screens show.
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1[3-9].
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    /**
     * 13812345678 -> 138****5678; other lengths are returned unchanged.
     */
    public static String addStarPhone(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isContainsNum(String str) {
        return str != null && Pattern.compile("\\d").matcher(str).find();
    }

    /**
     * A price with at most two decimals and no trailing zeros: 9.90 -> "9.9", 10.0 -> "10".
     */
    public static String changePrice(float price) {
        return new BigDecimal(Float.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * A discount with at most one decimal and no trailing zero: 8.0 -> "8", 8.5 -> "8.5".
     */
    public static String changeDiscount(float discount) {
        return new BigDecimal(Float.toString(discount)).setScale(1, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
