package com.tormevik.wash.pub.info;

/**
 * A goods row of P_OrderGoodsInfo, as in OrderGoodsInfo.
 */
public class PayOrderDetailGoodsInfo {
    private String GOODS_NAME;
    private String PIC;
    private String PRICE;
    private String COUNT;

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public String getPIC() {
        return PIC;
    }

    public String getPRICE() {
        return PRICE;
    }

    public String getCOUNT() {
        return COUNT;
    }
}
