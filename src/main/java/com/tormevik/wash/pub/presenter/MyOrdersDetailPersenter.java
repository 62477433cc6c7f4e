/*
 * Five request methods, each taking one String and returning void, so callers get results by other
 * means.
 */
package com.tormevik.wash.pub.presenter;

public interface MyOrdersDetailPersenter {

    //获得全部订单详情相关数据
    void postMyOrdersDetailData(String str);

    //获得订单操作商品的相关介绍
    void getOrderGoodsData(String str);

    //取消订单
    void cancleOrders(String str);

    //确认收货
    void getReceptionGoods(String str);

    //删除订单
    void deleteOrders(String str);


}
