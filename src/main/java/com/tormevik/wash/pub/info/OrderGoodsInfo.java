/*
 * Mutable line item of an order: goods id, name, picture, price and count, all Strings with plain
 * accessors, null until set. PRICE and COUNT are text, so any line total must parse both;
 * PayOrderDetailServiceProjectInfo uses ints instead.
 */
package com.tormevik.wash.pub.info;

public class OrderGoodsInfo {
    private String GOODS_ID;

    public String getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(String GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
    }

    private String GOODS_NAME;

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }
    private String PIC;

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }

    private String PRICE;

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    /**
     * COUNT as text can hold non-numeric values; nothing here rejects them.
     */
    private String COUNT;

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }
}
