/*
 * Carries out six requests, each built from the params String by its own apiService method and run
 * asynchronously with enqueue. Every outcome goes to one FFBannerListener through a success/fail
 * callback pair specific to that request. All six share one shape: a reply is accepted only if it
 * is successful, has no error body, has a body and carries StrUtils.reponseCode. The body is then
 * Base64-decoded by YbdBase64 and parsed by gson into a per-request bean. RESP_CODE is compared
 * only with StrUtils.RESP_CODE, so any other code becomes a fail callback with RESP_MSG. No method
 * reads state left by another, so the calls can be made in any order.
 */
package com.tormevik.wash.pub.modelImpl;

import android.util.Log;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BatchAddShopCartBean;
import com.tormevik.wash.pub.bean.FFBannerBean;
import com.tormevik.wash.pub.bean.FFDefortBannerBean;
import com.tormevik.wash.pub.bean.FFJsonDataBean;
import com.tormevik.wash.pub.bean.FFPCategoriesBean;
import com.tormevik.wash.pub.bean.VersionNumberBean;
import com.tormevik.wash.pub.listener.FFBannerListener;
import com.tormevik.wash.pub.model.FFBannerModel;
import com.tormevik.wash.pub.tools.YbdBase64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FFBannerModelImpl extends BaseService implements FFBannerModel {

    @Override
    public void postDefortBannerData(String params, final FFBannerListener ffBannerListener) {
        // Each of the six methods pairs its own apiService query with its own bean class and
        // listener callbacks; here queryDefortBanner feeds FFDefortBannerBean.
        Call<String> call = apiService.queryDefortBanner(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply failing any of the four checks, such as a non-2xx status or a null body,
                // is not parsed and goes to the fixed-message failure.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    FFDefortBannerBean ffBannerBean = gson.fromJson(YbdBase64.decode(response.body()), FFDefortBannerBean.class);
                    // Only an exact match with StrUtils.RESP_CODE counts as success; the parsed
                    // bean goes to the listener as is.
                    if (ffBannerBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        ffBannerListener.getDefortBannerDataSuccess(ffBannerBean);
                    } else {
                        // With no re-login branch, a StrUtils.NeedReLoginCODE reply also lands
                        // here and the listener sees only RESP_MSG.
                        ffBannerListener.getDefortBannerDataFail(ffBannerBean.getRESP_MSG());
                    }
                } else {
                    ffBannerListener.getDefortBannerDataFail("广告获取失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is dropped, so a network error and a rejected reply give the
                // listener the same text.
                ffBannerListener.getDefortBannerDataFail("广告获取失败,请稍后重试");
            }
        });
    }

    @Override
    public void postDefortPCategories(String params, final FFBannerListener ffBannerListener) {
        // queryPcategories feeds FFPCategoriesBean; results go to the getDefortPCategoriesData
        // callback pair.
        Call<String> call = apiService.queryPcategories(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    FFPCategoriesBean ffpCategoriesBean = gson.fromJson(YbdBase64.decode(response.body()), FFPCategoriesBean.class);
                    if (ffpCategoriesBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        ffBannerListener.getDefortPCategoriesDataSuccess(ffpCategoriesBean);
                    } else {
                        ffBannerListener.getDefortPCategoriesDataFail(ffpCategoriesBean.getRESP_MSG());
                    }
                } else {
                    ffBannerListener.getDefortPCategoriesDataFail("sss");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ffBannerListener.getDefortPCategoriesDataFail("sss");
            }
        });
    }


    @Override
    public void postBannerData(String params, final FFBannerListener ffBannerListener) {
        // Shares its fixed failure text with postDefortBannerData; only the callback used,
        // getBannerDataFail rather than getDefortBannerDataFail, shows which request failed.
        Call<String> call = apiService.queryBanner(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    FFBannerBean ffBannerBean = gson.fromJson(YbdBase64.decode(response.body()), FFBannerBean.class);
                    if (ffBannerBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        ffBannerListener.getBannerDataSuccess(ffBannerBean);
                    } else {
                        ffBannerListener.getBannerDataFail(ffBannerBean.getRESP_MSG());
                    }
                } else {
                    ffBannerListener.getBannerDataFail("广告获取失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ffBannerListener.getBannerDataFail("广告获取失败,请稍后重试");
            }
        });
    }

    @Override
    public void postBatchAddShopCartData(String params, final FFBannerListener ffBannerListener) {
        // queryBatchAddShopCart feeds BatchAddShopCartBean; it is the only method in this class
        // that logs the reply.
        Call<String> call = apiService.queryBatchAddShopCart(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    BatchAddShopCartBean batchAddShopCartBean = gson.fromJson(YbdBase64.decode(response.body()), BatchAddShopCartBean.class);
                    // Decodes the body a second time for the log, after parsing and before the
                    // RESP_CODE check, so parsed replies are logged whatever their code.
                    Log.i("shopcar----", YbdBase64.decode(response.body()));
                    if (batchAddShopCartBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        ffBannerListener.getBatchAddShopCartDataSuccess(batchAddShopCartBean);
                    } else {
                        ffBannerListener.getBatchAddShopCartDataFail(batchAddShopCartBean.getRESP_MSG());
                    }
                } else {
                    ffBannerListener.getBatchAddShopCartDataFail("购物车添加失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ffBannerListener.getBatchAddShopCartDataFail("购物车添加失败,请稍候重试");
            }
        });
    }


    @Override
    public void postVersionNumberData(String params, final FFBannerListener ffBannerListener) {
        // queryVersionNumber feeds VersionNumberBean, reported through getVersionNumberSuccess or
        // getVersionNumberFail.
        Call<String> call = apiService.queryVersionNumber(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Same four-part acceptance as the other methods; for instance a 2xx code other
                // than StrUtils.reponseCode still ends in getVersionNumberFail with the fixed
                // text.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    VersionNumberBean versionNumberBean = gson.fromJson(YbdBase64.decode(response.body()), VersionNumberBean.class);
                    if (versionNumberBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        ffBannerListener.getVersionNumberSuccess(versionNumberBean);
                    } else {
                        ffBannerListener.getVersionNumberFail(versionNumberBean.getRESP_MSG());
                    }
                } else {
                    ffBannerListener.getVersionNumberFail("获取版本失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ffBannerListener.getVersionNumberFail("获取版本失败,请稍候重试");
            }
        });
    }

    @Override
    public void postCategoriesData(String params, final FFBannerListener ffBannerListener) {
        // queryCategories feeds FFJsonDataBean; a non-matching RESP_CODE reaches
        // getCategoriesDataFail with the server's RESP_MSG.
        Call<String> call = apiService.queryCategories(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    FFJsonDataBean ffJsonDataBean = gson.fromJson(YbdBase64.decode(response.body()), FFJsonDataBean.class);
                    if (ffJsonDataBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        ffBannerListener.getCategoriesDataSuccess(ffJsonDataBean);
                    } else {
                        ffBannerListener.getCategoriesDataFail(ffJsonDataBean.getRESP_MSG());
                    }
                } else {
                    ffBannerListener.getCategoriesDataFail("首页数据获取失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failures give the same fixed text as the rejected-reply branch above.
                ffBannerListener.getCategoriesDataFail("首页数据获取失败,请稍候重试");
            }
        });
    }
}
