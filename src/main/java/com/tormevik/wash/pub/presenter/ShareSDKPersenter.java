/*
 * One request method that takes a parameter String; it returns no result to the caller.
 */
package com.tormevik.wash.pub.presenter;

/**
 * 获取分享接口
 */
public interface ShareSDKPersenter {

    void postShareSdk(String params);
}
