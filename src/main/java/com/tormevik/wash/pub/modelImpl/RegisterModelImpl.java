/*
 * Implements the registration model. Both methods enqueue apiService.getSessionCode with the
 * caller's params, decode the reply with YbdBase64, parse it with gson and notify the
 * RegisterListener. A non-success RESP_CODE is reported with the server's own RESP_MSG, so the
 * user sees the server's reason. Transport and network failures use a fixed local message instead.
 */
package com.tormevik.wash.pub.modelImpl;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.GetSessionCodeBean;
import com.tormevik.wash.pub.bean.RegisterBean;
import com.tormevik.wash.pub.listener.RegisterListener;
import com.tormevik.wash.pub.model.RegisterModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterModelImpl extends BaseService implements RegisterModel{
    @Override
    public void getSessionCode(String params, final RegisterListener registerListener) {
        Call<String> call=apiService.getSessionCode(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a 2xx with a body, no error body and status StrUtils.reponseCode is parsed;
                // otherwise the fixed message goes to getCodeFail.
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    GetSessionCodeBean bean=gson.fromJson(YbdBase64.decode(response.body()),GetSessionCodeBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        // getCodeSuccess receives the whole parsed bean, so the caller can read
                        // any fields the server returned along with the code.
                        registerListener.getCodeSuccess(bean);
                    }else {
                       registerListener.getCodeFail(bean.getRESP_MSG());
                    }
                }else {
                    registerListener.getCodeFail("验证码获取失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                registerListener.getCodeFail("验证码获取失败");
            }
        });
    }

    @Override
    public void postRegisterData(String params, final RegisterListener registerListener) {
        // Registration uses the same getSessionCode endpoint as the code request, so params alone
        // tells the two apart; the reply is parsed as RegisterBean instead.
        Call<String> call=apiService.getSessionCode(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    RegisterBean bean=gson.fromJson(YbdBase64.decode(response.body()),RegisterBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        // registerSuccess takes no argument, so any data in RegisterBean beyond
                        // RESP_CODE is dropped here.
                        registerListener.registerSuccess();
                    }else{
                        registerListener.registerFail(bean.getRESP_MSG());
                    }
                }else{
                    registerListener.registerFail("注册失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                registerListener.registerFail("注册失败,请稍后重试");
            }
        });
    }
}
