/*
 * Runs three requests against apiService and reports each to one AddressListListener through a
 * separate success/fail callback pair, plus a shared needReLogin. Every method enqueues its Call
 * asynchronously and accepts a reply only when it is successful, has no error body, has a body and
 * carries StrUtils.reponseCode. The body is then Base64-decoded by YbdBase64 and parsed by gson.
 * RESP_CODE picks the branch: StrUtils.RESP_CODE means success, StrUtils.NeedReLoginCODE means
 * needReLogin, and anything else is a failure carrying RESP_MSG. The methods share no state, so
 * they can be called in any order.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.AddressDeleteBean;
import com.tormevik.wash.pub.bean.AddresssBean;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.listener.AddressListListener;
import com.tormevik.wash.pub.model.AddressModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressModelImpl extends BaseService implements AddressModel {

    @Override
    public void postData(String params, final AddressListListener addressListListener) {
        // The list is fetched through apiService.loginData, whereas the other two methods use
        // baseGetData.
        Call<String> call = apiService.loginData(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // If any check fails, for example a 2xx code other than StrUtils.reponseCode, the
                // reply is not parsed and the listener gets the fixed failure text.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    AddresssBean bean = gson.fromJson(YbdBase64.decode(response.body()), AddresssBean.class);
                    // Decodes the body again only to log it, after parsing has already succeeded.
                    Log.i("address----", YbdBase64.decode(response.body()));
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        addressListListener.getAddressDataSuccess(bean);
                    } else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                        // All three methods call the same needReLogin on the listener, so it
                        // cannot tell which request hit the re-login code.
                        addressListListener.needReLogin();
                    } else {
                        addressListListener.getAddressDataFail(bean.getRESP_MSG());
                    }
                } else {
                    addressListListener.getAddressDataFail("地址获取失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is not passed on, so network errors and rejected replies produce
                // the same message.
                addressListListener.getAddressDataFail("地址获取失败");
            }
        });
    }

    @Override
    public void deleteAddress(String params, final AddressListListener addressListListener) {
        Call<String> call = apiService.baseGetData(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    // Parsed into AddressDeleteBean, which is handed whole to
                    // deleteAddressSuccess.
                    AddressDeleteBean bean = gson.fromJson(YbdBase64.decode(response.body()), AddressDeleteBean.class);
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        addressListListener.deleteAddressSuccess(bean);
                    } else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                        addressListListener.needReLogin();
                    } else {
                        addressListListener.deleteAddressFail(bean.getRESP_MSG());
                    }
                } else {
                    addressListListener.deleteAddressFail("地址删除失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                addressListListener.deleteAddressFail("地址删除失败");
            }
        });
    }

    @Override
    public void setDefaultAddress(String params, final AddressListListener addressListListener) {
        Call<String> call = apiService.baseGetData(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    // Only the shared BaseBean fields are read here: RESP_CODE to branch and
                    // RESP_MSG on failure.
                    BaseBean bean = gson.fromJson(YbdBase64.decode(response.body()), BaseBean.class);
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        addressListListener.setDefuoutAddressSuccess(bean);
                    } else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                        addressListListener.needReLogin();
                    } else {
                        addressListListener.setDefuoutAddressFail(bean.getRESP_MSG());
                    }
                } else {
                    addressListListener.setDefuoutAddressFail("默认地址设置失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                addressListListener.setDefuoutAddressFail("默认地址设置失败");
            }
        });
    }

}
