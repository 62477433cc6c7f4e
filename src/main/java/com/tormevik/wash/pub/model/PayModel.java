package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.AliPayListener;
import com.tormevik.wash.pub.listener.PayListener;
import com.tormevik.wash.pub.listener.YdouPayListener;

/**
 * Three payment calls, each with its own listener type: PayListener, AliPayListener,
 * YdouPayListener.
 */
public interface PayModel {
    void wChatPay(String headMap, PayListener payListener);

    void AliPay(String headMap, AliPayListener aliPayListener);

    void YdouPay(String headMap, YdouPayListener ydouPayListener);

}
