/*
 * Implements the shopping-cart model: each method enqueues one apiService call with the caller's
 * params and reports to the given ShopCarListener asynchronously. Every callback applies the same
 * HTTP check, decodes the body with YbdBase64 and parses it into a method-specific bean with gson.
 * It chooses success or failure by comparing RESP_CODE with StrUtils.RESP_CODE and passes the
 * server's RESP_MSG on failure. Cart loading and quantity changes share queryShopCar, deletion
 * uses shopCarDeleteGoods, and order generation and both selection methods share gennerOrder. Only
 * the two selection methods route StrUtils.NeedReLoginCODE to needReLogin.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.bean.GenerateOrdeBean;
import com.tormevik.wash.pub.bean.GoodsDeleteBean;
import com.tormevik.wash.pub.bean.ShopCarAddNumBean;
import com.tormevik.wash.pub.bean.ShopCarBean;
import com.tormevik.wash.pub.listener.ShopCarListener;
import com.tormevik.wash.pub.model.ShopCarModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCarModelImpl extends BaseService implements ShopCarModel{

    @Override
    public void getShopCarData(String params, final ShopCarListener shopCarListener) {
        // Loads the cart. A 2xx reply with status StrUtils.reponseCode is decoded and parsed into
        // ShopCarBean. A rejected response or network error sends the fixed message to
        // getShopCarDataFail. A re-login code here is treated as an ordinary failure.
        Call<String> call=apiService.queryShopCar(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    ShopCarBean bean=gson.fromJson(YbdBase64.decode(response.body()),ShopCarBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        shopCarListener.getShopCarDataSuccess(bean);
                    }else {
                        shopCarListener.getShopCarDataFail(bean.getRESP_MSG());
                    }
                }else{
                    shopCarListener.getShopCarDataFail("获取购物车数据失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shopCarListener.getShopCarDataFail("获取购物车数据失败,请稍候重试");
            }
        });
    }

    @Override
    public void reduceMum(String params, final ShopCarListener shopCarListener) {
        // Uses the same queryShopCar endpoint as loading, so params alone selects the decrease.
        // The reply is parsed as ShopCarAddNumBean, the same bean addNum uses.
        Call<String> call=apiService.queryShopCar(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    ShopCarAddNumBean bean=gson.fromJson(YbdBase64.decode(response.body()), ShopCarAddNumBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        shopCarListener.reduceNumSuccess(bean);
                    }else{
                        shopCarListener.reduceNumFail(bean.getRESP_MSG());
                    }
                }else {
                    shopCarListener.reduceNumFail("数量减少失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shopCarListener.reduceNumFail("数量减少失败,请稍候重试");
            }
        });
    }

    @Override
    public void addNum(String params, final ShopCarListener shopCarListener) {
        // Counterpart of reduceMum with the same endpoint and bean; only the listener callbacks
        // and the fallback message differ.
        Call<String> call=apiService.queryShopCar(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    ShopCarAddNumBean bean=gson.fromJson(YbdBase64.decode(response.body()), ShopCarAddNumBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        shopCarListener.addNumSuccess(bean);
                    }else{
                        shopCarListener.addNumFail(bean.getRESP_MSG());
                    }
                }else {
                    shopCarListener.addNumFail("增加商品失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shopCarListener.addNumFail("增加商品失败,请稍候重试");
            }
        });
    }

    @Override
    public void deleteGoods(String params, final ShopCarListener shopCarListener) {
        // Deletion has its own endpoint, shopCarDeleteGoods, and its reply parses into
        // GoodsDeleteBean.
        Call<String> call=apiService.shopCarDeleteGoods(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    GoodsDeleteBean bean=gson.fromJson(YbdBase64.decode(response.body()), GoodsDeleteBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        shopCarListener.deleteGoodsSucces(bean);
                    }else{
                        shopCarListener.deleteGoodsFail(bean.getRESP_MSG());
                    }
                }else {
                    shopCarListener.deleteGoodsFail("删除失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shopCarListener.deleteGoodsFail("删除失败,请稍候重试");
            }
        });
    }

    @Override
    public void generateOrder(String params, final ShopCarListener shopCarListener) {
        // Order generation goes through gennerOrder, the endpoint the two selection methods below
        // reuse.
        Call<String> call=apiService.gennerOrder(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    GenerateOrdeBean bean=gson.fromJson(YbdBase64.decode(response.body()),GenerateOrdeBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        shopCarListener.generateOrderSucces(bean);
                    }else{
                        shopCarListener.generateOrderFail(bean.getRESP_MSG());
                    }
                }else{
                    shopCarListener.generateOrderFail("订单生成失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shopCarListener.generateOrderFail("订单生成失败,请稍候重试");
            }
        });
    }

    @Override
    public void setCheckBox(String params, final ShopCarListener shopCarListener) {
        // Selecting one item reuses gennerOrder, and the reply is parsed only as BaseBean, which
        // carries RESP_CODE and RESP_MSG.
        Call<String> call=apiService.gennerOrder(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    BaseBean bean=gson.fromJson(YbdBase64.decode(response.body()),BaseBean.class);
                    // Logs the decoded body under the tag data-----, decoding it a second time to
                    // do so.
                    Log.i("data-----",YbdBase64.decode(response.body()));
                    // Three-way branch on RESP_CODE. A code equal to StrUtils.RESP_CODE is
                    // success. One equal to StrUtils.NeedReLoginCODE calls needReLogin with no
                    // fail callback. Any other code passes RESP_MSG to setCheckBoxFail.
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        shopCarListener.setCheckBoxSuccess(bean);
                    }else if(bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                        shopCarListener.needReLogin();
                    }else{
                        shopCarListener.setCheckBoxFail(bean.getRESP_MSG());
                    }
                }else{
                    shopCarListener.setCheckBoxFail("商品选中失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shopCarListener.setCheckBoxFail("商品选中失败");
            }
        });
    }

    @Override
    public void setCheckAll(String params, final ShopCarListener shopCarListener) {
        // Same endpoint, bean and three-way RESP_CODE branch as setCheckBox, reporting through the
        // setCheckAll callbacks without the log line.
        Call<String> call=apiService.gennerOrder(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.errorBody()==null&&response.body()!=null&&response.code()==StrUtils.reponseCode){
                    BaseBean bean=gson.fromJson(YbdBase64.decode(response.body()),BaseBean.class);
                    if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        shopCarListener.setCheckAllSuccess(bean);
                    }else if(bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                        shopCarListener.needReLogin();
                    }else{
                        shopCarListener.setCheckAllFail(bean.getRESP_MSG());
                    }
                }else{
                    shopCarListener.setCheckAllFail("操作失败,请稍后重试");
                }
            }

            // Network or conversion failures use the same fallback message as a rejected HTTP
            // response.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shopCarListener.setCheckAllFail("操作失败,请稍后重试");
            }
        });
    }
}
