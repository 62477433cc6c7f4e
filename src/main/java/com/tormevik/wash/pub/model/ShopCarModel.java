/*
 * Declares seven operations, all taking a params String and reporting to the same ShopCarListener
 * type, so one listener object can receive every outcome while the caller encodes each request in
 * params.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.ShopCarListener;

public interface ShopCarModel {
    void getShopCarData(String params, ShopCarListener shopCarListener);

    void addNum(String params, ShopCarListener shopCarListener);

    void reduceMum(String params, ShopCarListener shopCarListener);

    void deleteGoods(String params, ShopCarListener shopCarListener);

    void setCheckAll(String params, ShopCarListener shopCarListener);

    void generateOrder(String params, ShopCarListener shopCarListener);

    void setCheckBox(String params, ShopCarListener shopCarListener);
}
