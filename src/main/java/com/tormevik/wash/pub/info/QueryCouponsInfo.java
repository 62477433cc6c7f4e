/*
 * Mutable holder for one coupon entry in a user's coupon list. Each property is a private field
 * behind a plain getter and setter, with no validation, conversion or link between fields, so any
 * values can be set in any order.
 */
package com.tormevik.wash.pub.info;

/**
 * 我的优惠券列表
 */
public class QueryCouponsInfo {
    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    private String UID;

    public String getCOUPON_TAG() {
        return COUPON_TAG;
    }

    public void setCOUPON_TAG(String COUPON_TAG) {
        this.COUPON_TAG = COUPON_TAG;
    }

    private String COUPON_TAG;
    public String getCOUPON_ID() {
        return COUPON_ID;
    }

    public void setCOUPON_ID(String COUPON_ID) {
        this.COUPON_ID = COUPON_ID;
    }

    public String getCOUPON_PIG() {
        return COUPON_PIG;
    }

    public void setCOUPON_PIG(String COUPON_PIG) {
        this.COUPON_PIG = COUPON_PIG;
    }

    /**
     * Returns the primitive int field autoboxed, so the result is never null and an unset status
     * reads as 0.
     */
    public Integer getCOUPON_STATUS() {
        return COUPON_STATUS;
    }

    public void setCOUPON_STATUS(int COUPON_STATUS) {
        this.COUPON_STATUS = COUPON_STATUS;
    }

    public String getCOUPON_SYMBOL() {
        return COUPON_SYMBOL;
    }

    public void setCOUPON_SYMBOL(String COUPON_SYMBOL) {
        this.COUPON_SYMBOL = COUPON_SYMBOL;
    }

    public String getCOUPON_NAME() {
        return COUPON_NAME;
    }

    public void setCOUPON_NAME(String COUPON_NAME) {
        this.COUPON_NAME = COUPON_NAME;
    }

    /**
     * An unset discount reads as 0.0 because the field is a primitive double, not a nullable
     * wrapper.
     */
    public double getCOUPON_DISCOUNT() {
        return COUPON_DISCOUNT;
    }

    public void setCOUPON_DISCOUNT(double COUPON_DISCOUNT) {
        this.COUPON_DISCOUNT = COUPON_DISCOUNT;
    }

    /**
     * The amount is kept as text while the discount is numeric, so any arithmetic on the amount
     * needs the caller to parse it, and a null or non-numeric value passes through unchanged.
     */
    public String getCOUPON_AMOUNT() {
        return COUPON_AMOUNT;
    }

    public void setCOUPON_AMOUNT(String COUPON_AMOUNT) {
        this.COUPON_AMOUNT = COUPON_AMOUNT;
    }

    public String getCREATION_TIME() {
        return CREATION_TIME;
    }

    public void setCREATION_TIME(String CREATION_TIME) {
        this.CREATION_TIME = CREATION_TIME;
    }

    public String getRECHARGE_TIME() {
        return RECHARGE_TIME;
    }

    public void setRECHARGE_TIME(String RECHARGE_TIME) {
        this.RECHARGE_TIME = RECHARGE_TIME;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    /**
     * The String fields below start as null until their setters run, while the int and double
     * fields start at zero.
     */
    private String COUPON_ID;
    private String COUPON_PIG;
    private int COUPON_STATUS;
    private String COUPON_SYMBOL;
    private String COUPON_NAME;
    private double COUPON_DISCOUNT;
    private String COUPON_AMOUNT;
    private String CREATION_TIME;
    private String RECHARGE_TIME;
    private String TIME;

}
