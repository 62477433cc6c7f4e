/*
 * Callbacks for the confirm-order screen: loading the order detail, committing the order, fetching
 * the order's coupon data and fetching the selected coupon. Each success takes its own bean and
 * each failure an error string. NeedReLoginInterface is inherited.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.CommitOrderBean;
import com.tormevik.wash.pub.bean.GetSureOrderDetailBean;
import com.tormevik.wash.pub.bean.QueryPubCouponBean;
import com.tormevik.wash.pub.bean.SelectCouponsBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * 确认订单接口
 */
public interface SureOrderListener extends NeedReLoginInterface {
    public void getOrderDetailSuccess(GetSureOrderDetailBean getSureOrderDetailBean);
    public void getOrderDetailFail(String error);

    public void commitOrderSuccess(CommitOrderBean commitOrderBean);
    public void commitOrderFail(String err);
    // 获取订单的优惠券ID，余额和y币的多少
    public void getQueryPubCouponSuccess(QueryPubCouponBean couponBean);
    public void getQueryPubCouponFail(String error);
    // 获取选中的优惠券
    public void getSelectCouponSuccess(SelectCouponsBean mtCoupon);
    public void getSelectCouponFail(String error);
}
