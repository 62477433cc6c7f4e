/*
 * Login callbacks: a LoginBean on success, a failure message otherwise.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.LoginBean;

/**
 * 需要实现自定义view功能的接口
 */


public interface LoginView {
    void loginSuccess(LoginBean loginBean);

    void loginError(String failMsg);
}
