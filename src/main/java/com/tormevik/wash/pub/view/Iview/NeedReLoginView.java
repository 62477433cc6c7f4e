/*
 * Single re-login callback extended by views such as AddressView and PayView.
 */
package com.tormevik.wash.pub.view.Iview;

/**
 * Description ：需要重新登陆的接口
 */


public interface NeedReLoginView {
    void needReLogin();
}
