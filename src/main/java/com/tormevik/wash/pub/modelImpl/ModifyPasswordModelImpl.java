/*
 * Sends a password-change request and reports the outcome to a ModifyPasswordListener. The params
 * string goes out through apiService.loginData, which comes from BaseService along with gson. The
 * encoded reply is decoded with YbdBase64 and parsed into a ModifyPasswordBean, and its RESP_CODE
 * then picks success or failure. Every non-success path ends in modifyPasswordSuccessFail, whether
 * the problem is a transport error, a bad HTTP status or a rejected code.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.ModifyPasswordBean;
import com.tormevik.wash.pub.listener.ModifyPasswordListener;
import com.tormevik.wash.pub.model.ModifyPasswordModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码
 */

public class ModifyPasswordModelImpl extends BaseService implements ModifyPasswordModel {
    @Override
    public void modifyPasswordData(String params, final ModifyPasswordListener modifyPasswordListener) {
        Call<String> call = apiService.loginData(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Logs the still-encoded body before any check; a null body prints as "null"
                // because of the string concatenation.
                Log.i("modifypassword---", response.body() + "");

                // All four checks must pass before parsing: a 2xx status, no error body, a
                // non-null body and a status equal to StrUtils.reponseCode.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    ModifyPasswordBean modifyPasswordBean = gson.fromJson(YbdBase64.decode(response.body()), ModifyPasswordBean.class);
                    if (modifyPasswordBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        modifyPasswordListener.modifyPasswordSuccess(modifyPasswordBean);
                    } else {
                        // A server-side rejection passes the server's RESP_MSG through, while the
                        // HTTP and network failures use the fixed retry message.
                        modifyPasswordListener.modifyPasswordSuccessFail(modifyPasswordBean.getRESP_MSG());
                    }
                } else {
                    modifyPasswordListener.modifyPasswordSuccessFail("密码修改失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network and conversion errors arrive here instead of onResponse, so they get the
                // same fixed message.
                modifyPasswordListener.modifyPasswordSuccessFail("密码修改失败,请稍候重试");
            }
        });

    }
}
