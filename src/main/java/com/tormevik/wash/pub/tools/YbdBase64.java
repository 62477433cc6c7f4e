package com.tormevik.wash.pub.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The wire format: standard Base64 of the UTF-8 text, without line breaks.
 */
public class YbdBase64 {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
