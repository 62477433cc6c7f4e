/*
 * Declares six request operations that all report to one FFBannerListener type, each taking its
 * request as a single params String, so a single listener object can serve all of them.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.FFBannerListener;

public interface FFBannerModel {
    void postDefortBannerData(String params, FFBannerListener ffBannerListener);

    void postCategoriesData(String params, FFBannerListener ffBannerListener);

    void postVersionNumberData(String params, FFBannerListener ffBannerListener);

    void postBannerData(String params, FFBannerListener ffBannerListener);

    void postBatchAddShopCartData(String params, FFBannerListener ffBannerListener);

    void postDefortPCategories(String params, FFBannerListener ffBannerListener);

}
