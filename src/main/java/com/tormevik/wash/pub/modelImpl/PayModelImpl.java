/*
 * Requests payment data for three payment methods, each reporting through its own listener.
 * wChatPay parses a WchatPayBean for PayListener. AliPay reads a parameter string straight out of
 * the JSON for AliPayListener. YdouPay reads a BaseBean for YdouPayListener. All three send
 * through apiService.baseGetData, decode the reply with YbdBase64 and branch on RESP_CODE into
 * success, re-login or failure.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.bean.WchatPayBean;
import com.tormevik.wash.pub.listener.AliPayListener;
import com.tormevik.wash.pub.listener.PayListener;
import com.tormevik.wash.pub.listener.YdouPayListener;
import com.tormevik.wash.pub.model.PayModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayModelImpl extends BaseService implements PayModel {

    /**
     * Requests WeChat payment data. Every failure, whether server-side or transport, gets the same
     * fixed message, so RESP_MSG is never shown on this path.
     */
    @Override
    public void wChatPay(String weChatPayJsonObject, final PayListener payListener) {
        Call<String> call = apiService.baseGetData(weChatPayJsonObject);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    WchatPayBean weChatPayBean = gson.fromJson(YbdBase64.decode(response.body()), WchatPayBean.class);
                    // Decodes the body again only for logging the plain JSON.
                    Log.i("tag----", YbdBase64.decode(response.body()) + "");
                    if (weChatPayBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        payListener.wchatPaySuccess(weChatPayBean);
                    } else if (weChatPayBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {//需要重新登录
                        payListener.needReLogin();
                    } else {
                        payListener.wchatPaySuccessFail("支付失败,请稍候重试");

                    }
                } else {
                    payListener.wchatPaySuccessFail("支付失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                payListener.wchatPaySuccessFail("支付失败,请稍候重试");
            }
        });
    }

    /**
     * Parses with org.json instead of gson, so only RESP_CODE and OUTPUT.AliCallPayParams are
     * read. The success callback receives that parameter string, which is empty when OUTPUT or the
     * field is absent.
     */
    @Override
    public void AliPay(String aliPayJsonObject, final AliPayListener payListener) {
        Call<String> call = apiService.baseGetData(aliPayJsonObject);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    String respnseResult= YbdBase64.decode(response.body());
                    try {
                        JSONObject jsonObject=new JSONObject(respnseResult);
                        JSONObject OUTPUT = jsonObject.optJSONObject("OUTPUT");
                        // An error or re-login reply may come without OUTPUT.
                        String AliCallPayParams = OUTPUT == null ? "" : OUTPUT.optString("AliCallPayParams");
                        // optString yields an empty string rather than null when RESP_CODE is
                        // missing, so the equals calls below cannot throw on it.
                        String RESP_CODE = jsonObject.optString("RESP_CODE");
                        Log.e("tag----", YbdBase64.decode(response.body()) + "");
                        if (RESP_CODE.equals(StrUtils.RESP_CODE)) {
                            payListener.AliPaySuccess(AliCallPayParams);
                        } else if (RESP_CODE.equals(StrUtils.NeedReLoginCODE)) {//需要重新登录
                            payListener.needReLogin();
                        } else {
                            payListener.AliPaySuccessFail("支付宝支付失败,请稍候重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        payListener.AliPaySuccessFail("支付宝支付失败,请稍候重试");
                    }
                } else {
                    payListener.AliPaySuccessFail("支付宝支付失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                payListener.AliPaySuccessFail("支付宝支付失败,请稍候重试");
            }
        });
    }

    /**
     * Pays with Y豆. Both server-side success and server-side rejection forward RESP_MSG, so the
     * listener shows the server's text in either case.
     */
    @Override
    public void YdouPay(String ydouPayJsonObject, final YdouPayListener ydouPayListener) {
        Call<String> call = apiService.baseGetData(ydouPayJsonObject);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    BaseBean baseBean = gson.fromJson(YbdBase64.decode(response.body()), BaseBean.class);
                    if (baseBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        ydouPayListener.YdouPaySuccess(baseBean.getRESP_MSG());
                    } else if (baseBean.getRESP_CODE().equals("0")) {//需要重新登录
                        ydouPayListener.needReLogin();
                    } else {
                        ydouPayListener.YdouPaySuccessFail(baseBean.getRESP_MSG());
                    }
                } else {
                    // Only HTTP-level and network failures use the fixed Y豆 failure message.
                    ydouPayListener.YdouPaySuccessFail("Y豆支付失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ydouPayListener.YdouPaySuccessFail("Y豆支付失败,请稍候重试");
            }
        });
    }

}
