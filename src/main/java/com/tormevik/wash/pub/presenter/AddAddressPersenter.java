/*
 * One request method taking a String; AddAddressPersenterImpl forwards it to its own model.
 */
package com.tormevik.wash.pub.presenter;

/**
 * 添加地址
 */
public interface AddAddressPersenter {

    void postAddAddress(String params);
}
