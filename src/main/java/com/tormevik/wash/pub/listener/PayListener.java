/*
 * Payment callbacks named wchat: success delivers a WchatPayBean and failure an error string.
 * NeedReLoginInterface is inherited.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.WchatPayBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * 訂單支付接口
 */
public interface PayListener extends NeedReLoginInterface{
    public void wchatPaySuccess(WchatPayBean wchatPayBean);
    public void wchatPaySuccessFail(String error);
}
