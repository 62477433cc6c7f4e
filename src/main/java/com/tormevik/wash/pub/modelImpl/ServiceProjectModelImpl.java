/*
 * Implements the service-project model: every method enqueues apiService.queryServiceProject with
 * the caller's params and reports to the ServiceProjectListener asynchronously. Each callback
 * checks the HTTP response, decodes the body with YbdBase64 and parses it with gson. It then picks
 * the success or failure listener method by comparing RESP_CODE with StrUtils.RESP_CODE. postData
 * parses ServiceProjectBean. postAddData and postReduceData both parse ServiceProjectAddBean and
 * differ only in their listener pair and fallback message. Since all three share one endpoint,
 * params is the only input that distinguishes them.
 */
package com.tormevik.wash.pub.modelImpl;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.ServiceProjectAddBean;
import com.tormevik.wash.pub.bean.ServiceProjectBean;
import com.tormevik.wash.pub.listener.ServiceProjectListener;
import com.tormevik.wash.pub.model.ServiceProjectModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceProjectModelImpl extends BaseService implements ServiceProjectModel{
    @Override
    public void postData(String params,final ServiceProjectListener serviceProjectListener) {
        Call<String> call=apiService.queryServiceProject(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A response passes only if it is 2xx, has a non-null body, has no error body and
                // has a status equal to StrUtils.reponseCode. For example, a 404 skips parsing and
                // goes straight to getDataFail with the fixed message.
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    ServiceProjectBean bean=gson.fromJson(YbdBase64.decode(response.body()),ServiceProjectBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        serviceProjectListener.getDataSuccess(bean);
                    }else {
                        // Server-side rejections surface the server's RESP_MSG, while transport
                        // failures use the local message below.
                        serviceProjectListener.getDataFail(bean.getRESP_MSG());
                    }
                }else {
                    serviceProjectListener.getDataFail("数据获取失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                serviceProjectListener.getDataFail("数据获取失败,请稍后重试");
            }
        });
    }

    @Override
    public void postAddData(String params, final ServiceProjectListener serviceProjectListener) {
        // Same endpoint as postData; the reply is parsed as ServiceProjectAddBean and routed to
        // the addNumber callbacks.
        Call<String> call=apiService.queryServiceProject(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    ServiceProjectAddBean bean=gson.fromJson(YbdBase64.decode(response.body()),ServiceProjectAddBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        serviceProjectListener.addNumberSuccess(bean);
                    }else {
                        serviceProjectListener.addNumberFail(bean.getRESP_MSG());
                    }
                }else {
                    serviceProjectListener.addNumberFail("添加失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                serviceProjectListener.addNumberFail("添加失败,请稍后重试");
            }
        });
    }

    @Override
    public void postReduceData(String params, final ServiceProjectListener serviceProjectListener) {
        // Mirrors postAddData and reuses ServiceProjectAddBean for the reply, but reports through
        // the reduceNumber callbacks with its own fallback message.
        Call<String> call=apiService.queryServiceProject(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    ServiceProjectAddBean bean=gson.fromJson(YbdBase64.decode(response.body()),ServiceProjectAddBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        serviceProjectListener.reduceNumberSuccess(bean);
                    }else {
                        serviceProjectListener.reduceNumberFail(bean.getRESP_MSG());
                    }
                }else{
                    serviceProjectListener.reduceNumberFail("减少失败,请稍后重试");
                }
            }

            // Network or conversion errors get the same fallback as a rejected HTTP response, so
            // the listener cannot tell the two apart.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                serviceProjectListener.reduceNumberFail("减少失败,请稍后重试");
            }
        });
    }
}
