package com.tormevik.wash.pub.service;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method posts to the same relative path "1bd/" and carries its whole JSON payload in the
 * "_params" query parameter. The HTTP request is identical for all of them, so the server can tell
 * operations apart only by the JSON content, not by which method is called. Because the payload
 * travels in the URL, Retrofit URL-encodes it and it is subject to URL length limits. Call<String>
 * results need a Retrofit instance with a converter that yields String.
 */
public interface APIService {

    /**
     * 获取公共基本数据请求
     * @param jsonStr
     * @return
     */
    @POST("1bd/")
    Call<String> baseGetData(@Query("_params") String jsonStr);

    /**
     * 登录请求
     * @param jsonStr
     * @return
     */
    @POST("1bd/")
    Call<String> loginData(@Query("_params") String jsonStr);

    /**
     * 商城首页数据请求
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryShopHome(@Query("_params") String jsonstr);

    /**
     * 商品类型请求
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryCategories(@Query("_params") String jsonstr);

    /**
     * 商品类型请求（一级控制）
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryPcategories(@Query("_params") String jsonstr);

    /**
     * 服务项目请求
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryServiceProject(@Query("_params") String jsonstr);

    /**
     * 首页轮播图请求
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryBanner(@Query("_params") String jsonstr);

    /**
     *  默认轮播图
     * @return
     */
    @POST("1bd/")
    Call<String> queryDefortBanner(@Query("_params") String jsonstr);

    /**
     * 批量加入购物车
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryBatchAddShopCart(@Query("_params") String jsonstr);

    /**
     * 商品买家必读请求
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryGoodsNote(@Query("_params") String jsonstr);

    /**
     * 验证码请求
     * @param jsonstr
     * @return
     */

    @POST("1bd/")
    Call<String> getSessionCode(@Query("_params") String jsonstr);

    /**
     * 注册请求
     * @param jsonstr
     * @return
     */

    @POST("1bd/")
    Call<String> queryRegister(@Query("_params") String jsonstr);

    /**
     * 删除购物车商品
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> shopCarDeleteGoods(@Query("_params") String jsonstr);

    @POST("1bd/")
    Call<String> queryShopCar(@Query("_params") String jsonstr);



/*-----------------确认订单接口-------------*/

    /**
     * 获取订单详情
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryOrderDetail(@Query("_params") String jsonstr);

    /**
     * 获取优惠券
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryMyCoupons(@Query("_params") String jsonstr);
    /**
     * 提交订单
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> gennerOrder(@Query("_params") String jsonstr);


/*-----------------我的接口-------------*/

    /**
     * 获取余额和映豆
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> getYBalance(@Query("_params") String jsonstr);

    /**
     * 版本更新
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> queryVersionNumber(@Query("_params") String jsonstr);


    /**
     * 获取映豆流水
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> getYRecord(@Query("_params") String jsonstr);

    /**
     * 订单操作（取消，删除，催单，微信支付）
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> orderProcess(@Query("_params") String jsonstr);

    /**
     * 查询映豆密码
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> isYdouPassword(@Query("_params") String jsonstr);


    /**
     * 设置映豆密码
     * @param jsonstr
     * @return
     */
    @POST("1bd/")
    Call<String> setYCode(@Query("_params") String jsonstr);
}
