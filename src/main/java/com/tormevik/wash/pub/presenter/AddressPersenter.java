/*
 * Three request methods, each taking one String; AddressPersenterImpl passes each one to its
 * model.
 */
package com.tormevik.wash.pub.presenter;

/**
 * 描述: 获取地址表的Persenter
 */
public interface AddressPersenter {

    void postAddress(String params);
    void deleteAddress(String params);
    void setDefaultAddress(String params);
}
