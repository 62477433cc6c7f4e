/*
 * Ydou payment result callbacks, both passing strings, with NeedReLoginInterface inherited.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * Y币支付接口
 */
public interface YdouPayListener extends NeedReLoginInterface {
    public void YdouPaySuccess(String str);
    public void YdouPaySuccessFail(String error);
}
