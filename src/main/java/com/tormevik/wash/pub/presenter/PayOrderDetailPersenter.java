/*
 * One request method, postGoodsDetail, that takes a single String and returns nothing.
 */
package com.tormevik.wash.pub.presenter;

public interface PayOrderDetailPersenter {

    void postGoodsDetail(String url);
}
