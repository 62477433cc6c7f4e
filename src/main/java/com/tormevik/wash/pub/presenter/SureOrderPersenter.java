/*
 * Four request methods, each taking one String and returning void, so results have to arrive
 * elsewhere.
 */
package com.tormevik.wash.pub.presenter;

public interface SureOrderPersenter {


    void queryOrderDetail(String url);

    void commitOrderJson(String url);

    void queryPubCoupon(String url);

    void selectCoupon(String str);
}
