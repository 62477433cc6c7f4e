/*
 * Single callback that passes one String to implementers through getModificationWashType.
 */
package com.tormevik.wash.pub.myInterface;

/**
 * 重新获取购物车的接口
 */
public interface ReGetShopCarDataInterface {

     void getModificationWashType(String str);
}
