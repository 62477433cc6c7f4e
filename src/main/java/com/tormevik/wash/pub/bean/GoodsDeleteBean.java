/*
 * Carries just a reply's status code and message; both start as null, so a check should call
 * equals on the expected constant rather than on RESP_CODE.
 */
package com.tormevik.wash.pub.bean;

public class GoodsDeleteBean {

    private String RESP_CODE;
    private String RESP_MSG;

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }

    public String getRESP_MSG() {
        return RESP_MSG;
    }

    public void setRESP_MSG(String RESP_MSG) {
        this.RESP_MSG = RESP_MSG;
    }
}
