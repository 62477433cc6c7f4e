/*
 * Drives the order-confirmation step: loading order details, listing and selecting coupons, and
 * submitting the order, each reported to one SureOrderListener. Every method enqueues its own
 * independent call, decodes the body with YbdBase64.decode, and maps it to its bean with gson. It
 * then picks one listener method by RESP_CODE: success, needReLogin, or a failure carrying
 * RESP_MSG. Details and submission go through baseGetData, while the two coupon calls go through
 * queryShopHome. The class keeps no state between calls, so it does not enforce any order among
 * them.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.CommitOrderBean;
import com.tormevik.wash.pub.bean.GetSureOrderDetailBean;
import com.tormevik.wash.pub.bean.QueryPubCouponBean;
import com.tormevik.wash.pub.bean.SelectCouponsBean;
import com.tormevik.wash.pub.listener.SureOrderListener;
import com.tormevik.wash.pub.model.SureOrderModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SureOrderModelImpl extends BaseService implements SureOrderModel {
    @Override
    public void getOrderDetail(String str, SureOrderListener orderListener) {
        // str is handed to apiService unchanged, so it must already be in the form the endpoint
        // expects.
        Call<String>  call  = apiService.baseGetData(str);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Every method here uses the same four-part gate: a 2xx status, no error body, a
                // non-null body, and a status equal to StrUtils.reponseCode. Failing it skips
                // parsing and sends the fixed message.
                if (response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    Log.i("result----", YbdBase64.decode(response.body()));
                    GetSureOrderDetailBean bean = gson.fromJson(YbdBase64.decode(response.body()), GetSureOrderDetailBean.class);
                    // A reply whose RESP_CODE is neither the success code nor the re-login code
                    // counts as an ordinary failure, so the listener receives the server's own
                    // RESP_MSG.
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        orderListener.getOrderDetailSuccess(bean);
                    }else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                        orderListener.needReLogin();
                    }else {
                        orderListener.getOrderDetailFail(bean.getRESP_MSG());
                    }
                }else {
                    orderListener.getOrderDetailFail("订单详情获取失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                orderListener.getOrderDetailFail("订单详情获取失败,请稍后重试");
            }
        });
    }

    @Override
    public void getQueryPubCoupon(String str, SureOrderListener orderListener) {
        // Coupon listing shares the queryShopHome endpoint with the shop home calls, and the bean
        // type QueryPubCouponBean decides how the reply is read.
        Call<String> call = apiService.queryShopHome(str);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){

                QueryPubCouponBean bean = gson.fromJson(YbdBase64.decode(response.body()),QueryPubCouponBean.class);
                    Log.i("resultget----", YbdBase64.decode(response.body()));
                if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                    orderListener.getQueryPubCouponSuccess(bean);
                }else if(bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                    orderListener.needReLogin();
                }else {
                    orderListener.getQueryPubCouponFail(bean.getRESP_MSG());
                }
                }else {
                    orderListener.getQueryPubCouponFail("优惠券获取失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                orderListener.getQueryPubCouponFail("优惠券获取失败,请稍后重试");
            }
        });
    }

    @Override
    public void selectCoupon(String str, SureOrderListener orderListener) {
        // Selecting a coupon uses the same endpoint as listing them, and its result comes back as
        // a SelectCouponsBean through getSelectCouponSuccess.
        Call<String> call = apiService.queryShopHome(str);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    SelectCouponsBean bean = gson.fromJson(YbdBase64.decode(response.body()), SelectCouponsBean.class);
                Log.i("selectCoupns----", YbdBase64.decode(response.body()));
                if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                    orderListener.getSelectCouponSuccess(bean);
                }else if(bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                    orderListener.needReLogin();
                }else{
                    orderListener.getSelectCouponFail(bean.getRESP_MSG());
                }
                }else{
                    // The rejected-response branch and onFailure give the same text, so the
                    // listener cannot tell a transport error from an HTTP rejection here.
                    orderListener.getSelectCouponFail("选择优惠券获取失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                orderListener.getSelectCouponFail("选择优惠券获取失败");
            }
        });
    }

    @Override
    public void commitOrder(String str, SureOrderListener orderListener) {
        // Submission goes through baseGetData like getOrderDetail, and a successful reply is
        // passed whole to commitOrderSuccess as a CommitOrderBean.
        Call<String> call = apiService.baseGetData(str);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
            CommitOrderBean bean = gson.fromJson(YbdBase64.decode(response.body()), CommitOrderBean.class);
                    Log.i("====", "response======"+YbdBase64.decode(response.body()));
            if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                orderListener.commitOrderSuccess(bean);
            }else if(bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                orderListener.needReLogin();
            }else{
                orderListener.commitOrderFail(bean.getRESP_MSG());

    }
    }else{
                    orderListener.commitOrderFail("订单提交失败,请稍候重试");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                orderListener.commitOrderFail("订单提交失败,请稍候重试");
            }
        });
    }

}
