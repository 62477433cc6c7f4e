/*
 * Sends the params String through apiService.loginData and reports the asynchronous outcome to a
 * LoginListener. An accepted reply is Base64-decoded by YbdBase64 and parsed into LoginBean. A
 * RESP_CODE equal to StrUtils.RESP_CODE yields LoginSuccess, and anything else yields LoginFail.
 */
package com.tormevik.wash.pub.modelImpl;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.LoginBean;
import com.tormevik.wash.pub.listener.LoginListener;
import com.tormevik.wash.pub.model.LoginModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModelImpl extends BaseService implements LoginModel {

    @Override
    public void postData(String params, final LoginListener loginListener) {
        Call<String> call = apiService.loginData(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply failing any of the four checks, such as a null body, is not parsed and
                // gets the fixed failure message.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {

                    LoginBean loginBean = gson.fromJson(YbdBase64.decode(response.body()), LoginBean.class);
                    if (loginBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        loginListener.LoginSuccess(loginBean);
                    } else {
                        // No re-login branch here: every other RESP_CODE, StrUtils.NeedReLoginCODE
                        // included, reports RESP_MSG.
                        loginListener.LoginFail(loginBean.getRESP_MSG());
                    }
                } else {
                    loginListener.LoginFail("登录失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is discarded, so the listener cannot tell a network error from a
                // rejected reply.
                loginListener.LoginFail("登录失败");
            }
        });
    }


}
