package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.ShopCarListener;

/**
 * Shopping cart calls up to generateOrder; every method reports through the ShopCarListener passed
 * in and returns nothing.
 */
public interface ShopCarModel {
    void getShopCarData(String headMap, ShopCarListener baseListener);

    void addNum(String headMap, ShopCarListener baseListener);

    void reduceMum(String headMap, ShopCarListener baseListener);

    void deleteGoods(String headMap, ShopCarListener baseListener);

    void setCheckAll(String headMap, ShopCarListener baseListener);

    void generateOrder(String headMap, ShopCarListener baseListener);

    void setCheckBox(String headMap, ShopCarListener baseListener);
}
