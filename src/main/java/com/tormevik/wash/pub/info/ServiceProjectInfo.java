package com.tormevik.wash.pub.info;

/**
 * A service item and how many of it the device has picked.
 */
public class ServiceProjectInfo {
    private String S_ID;
    private String S_NAME;
    private String PRICE;
    private int NUM;

    public String getS_ID() {
        return S_ID;
    }

    public String getS_NAME() {
        return S_NAME;
    }

    public String getPRICE() {
        return PRICE;
    }

    public int getNUM() {
        return NUM;
    }
}
