/*
 * One request method that takes a parameter String and returns nothing to the caller.
 */
package com.tormevik.wash.pub.presenter;

public interface MyOrdersPersenter {

    void postMyOrdersParams(String params);
}
