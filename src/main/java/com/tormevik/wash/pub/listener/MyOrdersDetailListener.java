/*
 * Callbacks for the order-detail screen's five requests: detail, order goods, reception data,
 * delete and cancel. Each request pairs success with its own bean and failure with an error
 * string. It extends NeedReLoginInterface, so implementers must provide those methods too.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.CancleOrderBean;
import com.tormevik.wash.pub.bean.DeleteOrderBean;
import com.tormevik.wash.pub.bean.MyOrdersDetailBean;
import com.tormevik.wash.pub.bean.OrderGoodsBean;
import com.tormevik.wash.pub.bean.ReceptionBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * 我的订单列表详情接口
 */
public interface MyOrdersDetailListener extends NeedReLoginInterface {
    public void getOrdersDetailDataSuccess(MyOrdersDetailBean myOrdersDetailBean);
    public void getOrdersDetailDataFail(String error);

    public void getOrderGoodsDataSuccess(OrderGoodsBean orderGoodsBean);
    /**
     * Implementers must match the exact name getORderGoodsDataFail, including its letter case, for
     * the override to compile.
     */
    public void getORderGoodsDataFail(String error);

    public void getqueryReceptionDataSuccess(ReceptionBean receptionBean);
    public void getqueryReceptionDataDataFail(String error);

    public void  deleteOrderSuccess(DeleteOrderBean deleteOrderBean);
    public void  deleteOrderFail(String error);

    public void  cancleOrderSuccess(CancleOrderBean cancleOrderBean);
    public void  cancleOrderFail(String error);
}
