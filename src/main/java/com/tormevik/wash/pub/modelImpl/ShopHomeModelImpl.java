/*
 * Fetches and updates a shop's home data over the inherited apiService and hands each outcome to a
 * ShopHomeListener. Both methods enqueue an asynchronous call, pass the body through
 * YbdBase64.decode, and map it with the inherited gson into a response bean. They then call
 * exactly one listener method, chosen by RESP_CODE: success, needReLogin, or failure with the
 * server's RESP_MSG. Transport errors and rejected HTTP responses fall back to a fixed retry
 * message.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.ModifyShopHomeBean;
import com.tormevik.wash.pub.bean.ShopHomeBean;
import com.tormevik.wash.pub.listener.ShopHomeListener;
import com.tormevik.wash.pub.model.ShopHomeModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopHomeModelImpl extends BaseService implements ShopHomeModel {
    /**
     * Returns at once, and the listener is called later from the Retrofit callback, which on
     * Android runs on the main thread.
     */
    @Override
    public void getShopHomeModel(String params, ShopHomeListener shopHomeListener) {
        Call<String> call = apiService.queryShopHome(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // All four checks must hold: a 2xx status, no error body, a non-null body, and a
                // status equal to StrUtils.reponseCode. Anything else skips parsing and goes to
                // the fixed failure message.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {

                    ShopHomeBean bean = gson.fromJson(YbdBase64.decode(response.body()), ShopHomeBean.class);
                    Log.e("beanhome-----", YbdBase64.decode(response.body()));
                    // Success is tested before the re-login code, so a bean matching
                    // StrUtils.RESP_CODE never reaches needReLogin, and every other code ends in
                    // getShopHomeDataFail.
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        shopHomeListener.getShopHomeDataSuccess(bean);
                    } else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                        shopHomeListener.needReLogin();

                    } else {
                        shopHomeListener.getShopHomeDataFail(bean.getRESP_MSG());
                    }
                } else {
                    shopHomeListener.getShopHomeDataFail("获取商家数据失败,请稍候重试");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shopHomeListener.getShopHomeDataFail("获取商家数据失败,请稍候重试");

            }
        });
    }
    @Override
    public void modifyShopHomeModel(String params, ShopHomeListener shopHomeListener) {
        // Sends through the same queryShopHome endpoint as getShopHomeModel. Only the target bean
        // type, ModifyShopHomeBean, and the listener methods differ.
        Call<String> call = apiService.queryShopHome(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    Log.i("model----", YbdBase64.decode(response.body()));
                    ModifyShopHomeBean bean = gson.fromJson(YbdBase64.decode(response.body()), ModifyShopHomeBean.class);
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        shopHomeListener.modifyShopHomeDataSuccess(bean);
                    } else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                        shopHomeListener.needReLogin();
                    } else {
                        shopHomeListener.modifyShopHomeDataFail(bean.getRESP_MSG());
                    }
                } else {
                    shopHomeListener.modifyShopHomeDataFail("修改商家失败,请稍候重试");
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shopHomeListener.modifyShopHomeDataFail("修改商家失败,请稍候重试");
            }
        });
    }

}
