package com.tormevik.wash.pub.presenter;

/**
 * ffbanner相关接口
 */
public interface FFBannerPersenter {

    /**
     * 提交轮播图Head数据
     *
     * @param url
     */
    void postDefortBannerData(String url);


    /**
     * 提交上衣等一二联动右侧接口数据
     *
     * @param url
     */
    void postDefortPCategories(String url);


    /**
     * 提交轮播图数据
     *
     * @param url
     */
    void postBannerData(String url);


    /**
     * 提交批量更新购物车接口数据
     *
     * @param url
     */
    void postBatchShopCartData(String url);

    /**
     * 提交获取版本号接口数据
     *
     * @param url
     */
    void postVersionNumberData(String url);

    /**
     * 获取分类商品列表
     *
     * @param url
     */
    void postCategoriesData(String url);
}
