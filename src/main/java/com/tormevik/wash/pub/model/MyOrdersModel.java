/*
 * Declares one operation taking a params String and a MyOrdersListenter for the result.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.MyOrdersListenter;

public interface MyOrdersModel {
    void postMyOrders(String params, MyOrdersListenter myOrdersListenter);

}
