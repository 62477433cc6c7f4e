/*
 * Relays three payment routes, wChatPay, AliPay and YdouPay, to one PayModel, each passing its
 * string unchanged with this object as the callback target. The class implements PayListener,
 * AliPayListener and YdouPayListener at once, so a single instance receives the results of all
 * three routes. Each result goes to the like-named PayView method only when the view is not null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.WchatPayBean;
import com.tormevik.wash.pub.listener.AliPayListener;
import com.tormevik.wash.pub.listener.PayListener;
import com.tormevik.wash.pub.listener.YdouPayListener;
import com.tormevik.wash.pub.model.PayModel;
import com.tormevik.wash.pub.modelImpl.PayModelImpl;
import com.tormevik.wash.pub.presenter.PayPersenter;
import com.tormevik.wash.pub.view.Iview.PayView;

public class PayPersenterImpl implements PayListener, PayPersenter, AliPayListener, YdouPayListener {
    private PayModel payModel;
    private PayView payView;
    public PayPersenterImpl(PayView payView) {
        this.payView = payView;
        payModel = new PayModelImpl();
    }

    /**
     * 微信支付
     * @param wChatPay
     */
    @Override
    public void wChatPay(String wChatPay) {
        // The result comes back through wchatPaySuccess with a WchatPayBean, or through
        // wchatPaySuccessFail with a message.
        payModel.wChatPay(wChatPay,this);
    }


    /**
     * 支付宝支付
     * @param aliPay
     */
    @Override
    public void AliPay(String aliPay) {
        // Unlike wChatPay, success here carries only a string, which is passed to the view as
        // resultUrl.
        payModel.AliPay(aliPay,this);
    }

    /**
     * Ydou支付
     * @param ydouPay
     */
    @Override
    public void YdouPay(String ydouPay) {
        // The answer comes through YdouPaySuccess or YdouPaySuccessFail, both carrying a plain
        // string.
        payModel.YdouPay(ydouPay,this);
    }

    @Override
    public void needReLogin() {
        if (payView != null){
            // One handler serves all three payment routes, because they share this presenter
            // instance.
            payView.needReLogin();
        }
    }

    /**
     * 微信支付
     * @param wchatPayBean
     */
    @Override
    public void wchatPaySuccess(WchatPayBean wchatPayBean) {
        if (payView != null){
            payView.wchatPaySuccess(wchatPayBean);
        }
    }

    @Override
    public void wchatPaySuccessFail(String strFail) {
        if (payView != null){
            payView.wchatPaySuccessFail(strFail);
        }
    }

    /**
     * 支付宝支付
     * @param resultUrl
     */
    @Override
    public void AliPaySuccess(String resultUrl) {
        if (payView != null){
            payView.AliPaySuccess(resultUrl);
        }
    }

    @Override
    public void AliPaySuccessFail(String strFail) {
        if (payView != null){
            payView.AliPaySuccessFail(strFail);
        }
    }

    /**
     * Ydou支付
     * @param resultUrl
     */
    @Override
    public void YdouPaySuccess(String resultUrl) {
        if (payView != null){
            payView.YdouPaySuccess(resultUrl);
        }
    }

    @Override
    public void YdouPaySuccessFail(String strFail) {
        if (payView != null){
            payView.YdouPaySuccessFail(strFail);
        }
    }
}
