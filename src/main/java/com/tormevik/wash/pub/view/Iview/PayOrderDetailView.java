/*
 * Payment-order detail callbacks; its re-login handling comes from NeedReLoginInterface in
 * myInterface, not from NeedReLoginView.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.PayOrderDetailBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

public interface PayOrderDetailView extends NeedReLoginInterface {

    void getGoodsDetailDataSuccess(PayOrderDetailBean payOrderDetailBean);
    void getGoodsDetailDataFail(String fail);
}
