/*
 * Single no-argument callback, needReLogin, that implementers supply; it returns nothing.
 */
package com.tormevik.wash.pub.myInterface;

/**
 * 重新登录接口
 */
public interface NeedReLoginInterface {
     void needReLogin();
}
