/*
 * Mutable holder for one address record: every field, including PHONE, DEFAULT_ADDRESS and the
 * LONGITUDE and DIMENSION coordinates, is a String read and written through plain getters and
 * setters. No parsing, trimming or validation happens here, and each field stays null until its
 * setter is called.
 */
package com.tormevik.wash.pub.info;

public class AddressInfo {
    private String CODE;
    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    private String ADDR_ID;

    public String getADDR_ID() {
        return ADDR_ID;
    }

    public void setADDR_ID(String ADDR_ID) {
        this.ADDR_ID = ADDR_ID;
    }

    private String NAME;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }


    private String PHONE;

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    private String CITY;

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }


    private String STREET_NAME;

    public String getSTREET_NAME() {
        return STREET_NAME;
    }

    public void setSTREET_NAME(String STREET_NAME) {
        this.STREET_NAME = STREET_NAME;
    }

    /**
     * Kept as text rather than a boolean, so callers decide which values mean default.
     */
    private String DEFAULT_ADDRESS;

    public String getDEFAULT_ADDRESS() {
        return DEFAULT_ADDRESS;
    }

    public void setDEFAULT_ADDRESS(String DEFAULT_ADDRESS) {
        this.DEFAULT_ADDRESS = DEFAULT_ADDRESS;
    }

    /**
     * Coordinates are stored as strings; convert with a number parser before any distance or map
     * math, and expect null when unset.
     */
    private String LONGITUDE;

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    private String DIMENSION;

    public String getDIMENSION() {
        return DIMENSION;
    }

    public void setDIMENSION(String DIMENSION) {
        this.DIMENSION = DIMENSION;
    }
}
