/*
 * Declares three operations, each taking a params String and a different listener type
 * (PayListener, AliPayListener, YdouPayListener) for its outcome.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.AliPayListener;
import com.tormevik.wash.pub.listener.PayListener;
import com.tormevik.wash.pub.listener.YdouPayListener;

public interface PayModel {
    void wChatPay(String params, PayListener payListener);

    void AliPay(String params, AliPayListener aliPayListener);

    void YdouPay(String params, YdouPayListener ydouPayListener);

}
