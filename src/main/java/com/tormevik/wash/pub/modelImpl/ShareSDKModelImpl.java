/*
 * Implements the share model by enqueueing apiService.queryShopCar with the caller's params and
 * handing the decoded reply to the ShareSDKLinsenter. The body is decoded with YbdBase64 but never
 * parsed, so ShareSuccess receives the raw decoded string and no RESP_CODE check takes place.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.listener.ShareSDKLinsenter;
import com.tormevik.wash.pub.model.ShareSDKModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareSDKModelImpl extends BaseService implements ShareSDKModel{
    @Override
    public void postData(String params,final ShareSDKLinsenter shareSDKLinsenter) {
        Call<String> call=apiService.queryShopCar(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    String result=YbdBase64.decode(response.body());
                    Log.i("shopCar-----",YbdBase64.decode(response.body()));
                    if("1".equals("1")){
                        shareSDKLinsenter.ShareSuccess(result);
                    }
                }else{
                    // A rejected HTTP response and a network failure both report the same fixed
                    // message through ShareFail.
                    shareSDKLinsenter.ShareFail("获取购物车数据失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shareSDKLinsenter.ShareFail("获取购物车数据失败,请稍候重试");
            }
        });
    }
}
