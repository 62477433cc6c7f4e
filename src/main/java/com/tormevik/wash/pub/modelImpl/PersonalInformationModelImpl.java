/*
 * Implements the personal-information model on top of BaseService's apiService and gson. Each
 * method sends the caller's params string through apiService.baseGetData and enqueues the call
 * asynchronously, then reports the outcome to the given PersonalInformationListener. The get and
 * post methods decode the body with YbdBase64, parse it into a bean and choose success or failure
 * by the bean's RESP_CODE. getUserImg hands the raw body straight to the listener. Each method
 * returns before the reply arrives, so results reach the caller only through the listener.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.PersonalInformationGetBean;
import com.tormevik.wash.pub.bean.PersonalInformationPostBean;
import com.tormevik.wash.pub.listener.PersonalInformationListener;
import com.tormevik.wash.pub.model.PersonalInformationModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInformationModelImpl extends BaseService implements PersonalInformationModel{
    @Override
    public void getPersonalInformationData(String params, final PersonalInformationListener personalInformationListener) {
        // Both the read here and the write in postPersonalInformationData use the same baseGetData
        // endpoint, so params is the only input that differs between the two calls.
        Call<String> call=apiService.baseGetData(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Transport check: the response must be a 2xx with a non-null body, no error body
                // and a status equal to StrUtils.reponseCode. Anything else, such as a 500 or an
                // empty body, skips parsing and goes to the fail callback with the fixed message.
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    // The body is decoded twice, once for this log line and again for parsing.
                    Log.i("tag----", YbdBase64.decode(response.body()));
                    PersonalInformationGetBean bean=gson.fromJson(YbdBase64.decode(response.body()),PersonalInformationGetBean.class);
                    // There are three outcomes by RESP_CODE. A code equal to StrUtils.RESP_CODE is
                    // success, and one equal to StrUtils.NeedReLoginCODE produces no callback at
                    // all. Any other value reports the fixed local message rather than the
                    // server's RESP_MSG.
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        personalInformationListener.getPersonalInformationDataSuccess(bean);
                    }else if(!bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                        personalInformationListener.getPersonalInformationDataFail("数据获取失败,请售后重试");
                    }
                }else{
                    personalInformationListener.getPersonalInformationDataFail("数据获取失败,请售后重试");
                }
            }

            // Network or conversion errors end here and are reported with the same message as a
            // rejected response, so the listener cannot tell the two apart.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                personalInformationListener.getPersonalInformationDataFail("数据获取失败,请售后重试");
            }
        });
    }

    @Override
    public void postPersonalInformationData(String params, final PersonalInformationListener personalInformationListener) {
        Call<String> call=apiService.baseGetData(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    // Same flow as the get method, but the reply is parsed into
                    // PersonalInformationPostBean and reported through the post callbacks. A
                    // re-login code again produces no callback.
                    PersonalInformationPostBean bean=gson.fromJson(YbdBase64.decode(response.body()),PersonalInformationPostBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        personalInformationListener.postPersonalInformationDataSuccess(bean);
                    }else if(!bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                        personalInformationListener.postPersonalInformationDataFail("数据获取失败,请售后重试");
                    }
                }else{
                    personalInformationListener.postPersonalInformationDataFail("数据获取失败,请售后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                personalInformationListener.postPersonalInformationDataFail("数据获取失败,请售后重试");
            }
        });
    }

    @Override
    public void getUserImg(String params, final PersonalInformationListener personalInformationListener) {
        Call<String> call=apiService.baseGetData(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only this branch reaches the listener: the raw body goes to getUserImgSuccess
                // without YbdBase64.decode or gson. A failed check, or a network failure handled
                // by the empty onFailure below, leaves the listener uncalled.
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    personalInformationListener.getUserImgSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
