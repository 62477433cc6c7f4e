/*
 * Sends the caller's request through apiService.baseGetData and reports a pass or fail result to a
 * YdouPassListener. The decoded body is parsed as a JSON object. A RESP_CODE equal to
 * StrUtils.RESP_CODE gives inputPassSuccess with RESP_MSG, and any other code, including a
 * re-login code, gives inputPassFail.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.listener.YdouPassListener;
import com.tormevik.wash.pub.model.YdouPassModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YdouPassModelImpl extends BaseService implements YdouPassModel {
    @Override
    public void validayPass(String str, YdouPassListener ydouPassListener) {
        Call<String> call = apiService.baseGetData(str);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    String responses = YbdBase64.decode(response.body());
                    try {
                        JSONObject jsonObject = new JSONObject(responses);
                        String RESP_CODE = jsonObject.getString("RESP_CODE");
                        String RESP_MSG = jsonObject.getString("RESP_MSG");
                        if (RESP_CODE.equals(StrUtils.RESP_CODE)) {

                            ydouPassListener.inputPassSuccess(RESP_MSG);
                        } else {
                            ydouPassListener.inputPassFail(RESP_MSG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ydouPassListener.inputPassFail("网络出现异常，请稍后重试");
                    }

                    // Runs after the listener has been called, whether or not parsing succeeded,
                    // and decodes the body a second time.
                    Log.i("tag----", YbdBase64.decode(response.body()) + "");
                } else {

                    ydouPassListener.inputPassFail("网络出现异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                ydouPassListener.inputPassFail("网络出现异常，请稍后重试");

            }
        });
    }
}
