package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.FFBannerListener;

/**
 * Home screen requests for banners, categories, version and batch cart add. Every method returns
 * nothing and reports through the listener.
 */
public interface FFBannerModel {
    void postDefortBannerData(String headMap, FFBannerListener ffBannerListener);

    void postCategoriesData(String headMap, FFBannerListener ffBannerListener);

    void postVersionNumberData(String headMap, FFBannerListener ffBannerListener);

    void postBannerData(String headMap, FFBannerListener ffBannerListener);

    void postBatchAddShopCartData(String headMap, FFBannerListener ffBannerListener);

    void postDefortPCategories(String headMap, FFBannerListener ffBannerListener);

}
