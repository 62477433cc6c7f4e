/*
 * Request contract implemented by LoginPersenterImpl, which passes the String on to LoginModel.
 */
package com.tormevik.wash.pub.presenter;

public interface LoginPersenter {

    /**
     * 提交登录信息
     *
     * @param str
     */
    void postLogin(String str);

}
