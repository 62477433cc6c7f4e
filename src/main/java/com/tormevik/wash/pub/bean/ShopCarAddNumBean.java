/*
 * Carries only a RESP_CODE string and a RESP_MSG string with getters and setters. Both are null
 * until set, and there is no OUTPUT part.
 */
package com.tormevik.wash.pub.bean;

public class ShopCarAddNumBean {
    private String RESP_CODE;//编号
    private String RESP_MSG;//错误信息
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
