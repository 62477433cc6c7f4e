/*
 * Declares two operations, each taking a params String and a ShopHomeListener for the outcome.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.ShopHomeListener;

public interface ShopHomeModel {
    void getShopHomeModel(String params, ShopHomeListener shopHomeListener);

    void modifyShopHomeModel(String params, ShopHomeListener shopHomeListener);
}
