/*
 * Splits Alipay's result string into named parts with one regular expression and keeps the
 * resultStatus and result values; memo is matched but dropped.
 */
package com.tormevik.wash.pub.payResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's result string resultStatus={..};memo={..};result={..}, split into its parts.
 */
public class PayResult {
    /**
     * The lazy value ends only where the next key= block or the end follows, so a } inside a value
     * doesn't cut it short; DOTALL lets values span lines.
     */
    private static final Pattern PART = Pattern.compile(
            "(resultStatus|memo|result)=\\{(.*?)\\}(?=;(?:resultStatus|memo|result)=\\{|$)", Pattern.DOTALL);
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // With null input both fields stay null.
        if (rawResult == null) {
            return;
        }
        Matcher m = PART.matcher(rawResult);
        while (m.find()) {
            // Given resultStatus={x};memo={};result={y}, this keeps x and y. A part that is
            // missing stays null, and a repeated key keeps its last value.
            if (m.group(1).equals("resultStatus")) {
                resultStatus = m.group(2);
            } else if (m.group(1).equals("result")) {
                result = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
