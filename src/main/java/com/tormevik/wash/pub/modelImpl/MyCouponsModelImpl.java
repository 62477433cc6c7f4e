/*
 * Fetches the user's coupon list and hands it to a MyCouponsListener. The request goes through
 * apiService.queryMyCoupons, and the reply is decoded with YbdBase64 and parsed into a
 * MyCouponsBean. RESP_CODE then selects among the success, re-login and failure callbacks.
 */
package com.tormevik.wash.pub.modelImpl;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.MyCouponsBean;
import com.tormevik.wash.pub.listener.MyCouponsListener;
import com.tormevik.wash.pub.model.MyCouponsModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCouponsModelImpl extends BaseService implements MyCouponsModel {
    @Override
    public void postMyCouponsData(String params, final MyCouponsListener myCouponsListener) {
        Call<String> call = apiService.queryMyCoupons(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The reply is parsed only when the HTTP status is 2xx and also equals
                // StrUtils.reponseCode, there is no error body and the body is non-null.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    MyCouponsBean myCouponsBean = gson.fromJson(YbdBase64.decode(response.body()), MyCouponsBean.class);
                    // Two codes count as success: StrUtils.RESP_CODE here and the literal "0"
                    // further down. The re-login check sits between them, so a code matching
                    // StrUtils.NeedReLoginCODE is caught before the "0" test is reached.
                    if (myCouponsBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        myCouponsListener.getMyCouponsSuccess(myCouponsBean);
                    }else if (myCouponsBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {//需要重新登录
                        myCouponsListener.needReLogin();
                    }else if (myCouponsBean.getRESP_CODE().equals("0")){
                        myCouponsListener.getMyCouponsSuccess(myCouponsBean);
                    } else {
                        // An unrecognised code gets a fixed message rather than the server's
                        // RESP_MSG.
                        myCouponsListener.getMyCouponsFail("数据获取失败,请稍后重试");
                    }
                } else {
                    myCouponsListener.getMyCouponsFail("数据获取失败,请稍后重试");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                myCouponsListener.getMyCouponsFail("数据获取失败,请稍后重试");
            }
        });
    }
}
