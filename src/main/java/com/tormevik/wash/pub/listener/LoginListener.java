/*
 * Login result callbacks: a LoginBean on success and an error string on failure.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.LoginBean;

public interface LoginListener {
    public void LoginSuccess(LoginBean loginBean);
    public void LoginFail(String error);
}
