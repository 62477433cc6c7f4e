/*
 * Serializable record for one item of goods: id, name, picture, unit, wash type and two prices,
 * all held as Strings behind getters and setters. CategriesInfo keeps lists of these, so any field
 * added here must itself be serializable for that list to stay serializable.
 */
package com.tormevik.wash.pub.info;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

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

    private String UNIT;

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    /**
     * Prices are text, so sums or comparisons need parsing first; null until set.
     */
    private String default_wash_price;

    public String getDefault_wash_price() {
        return default_wash_price;
    }

    public void setDefault_wash_price(String default_wash_price) {
        this.default_wash_price = default_wash_price;
    }

    private String DEFAULT_WASH_TYPE;

    public String getDEFAULT_WASH_TYPE() {
        return DEFAULT_WASH_TYPE;
    }

    public void setDEFAULT_WASH_TYPE(String DEFAULT_WASH_TYPE) {
        this.DEFAULT_WASH_TYPE = DEFAULT_WASH_TYPE;
    }

    /**
     * ACTIVITY_PRICE is separate from default_wash_price; nothing here picks between them.
     */
    private String ACTIVITY_PRICE;

    public String getACTIVITY_PRICE() {
        return ACTIVITY_PRICE;
    }

    public void setACTIVITY_PRICE(String ACTIVITY_PRICE) {
        this.ACTIVITY_PRICE = ACTIVITY_PRICE;
    }
}
