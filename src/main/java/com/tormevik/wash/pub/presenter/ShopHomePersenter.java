package com.tormevik.wash.pub.presenter;

public interface ShopHomePersenter {

    void postShopHomeData(String url);

    /**
     * params is the edit request as one String.
     */
    void modifyShopHome(String params);
}
