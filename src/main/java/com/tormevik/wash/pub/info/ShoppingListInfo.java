/*
 * Mutable holder for one line of a confirm-order goods list. It carries goods identity, status,
 * picture, quantity and two prices through plain getters and setters.
 */
package com.tormevik.wash.pub.info;

/**确认订单购物列表
 */
public class ShoppingListInfo {

    public String getGOODS_STATUS() {
        return GOODS_STATUS;
    }

    public void setGOODS_STATUS(String GOODS_STATUS) {
        this.GOODS_STATUS = GOODS_STATUS;
    }

    private String GOODS_STATUS;

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    private double PRICE;

    /**
     * REAL_PRICE is stored apart from PRICE and NUM. Nothing here derives one from the others or
     * checks them against each other, so each must be set on its own.
     */
    public double getREAL_PRICE() {
        return REAL_PRICE;
    }

    public void setREAL_PRICE(double REAL_PRICE) {
        this.REAL_PRICE = REAL_PRICE;
    }

    private double REAL_PRICE;
    /**
     * An int field, so an unset quantity reads as 0, and zero or negative values pass the setter
     * unchecked.
     */
    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public String getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(String GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
    }

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }

    private int NUM;
    private String GOODS_ID;
    private String GOODS_NAME;
    private String PIC;
}
