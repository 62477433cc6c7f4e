/*
 * Callbacks for several loads: banners, categories, version number, default banners, P categories
 * and batch shop-cart adds. Each load pairs a success method taking its bean with a failure method
 * taking an error string. Unlike most listeners in this package, this one does not extend
 * NeedReLoginInterface.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.BatchAddShopCartBean;
import com.tormevik.wash.pub.bean.FFBannerBean;
import com.tormevik.wash.pub.bean.FFDefortBannerBean;
import com.tormevik.wash.pub.bean.FFJsonDataBean;
import com.tormevik.wash.pub.bean.FFPCategoriesBean;
import com.tormevik.wash.pub.bean.VersionNumberBean;

public interface FFBannerListener {
    public void getBannerDataSuccess(FFBannerBean ffBannerBean);
    public void getBannerDataFail(String error);
    public void getCategoriesDataSuccess(FFJsonDataBean ffJsonDataBean);
    public void getCategoriesDataFail(String error);
    public void getVersionNumberSuccess(VersionNumberBean versionNumberBean);
    public void getVersionNumberFail(String error);

    public void getDefortBannerDataFail(String error);

    public void getDefortBannerDataSuccess(FFDefortBannerBean bannerBean);

    public void getDefortPCategoriesDataSuccess(FFPCategoriesBean categoriesBeen);

    public void getDefortPCategoriesDataFail(String error);

    /**
     * These two methods omit the public modifier, which changes nothing, since interface methods
     * are implicitly public.
     */
    void getBatchAddShopCartDataFail(String error);

    void getBatchAddShopCartDataSuccess(
            BatchAddShopCartBean addShopCartBean);
}
