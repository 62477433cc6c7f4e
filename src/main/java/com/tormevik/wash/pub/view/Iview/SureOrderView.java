/*
 * Order-confirmation callbacks with one success/fail pair each for order detail, selected coupon,
 * the QueryPubCoupon query and commit, plus the inherited needReLogin.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.CommitOrderBean;
import com.tormevik.wash.pub.bean.GetSureOrderDetailBean;
import com.tormevik.wash.pub.bean.QueryPubCouponBean;
import com.tormevik.wash.pub.bean.SelectCouponsBean;

public interface SureOrderView extends NeedReLoginView {

    void getOrderDetailSuccess(GetSureOrderDetailBean detailBean);
    void getOrderDetailFail(String failError);
    
    void getSelectCouponSuccess(SelectCouponsBean selectCouponsBean);
    void getSelectCouponFail(String failError);
    void getQueryPubCouponSuccess(QueryPubCouponBean queryPubCouponBean);
    void getQueryPubCouponFail(String failError);
    /**
     * Commit success carries a CommitOrderBean; every failure in this interface is a plain string.
     */
    void commitOrderSuccess(CommitOrderBean commitOrderBean);
    void commitOrderFail(String failError);


}
