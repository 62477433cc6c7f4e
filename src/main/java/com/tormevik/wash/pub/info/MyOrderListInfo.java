/*
 * Mutable order summary with amount, time, shop, customer, type, count, status and user fields.
 * The amount is a double, the type, goods count and status are ints that read 0 until set, and the
 * rest are Strings. The TOTAL_AMOUNT accessors have no field of their own and share REAL_AMOUNT.
 */
package com.tormevik.wash.pub.info;

public class MyOrderListInfo {
    private double REAL_AMOUNT;

    public double getREAL_AMOUNT() {
        return REAL_AMOUNT;
    }

    public void setREAL_AMOUNT(double REAL_AMOUNT) {
        this.REAL_AMOUNT = REAL_AMOUNT;
    }

    private String ORDER_TIME;

    public String getORDER_TIME() {
        return ORDER_TIME;
    }

    public void setORDER_TIME(String ORDER_TIME) {
        this.ORDER_TIME = ORDER_TIME;
    }
    private String AVATAR;

    public String getAVATAR() {
        return AVATAR;
    }

    public void setAVATAR(String AVATAR) {
        this.AVATAR = AVATAR;
    }

    private String NAME;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
    private String SHOP_CITY;
    public String getSHOP_CITY() {
        return SHOP_CITY;
    }

    public void setSHOP_CITY(String SHOP_CITY) {
        this.SHOP_CITY = SHOP_CITY;
    }

    private String SHOP_STREET;

    public String getSHOP_STREET() {
        return SHOP_STREET;
    }

    public void setSHOP_STREET(String SHOP_STREET) {
        this.SHOP_STREET = SHOP_STREET;
    }

    private String SHOP_NAME;

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }

    private String ORDER_ID;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    /**
     * ORDER_TYPE and ORDER_STATUS are raw ints; no constants or checks here limit their range.
     */
    private int ORDER_TYPE;

    public int getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public void setORDER_TYPE(int ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
    }

    /**
     * Stored as given, not derived from any item list.
     */
    private int GOODS_COUNT;

    public int getGOODS_COUNT() {
        return GOODS_COUNT;
    }

    public void setGOODS_COUNT(int GOODS_COUNT) {
        this.GOODS_COUNT = GOODS_COUNT;
    }

    /**
     * Reads and writes REAL_AMOUNT, so both names refer to one value: after setREAL_AMOUNT(30.5)
     * then setTOTAL_AMOUNT(28.0), getREAL_AMOUNT() and getTOTAL_AMOUNT() both return 28.0.
     */
    public double getTOTAL_AMOUNT() {
        return REAL_AMOUNT;
    }

    public void setTOTAL_AMOUNT(double REAL_AMOUNT) {
        this.REAL_AMOUNT = REAL_AMOUNT;
    }

    private int ORDER_STATUS;

    public int getORDER_STATUS() {
        return ORDER_STATUS;
    }

    public void setORDER_STATUS(int ORDER_STATUS) {
        this.ORDER_STATUS = ORDER_STATUS;
    }

    private String USER_ID;

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }
}
