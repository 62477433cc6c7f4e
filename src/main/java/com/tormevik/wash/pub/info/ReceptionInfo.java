/*
 * Mutable holder for one item of a wash order record. It pairs a UID with goods identity, count,
 * picture and order status through unchecked getters and setters that share no state.
 */
package com.tormevik.wash.pub.info;

/**
 * 洗鞋信息
 */
public class ReceptionInfo {
    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    private String UID;

    public String getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(String GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
    }

    /**
     * COUNT is stored as a String, so numeric use needs parsing by the caller, and null or
     * non-numeric text is accepted as is.
     */
    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }

    public String getORDER_STATUS() {
        return ORDER_STATUS;
    }

    public void setORDER_STATUS(String ORDER_STATUS) {
        this.ORDER_STATUS = ORDER_STATUS;
    }

    private String GOODS_ID;
    private String COUNT;
    private String GOODS_NAME;
    private String PIC;
    private String ORDER_STATUS;



}
