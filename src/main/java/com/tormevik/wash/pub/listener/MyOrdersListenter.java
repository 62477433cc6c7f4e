/*
 * Callbacks for loading the user's order list, delivering a MyOrdersBean or an error string, with
 * NeedReLoginInterface inherited.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.MyOrdersBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * 我的订单接口
 */
public interface MyOrdersListenter extends NeedReLoginInterface{

    public void getMyOrdersSuccess(MyOrdersBean myOrdersBean);
    public void getMyOrdersFail(String error);
}
