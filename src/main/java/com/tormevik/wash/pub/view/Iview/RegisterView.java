/*
 * Registration callbacks: getCodeSuccess gets a GetSessionCodeBean, registerSuccess no data; each
 * failure gets an error string.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.GetSessionCodeBean;

/**
 * 需要实现自定义view功能的接口
 */

public interface RegisterView {

    void getCodeSuccess(GetSessionCodeBean getSessionCodeBean);

    void getCodeFail(String error);

    void registerSuccess();

    void registerFail(String error);
}
