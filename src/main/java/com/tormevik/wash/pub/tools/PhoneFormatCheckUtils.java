package com.tormevik.wash.pub.tools;

public class PhoneFormatCheckUtils {

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str.matches("^1[3-9]\\d{9}$");
    }
}
