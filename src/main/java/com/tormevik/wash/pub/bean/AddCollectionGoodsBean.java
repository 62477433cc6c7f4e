/*
 * Holds the RESP_CODE and RESP_MSG strings of a reply; both stay null until their setters run, and
 * no other state or logic is present.
 */
package com.tormevik.wash.pub.bean;

public class AddCollectionGoodsBean {

    /**
     * RESP_CODE : 0000
     * RESP_MSG :
     */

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
