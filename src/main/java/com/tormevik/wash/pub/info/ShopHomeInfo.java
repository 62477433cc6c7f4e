/*
 * Mutable holder for one shop's listing data: identity, location, contact, picture and price. Each
 * value is a private field behind an unchecked getter and setter, with no logic tying the values
 * together, so callers can fill them in any order.
 */
package com.tormevik.wash.pub.info;

/**
 * 维修店铺接口
 */
public class ShopHomeInfo {
    /**
     * A primitive double, so an unset price reads as 0.0 rather than null, and negative values are
     * accepted.
     */
    public double getSHOP_PRIC() {
        return SHOP_PRIC;
    }

    public void setSHOP_PRIC(double SHOP_PRIC) {
        this.SHOP_PRIC = SHOP_PRIC;
    }

    private double SHOP_PRIC;
    /**
     * Distance is held as text, not a number, so sorting or comparing shops by it needs the caller
     * to parse it first.
     */
    public String getDIATANCE() {
        return DIATANCE;
    }

    public void setDIATANCE(String DIATANCE) {
        this.DIATANCE = DIATANCE;
    }



    private String DIATANCE;
    public String getBUSINESS_TEL() {
        return BUSINESS_TEL;
    }

    public void setBUSINESS_TEL(String BUSINESS_TEL) {
        this.BUSINESS_TEL = BUSINESS_TEL;
    }

    private String BUSINESS_TEL;
    public String getSHOP_ID() {
        return SHOP_ID;
    }

    public void setSHOP_ID(String SHOP_ID) {
        this.SHOP_ID = SHOP_ID;
    }

    public String getSHOP_PIC() {
        return SHOP_PIC;
    }

    public void setSHOP_PIC(String SHOP_PIC) {
        this.SHOP_PIC = SHOP_PIC;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }

    public String getSHOP_CITY() {
        return SHOP_CITY;
    }

    public void setSHOP_CITY(String SHOP_CITY) {
        this.SHOP_CITY = SHOP_CITY;
    }

    public String getSHOP_STREET() {
        return SHOP_STREET;
    }

    public void setSHOP_STREET(String SHOP_STREET) {
        this.SHOP_STREET = SHOP_STREET;
    }

    /**
     * NAME is a separate field from SHOP_NAME, so setting one leaves the other untouched.
     */
    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    private String SHOP_ID;
    private String SHOP_PIC;
    private String SHOP_NAME;
    private String SHOP_CITY;
    private String SHOP_STREET;
    private String NAME;

}
