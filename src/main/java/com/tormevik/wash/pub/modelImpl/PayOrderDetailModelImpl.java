/*
 * Loads an order's detail for payment through apiService.queryOrderDetail and reports it to a
 * PayOrderDetailListener. The reply is decoded with YbdBase64, logged and parsed into a
 * PayOrderDetailBean. Its RESP_CODE selects getGoodsDetailDataSuccess, needReLogin or
 * getGoodsDetailDataFail.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.PayOrderDetailBean;
import com.tormevik.wash.pub.listener.PayOrderDetailListener;
import com.tormevik.wash.pub.model.OrderDetailModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayOrderDetailModelImpl extends BaseService implements OrderDetailModel {
    @Override
    public void postDefortBannerData(String queryOrderDetail, final PayOrderDetailListener payOrderDetailListener) {
        Call<String> call = apiService.queryOrderDetail(queryOrderDetail);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Parsing happens only for a 2xx status equal to StrUtils.reponseCode, with no
                // error body and a non-null body.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    PayOrderDetailBean orderDetailBean = gson.fromJson(YbdBase64.decode(response.body()), PayOrderDetailBean.class);
                    // Logs the decoded JSON a second time after parsing; removing it does not
                    // change the result.
                    Log.i("bean----", YbdBase64.decode(response.body()));

                    if (orderDetailBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        payOrderDetailListener.getGoodsDetailDataSuccess(orderDetailBean);
                    }else if (orderDetailBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {//需要重新登录
                        payOrderDetailListener.needReLogin();
                    }else {
                        // A server rejection gets the same fixed message as transport errors, so
                        // RESP_MSG is never shown to the user here.
                        payOrderDetailListener.getGoodsDetailDataFail("数据获取失败,请稍候重试");
                    }
                } else {
                    payOrderDetailListener.getGoodsDetailDataFail("数据获取失败,请稍候重试");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network and conversion errors end here with that same retry message.
                payOrderDetailListener.getGoodsDetailDataFail("数据获取失败,请稍候重试");

            }
        });

    }
}
