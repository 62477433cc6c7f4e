/*
 * Holds the pay_price reply for WeChat: a response code and, nested in OUTPUT, the six fields of
 * the WeChat pay request. The fields are private and have no setters or constructors, so values
 * come in only by reflection, and a renamed field will no longer be filled.
 */
package com.tormevik.wash.pub.bean;

/**
 * pay_price reply for WeChat: the parameters of the WeChat pay request.
 */
public class WchatPayBean {
    private String RESP_CODE;
    private OUTPUT OUTPUT;

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public OUTPUT getOUTPUT() {
        return OUTPUT;
    }

    /**
     * Inner class, so a plain instance needs an outer WchatPayBean; each field shares its name
     * with its type.
     */
    public class OUTPUT {
        private WXCallPayParams WXCallPayParams;

        public WXCallPayParams getWXCallPayParams() {
            return WXCallPayParams;
        }
    }

    public class WXCallPayParams {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        /**
         * Kept as a string, as it came in, not as a number.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
