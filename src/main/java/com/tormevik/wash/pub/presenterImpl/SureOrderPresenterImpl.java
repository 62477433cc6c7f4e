/*
 * Presenter for the order confirmation screen. Four request methods hand a JSON string to a
 * SureOrderModelImpl and pass this object as the SureOrderListener. Each success or failure
 * callback forwards its bean or message to the matching SureOrderView method. Every callback,
 * including the re-login one, first checks that the view is not null, so with a null view the
 * result is dropped instead of throwing.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.CommitOrderBean;
import com.tormevik.wash.pub.bean.GetSureOrderDetailBean;
import com.tormevik.wash.pub.bean.QueryPubCouponBean;
import com.tormevik.wash.pub.bean.SelectCouponsBean;
import com.tormevik.wash.pub.listener.SureOrderListener;
import com.tormevik.wash.pub.model.SureOrderModel;
import com.tormevik.wash.pub.modelImpl.SureOrderModelImpl;
import com.tormevik.wash.pub.presenter.SureOrderPersenter;
import com.tormevik.wash.pub.view.Iview.SureOrderView;

/**
 *
 *
 * 确认订单实现类（提交订单）
 * */

public class SureOrderPresenterImpl implements SureOrderListener,SureOrderPersenter{

    /**
     * This is the view that receives every callback result; it is set once in the constructor and
     * never reassigned here.
     */
    private SureOrderView        sureOrderView ;
    private SureOrderModel   sureOrderModel ;

    public SureOrderPresenterImpl(SureOrderView sureOrderView) {
        this.sureOrderView = sureOrderView ;
        // Each presenter builds its own model instance, so presenters never share a model.
        sureOrderModel = new SureOrderModelImpl() ;
    }


    @Override
    public void commitOrderJson(String orderJson) {
        // The listener methods commitOrderSuccess and commitOrderFail are the routes that carry
        // the outcome of this submission back to the view.
        sureOrderModel.commitOrder(orderJson, this);
    }

    @Override
    public void queryOrderDetail(String orderJson) {
        sureOrderModel.getOrderDetail(orderJson,this);
    }

    @Override
    public void queryPubCoupon(String couponJson) {
        sureOrderModel.getQueryPubCoupon(couponJson,this);
    }

    @Override
    public void selectCoupon(String couponJson) {
        sureOrderModel.selectCoupon(couponJson,this);
    }

    /**
     * This listener callback runs when the session must be renewed, and the view decides how to
     * prompt for login.
     */
    @Override
    public void needReLogin() {
        if (sureOrderView!=null)
            sureOrderView.needReLogin();
    }

    /**
     * 订单详情回调成功
     */
    @Override
    public void getOrderDetailSuccess(GetSureOrderDetailBean orderDetailBean) {
        // The null check guards against a presenter that was built with a null view, and the bean
        // is passed on unchanged.
        if (null !=sureOrderView)
            sureOrderView.getOrderDetailSuccess(orderDetailBean);
    }

    /**
     * 订单详情回调失败
     */

    @Override
    public void getOrderDetailFail(String orderDetailFail) {
        if (null !=sureOrderView)
            sureOrderView.getOrderDetailFail(orderDetailFail);
    }


    /**
     * 查询优惠券回调成功
     */
    @Override
    public void getQueryPubCouponSuccess(QueryPubCouponBean couponBean) {

        if (null !=sureOrderView)
            sureOrderView.getQueryPubCouponSuccess(couponBean);

    }


    /**
     * 查询优惠券回调失败
     */

    @Override
    public void getQueryPubCouponFail(String couponFail) {

        if (null !=sureOrderView)
            sureOrderView.getQueryPubCouponFail(couponFail);
    }


    /**
     * 选择优惠券回调成功
     */
    @Override
    public void getSelectCouponSuccess(SelectCouponsBean selectCouponsBean) {

        if (null !=sureOrderView)
            sureOrderView.getSelectCouponSuccess(selectCouponsBean);
    }


    /**
     * 选择优惠券回调失败
     */
    @Override
    public void getSelectCouponFail(String selectCouponFail) {
        if (null !=sureOrderView)
            sureOrderView.getSelectCouponFail(selectCouponFail);
    }


    /**
     * 提交订单成功回调
     */

    @Override
    public void commitOrderSuccess(CommitOrderBean commitOrderBean) {

        if (null !=sureOrderView)
            sureOrderView.commitOrderSuccess(commitOrderBean);
    }


    /**
     * 提交订单失败回调
     */
    @Override
    public void commitOrderFail(String failStr) {

        if (null !=sureOrderView)
            sureOrderView.commitOrderFail(failStr);

    }
}
