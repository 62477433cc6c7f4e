/*
 * Fetches the user's order list through apiService.queryMyCoupons and reports it to a
 * MyOrdersListenter. The YbdBase64-decoded reply is parsed into a MyOrdersBean. StrUtils.RESP_CODE
 * delivers the bean, StrUtils.NeedReLoginCODE triggers needReLogin, and any other code passes the
 * server's RESP_MSG to getMyOrdersFail.
 */
package com.tormevik.wash.pub.modelImpl;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.MyOrdersBean;
import com.tormevik.wash.pub.listener.MyOrdersListenter;
import com.tormevik.wash.pub.model.MyOrdersModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersModelImpl extends BaseService implements MyOrdersModel {
    @Override
    public void postMyOrders(String params, final MyOrdersListenter myOrdersListenter) {
        Call<String> call = apiService.queryMyCoupons(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any HTTP-level problem falls to the fixed retry message, including a 2xx status
                // that differs from StrUtils.reponseCode.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    MyOrdersBean myOrdersBean = gson.fromJson(YbdBase64.decode(response.body()), MyOrdersBean.class);
                    if (myOrdersBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        myOrdersListenter.getMyOrdersSuccess(myOrdersBean);
                    } else if (myOrdersBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {//需要重新登录
                        myOrdersListenter.needReLogin();
                    } else {
                        myOrdersListenter.getMyOrdersFail(myOrdersBean.getRESP_MSG());
                    }
                } else {
                    myOrdersListenter.getMyOrdersFail("数据获取失败,请稍后重试");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion errors skip onResponse entirely and get the same fixed
                // message.
                myOrdersListenter.getMyOrdersFail("数据获取失败,请稍后重试");
            }
        });
    }
}
