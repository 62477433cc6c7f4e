/*
 * Relays an order detail screen's requests to its model and relays the model's answers back to the
 * view. The screen's requests cover order detail, one category of goods, cancelling, deleting and
 * reception goods. Each request method passes its string unchanged to a MyOrdersDetailModel,
 * together with this object. That makes the same instance both the caller and the
 * MyOrdersDetailListener that receives the results. Every callback, success or failure, forwards
 * its bean or message to the like-named view method only when the view is not null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.CancleOrderBean;
import com.tormevik.wash.pub.bean.DeleteOrderBean;
import com.tormevik.wash.pub.bean.MyOrdersDetailBean;
import com.tormevik.wash.pub.bean.OrderGoodsBean;
import com.tormevik.wash.pub.bean.ReceptionBean;
import com.tormevik.wash.pub.listener.MyOrdersDetailListener;
import com.tormevik.wash.pub.model.MyOrdersDetailModel;
import com.tormevik.wash.pub.modelImpl.MyOrdersDetailModelImpl;
import com.tormevik.wash.pub.presenter.MyOrdersDetailPersenter;
import com.tormevik.wash.pub.view.Iview.MyOrdersDetailView;

/**
 * 描述：我的订单
 */

public class MyOrdersDetailPresenterImpl implements MyOrdersDetailListener, MyOrdersDetailPersenter {
    /**
     * Created once in the constructor and never replaced; every request method goes through it.
     */
    private MyOrdersDetailModel myOrdersDetailModel;
    /**
     * Kept only to be called back. Every callback tests it for null before forwarding, so with a
     * null view the results are dropped.
     */
    private MyOrdersDetailView myOrdersDetailView;

    public MyOrdersDetailPresenterImpl(MyOrdersDetailView myOrdersDetailView) {
        this.myOrdersDetailView = myOrdersDetailView;
        // The concrete model is built here rather than passed in, so each presenter owns its own
        // model, and using another model means changing this line.
        myOrdersDetailModel = new MyOrdersDetailModelImpl();
    }

    @Override
    public void needReLogin() {
        if (myOrdersDetailView != null){
            myOrdersDetailView.needReLogin();
        }
    }

    /**
     * 请求一类商品
     */
    @Override
    public void getOrderGoodsData(String getOrderGoodsData) {
        myOrdersDetailModel.getOrderGoodsData(getOrderGoodsData,this);
    }

    /**
     * 订单详情入参
     */
    @Override
    public void postMyOrdersDetailData(String postMyOrdersDetailData) {
        // The names differ between layers: postMyOrdersDetailData maps to the model's postData,
        // and the answer comes back through getOrdersDetailDataSuccess or getOrdersDetailDataFail.
        myOrdersDetailModel.postData(postMyOrdersDetailData,this);
    }

    /**
     * 取消订单入参
     */
    @Override
    public void cancleOrders(String cancleOrders) {
        // The outcome arrives at cancleOrderSuccess or cancleOrderFail below.
        myOrdersDetailModel.cancleData(cancleOrders,this);
    }

    /**
     * 删除订单入参
     */
    @Override
    public void deleteOrders(String deleteOrders) {
        // The outcome arrives at deleteOrderSuccess or deleteOrderFail below.
        myOrdersDetailModel.deleteData(deleteOrders,this);
    }

    /**
     * 获取收货提货信息
     */
    @Override
    public void getReceptionGoods(String receptionGoods) {
        // The outcome arrives at getqueryReceptionDataSuccess or getqueryReceptionDataDataFail.
        // These names must match the listener and view interfaces exactly as spelled.
        myOrdersDetailModel.receptionGoods(receptionGoods,this);
    }

    /**
     * 请求订单详情
     * @param myOrdersDetailBean
     */
    @Override
    public void getOrdersDetailDataSuccess(MyOrdersDetailBean myOrdersDetailBean) {
        if (myOrdersDetailView != null){
            myOrdersDetailView.getOrdersDetailDataSuccess(myOrdersDetailBean);
        }
    }

    @Override
    public void getOrdersDetailDataFail(String strFail) {
        if (myOrdersDetailView != null){
            myOrdersDetailView.getOrdersDetailDataFail(strFail);
        }
    }

    /**
     * 请求一类商品
     */
    @Override
    public void getOrderGoodsDataSuccess(OrderGoodsBean orderGoodsBean) {
        if (myOrdersDetailView != null){
            myOrdersDetailView.getOrderGoodsDataSuccess(orderGoodsBean);
        }
    }

    @Override
    public void getORderGoodsDataFail(String strFail) {
        if (myOrdersDetailView != null){
            // The view method keeps the same spelling as the listener method,
            // getORderGoodsDataFail, so renaming only one side stops the code compiling.
            myOrdersDetailView.getORderGoodsDataFail(strFail);
        }
    }

    /**
     * 删除订单
     * @param deleteOrderBean
     */
    @Override
    public void deleteOrderSuccess(DeleteOrderBean deleteOrderBean) {
        if (myOrdersDetailView != null){
            myOrdersDetailView.deleteOrderSuccess(deleteOrderBean);
        }
    }

    @Override
    public void deleteOrderFail(String strFail) {
        if (myOrdersDetailView != null){
            myOrdersDetailView.deleteOrderFail(strFail);
        }
    }

    /**
     * 取消订单
     * @param cancleOrderBean
     */
    @Override
    public void cancleOrderSuccess(CancleOrderBean cancleOrderBean) {
        if (myOrdersDetailView != null){
            myOrdersDetailView.cancleOrderSuccess(cancleOrderBean);
        }
    }

    @Override
    public void cancleOrderFail(String strFail) {
        if (myOrdersDetailView != null){
            myOrdersDetailView.cancleOrderFail(strFail);
        }
    }

    /**
     * 收货提货
     * @param receptionBean
     */
    @Override
    public void getqueryReceptionDataSuccess(ReceptionBean receptionBean) {
        if (myOrdersDetailView != null){
            myOrdersDetailView.getqueryReceptionDataSuccess(receptionBean);
        }
    }

    @Override
    public void getqueryReceptionDataDataFail(String strFail) {
        if (myOrdersDetailView != null){
            myOrdersDetailView.getqueryReceptionDataDataFail(strFail);
        }
    }

}
