package com.tormevik.wash.pub.info;

/**
 * The courier who delivers an order.
 */
public class OrderCourlistInfo {
    private String NAME;
    private String TEL_NUM;
    private String AVATAR;

    public String getNAME() {
        return NAME;
    }

    public String getTEL_NUM() {
        return TEL_NUM;
    }

    public String getAVATAR() {
        return AVATAR;
    }
}
