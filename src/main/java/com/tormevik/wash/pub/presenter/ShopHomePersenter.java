package com.tormevik.wash.pub.presenter;

public interface ShopHomePersenter {

    void postShopHomeData(String url);

    /**
     * parseObject is a String despite its name.
     */
    void modifyShopHome(String parseObject);
}
