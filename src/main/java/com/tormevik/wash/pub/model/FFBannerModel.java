package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.FFBannerListener;

/**
 * Home screen requests for banners, categories, version and batch cart add. Every method returns
 * nothing and reports through the listener.
 */
public interface FFBannerModel {
    void postDefortBannerData(String headMap, FFBannerListener ffBanaerListener);

    void postCategoriesData(String headMap, FFBannerListener ffBanaerListener);

    void postVersionNumberData(String headMap, FFBannerListener ffBanaerListener);

    void postBannerData(String headMap, FFBannerListener ffBanaerListener);

    void postBatchAddShopCartData(String headMap, FFBannerListener ffBanaerListener);

    void postDefortPCategories(String headMap, FFBannerListener ffBanaerListener);

}
