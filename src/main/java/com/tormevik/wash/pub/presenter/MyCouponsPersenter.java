/*
 * Implemented by MyCouponsPersenterImpl, which forwards the String to postMyCouponsData on its
 * model.
 */
package com.tormevik.wash.pub.presenter;

public interface MyCouponsPersenter {

    void postMyCouponsParams(String params);
}
