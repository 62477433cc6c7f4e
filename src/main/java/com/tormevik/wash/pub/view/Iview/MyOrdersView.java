/*
 * Order-list callbacks: a MyOrdersBean or a failure string, plus the inherited needReLogin.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.MyOrdersBean;

public interface MyOrdersView extends NeedReLoginView {

    void getMyOrdersSuccess(MyOrdersBean myOrdersBean);
    void getMyOrdersFail(String fail);
}
