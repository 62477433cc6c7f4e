/*
 * Posts a suggestion through apiService.loginData and reports the result to a SuggestionListener.
 * The decoded body is read as a JSON object rather than a bean, and there are only two outcomes. A
 * RESP_CODE equal to StrUtils.RESP_CODE gives SuggestionSuccess with RESP_MSG, and any other code,
 * including a re-login code, gives SuggestionFailed.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.listener.SuggestionListener;
import com.tormevik.wash.pub.model.SuggestionModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestionModelImpl extends BaseService implements SuggestionModel {
    @Override
    public void postSuggestion(String params, SuggestionListener suggestionListener) {
        Call<String> call = apiService.loginData(params);
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    String result = YbdBase64.decode(response.body());
                    Log.e("result",result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when either key is missing, so a reply
                        // without RESP_MSG fails with the generic message even if its code means
                        // success.
                        String RESP_CODE = jsonObject.getString("RESP_CODE");
                        String RESP_MSG = jsonObject.getString("RESP_MSG");
                        if (StrUtils.RESP_CODE.equals(RESP_CODE)) {
                            suggestionListener.SuggestionSuccess(RESP_MSG);
                        } else {
                            suggestionListener.SuggestionFailed(RESP_MSG);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        suggestionListener.SuggestionFailed("操作失败");

                    }
                } else {
                    // Reached for a non-2xx status, an error body, a null body, or a status other
                    // than StrUtils.reponseCode.
                    suggestionListener.SuggestionFailed("数据获取失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                suggestionListener.SuggestionFailed("数据获取失败,请稍后重试");

            }
        });
    }
}
