/*
 * Declares five operations on one listener type; each takes the request as a params String and a
 * MyOrdersDetailListener, so a single listener can receive the outcomes of every call.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.MyOrdersDetailListener;

public interface MyOrdersDetailModel {
    void postData(String params, MyOrdersDetailListener orderDetailListener);

    void deleteData(String params, MyOrdersDetailListener orderDetailListener);

    void getOrderGoodsData(String params, MyOrdersDetailListener orderDetailListener);

    void cancleData(String params, MyOrdersDetailListener orderDetailListener);

    void receptionGoods(String params, MyOrdersDetailListener myOrdersDetailListener);
}
