/*
 * Declares one operation taking a params String and a PayOrderDetailListener for its result.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.PayOrderDetailListener;

public interface OrderDetailModel {
    void postDefortBannerData(String params, PayOrderDetailListener payOrderDetailListener);

}
