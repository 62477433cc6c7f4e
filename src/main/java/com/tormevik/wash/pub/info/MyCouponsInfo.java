/*
 * Mutable coupon record with string id, name, symbol, discount, amount, picture and time fields
 * plus an int status. Fields are declared out of order among their accessors, but each has exactly
 * one getter and one setter, and nothing is computed or validated.
 */
package com.tormevik.wash.pub.info;

public class MyCouponsInfo {
    private String COUPON_SYMBOL;
    /**
     * COUPON_DISCOUNT and COUPON_AMOUNT are separate text fields; neither is derived from the
     * other.
     */
    public String getCOUPON_DISCOUNT() {
        return COUPON_DISCOUNT;
    }

    public void setCOUPON_DISCOUNT(String COUPON_DISCOUNT) {
        this.COUPON_DISCOUNT = COUPON_DISCOUNT;
    }

    private String COUPON_DISCOUNT;
    private String COUPON_ID;
    private String COUPON_PIG;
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
     * Autoboxes the primitive status, so the result is never null and is 0 when no status was set;
     * the setter takes a plain int.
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

    private String COUPON_NAME;

    public String getCOUPON_NAME() {
        return COUPON_NAME;
    }

    public void setCOUPON_NAME(String COUPON_NAME) {
        this.COUPON_NAME = COUPON_NAME;
    }

    private String COUPON_AMOUNT;

    public String getCOUPON_AMOUNT() {
        return COUPON_AMOUNT;
    }

    public void setCOUPON_AMOUNT(String COUPON_AMOUNT) {
        this.COUPON_AMOUNT = COUPON_AMOUNT;
    }


    private String CREATION_TIME;

    public String getCREATION_TIME() {
        return CREATION_TIME;
    }

    public void setCREATION_TIME(String CREATION_TIME) {
        this.CREATION_TIME = CREATION_TIME;
    }

    private String RECHARGE_TIME;

    public String getRECHARGE_TIME() {
        return RECHARGE_TIME;
    }

    public void setRECHARGE_TIME(String RECHARGE_TIME) {
        this.RECHARGE_TIME = RECHARGE_TIME;
    }

    /**
     * TIME is a third time string alongside CREATION_TIME and RECHARGE_TIME, stored as given.
     */
    private String TIME;

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    private int COUPON_STATUS;
}
