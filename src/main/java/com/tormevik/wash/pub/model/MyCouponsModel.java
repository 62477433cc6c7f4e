/*
 * Declares one operation taking a params String and a MyCouponsListener for the result.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.MyCouponsListener;

public interface MyCouponsModel {
    void postMyCouponsData(String params, MyCouponsListener myCouponsListener);

}
