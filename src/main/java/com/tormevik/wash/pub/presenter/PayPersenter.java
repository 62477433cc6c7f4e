package com.tormevik.wash.pub.presenter;

/**
 * Each payment method takes its whole request as one string.
 */
public interface PayPersenter {
    /**
     * 获得支付宝的付款单号
     *
     * @param str
     */
    void AliPay(String str);


    /**
     * 微信取单
     *
     * @param str
     */
    void wChatPay(String str);


    /**
     * 云豆支付
     *
     * @param str
     */
    void YdouPay(String str);
}
