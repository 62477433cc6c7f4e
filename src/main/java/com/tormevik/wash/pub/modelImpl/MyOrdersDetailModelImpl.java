/*
 * Backs an order-detail screen with five independent requests: detail, goods list, delete, cancel
 * and receipt confirmation. All five report through one MyOrdersDetailListener. Detail, delete and
 * cancel are sent with apiService.queryMyCoupons, while goods and receipt use
 * apiService.baseGetData. Every reply is decoded with YbdBase64, parsed by the inherited gson into
 * its own bean type and sorted by RESP_CODE into a success callback, needReLogin or a failure
 * callback. The methods keep no state of their own, so callers may issue them in any order and
 * each response is handled only in its own callback.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.CancleOrderBean;
import com.tormevik.wash.pub.bean.DeleteOrderBean;
import com.tormevik.wash.pub.bean.MyOrdersDetailBean;
import com.tormevik.wash.pub.bean.OrderGoodsBean;
import com.tormevik.wash.pub.bean.ReceptionBean;
import com.tormevik.wash.pub.listener.MyOrdersDetailListener;
import com.tormevik.wash.pub.model.MyOrdersDetailModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersDetailModelImpl extends BaseService implements MyOrdersDetailModel {
    /**
     * Loads the order detail. A server rejection forwards RESP_MSG to getOrdersDetailDataFail;
     * HTTP or network failures send the fixed retry message instead.
     */
    @Override
    public void postData(String queryOrderDetail, final MyOrdersDetailListener myOrdersDetailListener) {
        Call<String> call = apiService.queryMyCoupons(queryOrderDetail);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Parsing proceeds only for a 2xx status that also equals StrUtils.reponseCode,
                // with no error body and a non-null body.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    MyOrdersDetailBean myOrdersDetailBean = gson.fromJson(YbdBase64.decode(response.body()), MyOrdersDetailBean.class);
                    // Decodes the body a second time only to log the plain JSON at error level;
                    // the parsed bean is unaffected.
                    Log.e("MyOrdersDetailModelImpl", "YbdBase64.decode(response.body())=====" + YbdBase64.decode(response.body()));

                    if (myOrdersDetailBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        myOrdersDetailListener.getOrdersDetailDataSuccess(myOrdersDetailBean);
                    }else if (myOrdersDetailBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {//需要重新登录
                        myOrdersDetailListener.needReLogin();
                    } else {
                        myOrdersDetailListener.getOrdersDetailDataFail(myOrdersDetailBean.getRESP_MSG());
                    }
                } else {
                    myOrdersDetailListener.getOrdersDetailDataFail("数据获取失败,请稍后重试");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                myOrdersDetailListener.getOrdersDetailDataFail("数据获取失败,请稍后重试");
            }
        });
    }

    /**
     * Fetches the goods in the order through baseGetData. Results go to getOrderGoodsDataSuccess,
     * and failures go to getORderGoodsDataFail, a separate listener method from the detail
     * failure.
     */
    @Override
    public void getOrderGoodsData(String params, final MyOrdersDetailListener myOrdersDetailListener) {
        Call<String> call = apiService.baseGetData(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    OrderGoodsBean orderGoodsBean = gson.fromJson(YbdBase64.decode(response.body()), OrderGoodsBean.class);
                    // Logs the decoded JSON after parsing; this has no effect on the result.
                    Log.i("gson----", YbdBase64.decode(response.body()));
                    if (orderGoodsBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        myOrdersDetailListener.getOrderGoodsDataSuccess(orderGoodsBean);
                    }else if (orderGoodsBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){//需要重新登录
                        myOrdersDetailListener.needReLogin();
                    }else {
                        // The server's RESP_MSG is shown for a rejected goods query; HTTP and
                        // network failures below use the fixed retry text.
                        myOrdersDetailListener.getORderGoodsDataFail(orderGoodsBean.getRESP_MSG());
                    }
                } else {
                    myOrdersDetailListener.getORderGoodsDataFail("数据获取失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                myOrdersDetailListener.getORderGoodsDataFail("数据获取失败,请稍后重试");

            }
        });
    }

    /**
     * Deletes the order. HTTP and network failures reach deleteOrderFail with a delete-specific
     * message, but a server rejection passes RESP_MSG to getOrdersDetailDataFail.
     */
    @Override
    public void deleteData(String deleteData, final MyOrdersDetailListener myOrdersDetailListener) {
        Call<String> call = apiService.queryMyCoupons(deleteData);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The same four HTTP checks as the other requests guard the parse into
                // DeleteOrderBean.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    DeleteOrderBean deleteOrderBean=gson.fromJson(YbdBase64.decode(response.body()),DeleteOrderBean.class);
                    if(deleteOrderBean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        myOrdersDetailListener.deleteOrderSuccess(deleteOrderBean);
                    }else if (deleteOrderBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {//需要重新登录
                        myOrdersDetailListener.needReLogin();
                    } else {
                        myOrdersDetailListener.getOrdersDetailDataFail(deleteOrderBean.getRESP_MSG());
                    }
                } else {
                    myOrdersDetailListener.deleteOrderFail("订单删除失败,请稍后重试");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                myOrdersDetailListener.deleteOrderFail("订单删除失败,请稍后重试");
            }
        });
    }

    /**
     * Cancels the order. Every outcome other than success and re-login ends in cancleOrderFail:
     * RESP_MSG for a server rejection, and the fixed cancel-failure text otherwise.
     */
    @Override
    public void cancleData(String params, final MyOrdersDetailListener myOrdersDetailListener) {
        Call<String> call = apiService.queryMyCoupons(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    CancleOrderBean cancleOrderBean=gson.fromJson(YbdBase64.decode(response.body()),CancleOrderBean.class);
                    if(cancleOrderBean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        myOrdersDetailListener.cancleOrderSuccess(cancleOrderBean);
                    }else if (cancleOrderBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {//需要重新登录
                        myOrdersDetailListener.needReLogin();
                    } else {
                        myOrdersDetailListener.cancleOrderFail(cancleOrderBean.getRESP_MSG());
                    }
                } else {
                    myOrdersDetailListener.cancleOrderFail("订单取消失败,请稍后重试");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                myOrdersDetailListener.cancleOrderFail("订单取消失败,请稍后重试");
            }
        });
    }

    /**
     * Confirms receipt of the goods through baseGetData. The result is reported via
     * getqueryReceptionDataSuccess, or via getqueryReceptionDataDataFail on failure.
     */
    @Override
    public void receptionGoods(String receptionGoods, final MyOrdersDetailListener myOrdersDetailListener) {
        Call<String> call = apiService.baseGetData(receptionGoods);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    ReceptionBean receptionBean=gson.fromJson(YbdBase64.decode(response.body()),ReceptionBean.class);
                    if(receptionBean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        myOrdersDetailListener.getqueryReceptionDataSuccess(receptionBean);
                    }else if (receptionBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {//需要重新登录
                        myOrdersDetailListener.needReLogin();
                    } else {
                        // A server rejection forwards RESP_MSG; the HTTP and network paths use the
                        // generic data-fetch failure text.
                        myOrdersDetailListener.getqueryReceptionDataDataFail(receptionBean.getRESP_MSG());
                    }
                } else {
                    myOrdersDetailListener.getqueryReceptionDataDataFail("数据获取失败,请稍后重试");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                myOrdersDetailListener.getqueryReceptionDataDataFail("数据获取失败,请稍后重试");
            }
        });
    }
}
