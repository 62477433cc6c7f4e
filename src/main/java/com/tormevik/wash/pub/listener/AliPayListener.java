/*
 * Alipay payment result callbacks, where success and failure both receive plain strings.
 * NeedReLoginInterface is inherited.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * 支付宝接口
 */
public interface AliPayListener extends NeedReLoginInterface{
    public void AliPaySuccess(String str);
    public void AliPaySuccessFail(String error);

}
