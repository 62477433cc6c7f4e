/*
 * Order-detail screen callbacks with one success/fail pair per request: the detail itself,
 * reception query, cancel, order goods and delete, plus the inherited needReLogin.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.CancleOrderBean;
import com.tormevik.wash.pub.bean.DeleteOrderBean;
import com.tormevik.wash.pub.bean.MyOrdersDetailBean;
import com.tormevik.wash.pub.bean.OrderGoodsBean;
import com.tormevik.wash.pub.bean.ReceptionBean;

public interface MyOrdersDetailView extends NeedReLoginView {
    void getOrdersDetailDataSuccess(MyOrdersDetailBean myOrdersDetailBean);

    void getOrdersDetailDataFail(String fail);

    void getqueryReceptionDataSuccess(ReceptionBean receptionBean);

    void getqueryReceptionDataDataFail(String fail);

    /**
     * Cancel and delete each hand back their own bean type, so the implementer handles
     * CancleOrderBean and DeleteOrderBean separately.
     */
    void cancleOrderSuccess(CancleOrderBean bean);

    void cancleOrderFail(String fail);

    void getOrderGoodsDataSuccess(OrderGoodsBean bean);

    void getORderGoodsDataFail(String fail);

    void deleteOrderSuccess(DeleteOrderBean bean);

    void deleteOrderFail(String fail);
}
