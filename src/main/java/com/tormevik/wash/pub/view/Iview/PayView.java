/*
 * Payment callbacks per channel: wchat success yields a WchatPayBean, Ali and Ydou only a raw
 * result string; needReLogin is inherited.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.WchatPayBean;

public interface PayView extends NeedReLoginView {
    void   wchatPaySuccess(WchatPayBean wchatPayBean);

    void wchatPaySuccessFail(String fail);

    void   AliPaySuccess(String result);

    void AliPaySuccessFail(String fail);

    void   YdouPaySuccess(String result);

    void YdouPaySuccessFail(String fail);
}
