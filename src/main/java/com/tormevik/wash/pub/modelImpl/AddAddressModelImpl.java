/*
 * Sends the params String through apiService.loginData and reports the asynchronous Retrofit
 * outcome to an AddAddressListener, using apiService and gson inherited from BaseService. An
 * accepted reply is Base64-decoded by YbdBase64 and parsed into AddCollectionGoodsBean. Its
 * RESP_CODE then picks success, re-login, or failure with the server's RESP_MSG. Every other path
 * gives a fixed failure message.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.AddCollectionGoodsBean;
import com.tormevik.wash.pub.listener.AddAddressListener;
import com.tormevik.wash.pub.model.AddAddressModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressModelImpl extends BaseService implements AddAddressModel {

    @Override
    public void postData(String params, final AddAddressListener addAddressListener) {
        Call<String> call = apiService.loginData(params);
        // enqueue returns at once; Retrofit later calls exactly one of onResponse or onFailure.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // All four checks must hold: a 2xx reply whose code is not StrUtils.reponseCode,
                // or one with a null body, skips parsing and gets the fixed message.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    AddCollectionGoodsBean bean = gson.fromJson(YbdBase64.decode(response.body()), AddCollectionGoodsBean.class);
                    Log.i("address----", YbdBase64.decode(response.body()));
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        addAddressListener.addAddressSuccess(bean);
                    } else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                        addAddressListener.needReLogin();
                    } else {
                        addAddressListener.addAddressSuccessFail(bean.getRESP_MSG());
                    }
                } else {
                    addAddressListener.addAddressSuccessFail("地址添加失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                addAddressListener.addAddressSuccessFail("地址添加失败");
            }
        });
    }
}
