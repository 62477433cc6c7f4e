/*
 * Declares four operations that share one SureOrderListener type, each taking its request as a
 * params String so a single listener can receive every outcome.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.SureOrderListener;

public interface SureOrderModel {
    void getOrderDetail(String params, SureOrderListener sureOrderListener);

    void getQueryPubCoupon(String params, SureOrderListener sureOrderListener);

    void selectCoupon(String params, SureOrderListener sureOrderListener);

    void commitOrder(String params, SureOrderListener sureOrderListener);
}
