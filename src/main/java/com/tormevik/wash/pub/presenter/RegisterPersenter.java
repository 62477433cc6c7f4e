package com.tormevik.wash.pub.presenter;

/**
 * 注册相关
 */
public interface RegisterPersenter {

    /**
     * 获取验证码
     * @param str
     */
    void getSessionCode(String str);

    /**
     * 提交注册信息
     * @param str
     */
    void postRegisterData(String str);
}
