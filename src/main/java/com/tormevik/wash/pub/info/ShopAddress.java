package com.tormevik.wash.pub.info;

/**
 * The user's default address sent with the shop list.
 */
public class ShopAddress {
    private String DEFAULT_ADDRESS;
    private String CITY;
    private String STREET_NAME;

    public String getDEFAULT_ADDRESS() {
        return DEFAULT_ADDRESS;
    }

    public String getCITY() {
        return CITY;
    }

    public String getSTREET_NAME() {
        return STREET_NAME;
    }
}
