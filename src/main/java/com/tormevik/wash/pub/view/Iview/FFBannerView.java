/*
 * Home-screen data callbacks with a success/fail pair for each request: banners, categories, the
 * Defort banner and Defort PCategories variants, version number and batch shop-cart add. It does
 * not extend NeedReLoginView, so it declares no needReLogin callback and any failure arrives only
 * as a string.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.BatchAddShopCartBean;
import com.tormevik.wash.pub.bean.FFBannerBean;
import com.tormevik.wash.pub.bean.FFDefortBannerBean;
import com.tormevik.wash.pub.bean.FFJsonDataBean;
import com.tormevik.wash.pub.bean.FFPCategoriesBean;
import com.tormevik.wash.pub.bean.VersionNumberBean;

public interface FFBannerView {
    void getBannerDataSuccess(FFBannerBean ffBannerBean);

    void getBannerDataError(String error);

    /**
     * Categories success delivers an FFJsonDataBean, not a categories-specific bean like the
     * Defort variant.
     */
    void getCategoriesDataSuccess(FFJsonDataBean ffJsonDataBean);

    void getCategoriesDataFail(String fail);

    void getDefortBannerDataSuccess(FFDefortBannerBean ffDefortBannerBean);

    void getDefortBannerDataFail(String fail);

    void getDefortPCategoriesDataSuccess(FFPCategoriesBean ffpCategoriesBean);

    void getDefortPCategoriesDataFail(String fail);

    void getVersionNumberDataSuccess(VersionNumberBean versionNumbers);

    void getVersionNumberDataFail(String fail);

    void getBatchShopCartDataSuccess(BatchAddShopCartBean shopCartBean);

    void getBatchShopCartDataFail(String error);
}
