/*
 * Share result callbacks, each receiving only a string.
 */
package com.tormevik.wash.pub.listener;

/**
 * 分享设置监听
 */
public interface ShareSDKLinsenter {
    public void ShareSuccess(String str);
    public void ShareFail(String error);
}
