/*
 * Callbacks for loading a payment order's goods detail, delivering a PayOrderDetailBean or an
 * error string, with NeedReLoginInterface inherited.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.PayOrderDetailBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**支付订单接口
 */
public interface PayOrderDetailListener extends NeedReLoginInterface {
    public void getGoodsDetailDataSuccess(PayOrderDetailBean payOrderDetailBean);
    public void getGoodsDetailDataFail(String error);
}
