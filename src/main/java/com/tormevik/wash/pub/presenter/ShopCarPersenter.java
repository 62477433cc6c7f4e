package com.tormevik.wash.pub.presenter;

/**
 * 购物车接口
 */
public interface ShopCarPersenter {

    /**
     * 初始化购物车
     */
    void  postShopCarData(String params);

    /**
     * 设置勾选框状态
     * @param url
     */
    void setCheckBoxState(String url);

    /**
     * 全部勾选
     * @param urlShopCar
     */
    void setCheckAll(String urlShopCar);

    /**
     * 增加衣物数量
     * @param url
     */
    void addNum(String url);

    /**
     * 减少衣物数量
     * @param url
     */
    void reduceNum(String url);

    /**
     * 删除
     * @param url
     */
    void deleteGoods(String url);

    /**
     * 生成订单
     * @param url
     */
    void generateOrder(String url);

}
