/*
 * Minimal mutable pair of a shop name and a shop id, with plain getters and setters. Both values
 * are null until set.
 */
package com.tormevik.wash.pub.info;

public class ShopInfo {
    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }

    private String SHOP_NAME;
    public String getSHOP_ID() {
        return SHOP_ID;
    }

    public void setSHOP_ID(String SHOP_ID) {
        this.SHOP_ID = SHOP_ID;
    }

    private String SHOP_ID;
}
