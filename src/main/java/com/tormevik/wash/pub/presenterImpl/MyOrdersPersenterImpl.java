/*
 * Relays an order list screen's request to its model. postMyOrdersParams passes its string
 * unchanged to a MyOrdersModel, along with this object, which is also the MyOrdersListenter that
 * receives the outcome. The answers come back through getMyOrdersSuccess, getMyOrdersFail or
 * needReLogin, and each forwards to the view only when the view is not null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.MyOrdersBean;
import com.tormevik.wash.pub.listener.MyOrdersListenter;
import com.tormevik.wash.pub.model.MyOrdersModel;
import com.tormevik.wash.pub.modelImpl.MyOrdersModelImpl;
import com.tormevik.wash.pub.presenter.MyOrdersPersenter;
import com.tormevik.wash.pub.view.Iview.MyOrdersView;

public class MyOrdersPersenterImpl implements MyOrdersListenter, MyOrdersPersenter {
    private MyOrdersModel myOrdersModel;
    private MyOrdersView myOrdersView;

    public MyOrdersPersenterImpl(MyOrdersView myOrdersView) {
        this.myOrdersView = myOrdersView;
        // The model is constructed here, so each presenter keeps one model for its whole lifetime.
        myOrdersModel = new MyOrdersModelImpl();
    }

    /**
     * 入参
     */
    @Override
    public void postMyOrdersParams(String postMyOrders) {
        myOrdersModel.postMyOrders(postMyOrders,this);
    }

    @Override
    public void needReLogin() {
        if (myOrdersView != null){
            myOrdersView.needReLogin();
        }
    }

    /**
     * 成功
     * @param myOrdersBean
     */
    @Override
    public void getMyOrdersSuccess(MyOrdersBean myOrdersBean) {
        if (myOrdersView != null){
            myOrdersView.getMyOrdersSuccess(myOrdersBean);
        }
    }

    @Override
    public void getMyOrdersFail(String strFail) {
        if (myOrdersView != null){
            myOrdersView.getMyOrdersFail(strFail);
        }
    }

}
