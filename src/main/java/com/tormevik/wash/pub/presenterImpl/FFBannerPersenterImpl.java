/*
 * Presenter for six separate requests. Each request passes its String argument to the
 * FFBannerModelImpl built in the constructor, with this object as the FFBannerListener. Results
 * come back through twelve listener methods, one success and one failure method per request, and
 * each forwards to the FFBannerView when the view is not null. The requests share no state beyond
 * the view and model fields, and the presenter imposes no order on them.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.BatchAddShopCartBean;
import com.tormevik.wash.pub.bean.FFBannerBean;
import com.tormevik.wash.pub.bean.FFDefortBannerBean;
import com.tormevik.wash.pub.bean.FFJsonDataBean;
import com.tormevik.wash.pub.bean.FFPCategoriesBean;
import com.tormevik.wash.pub.bean.VersionNumberBean;
import com.tormevik.wash.pub.listener.FFBannerListener;
import com.tormevik.wash.pub.model.FFBannerModel;
import com.tormevik.wash.pub.modelImpl.FFBannerModelImpl;
import com.tormevik.wash.pub.presenter.FFBannerPersenter;
import com.tormevik.wash.pub.view.Iview.FFBannerView;

/**
 * ffbannerPersenterimpl
 */
public class FFBannerPersenterImpl implements FFBannerListener, FFBannerPersenter {


    /**
     * This may be null; every callback checks it before forwarding, so requests still go to the
     * model without a view.
     */
    private FFBannerView ffBannerView;
    private FFBannerModel ffBannerModel;

    public FFBannerPersenterImpl(FFBannerView ffBannerView) {
        this.ffBannerView = ffBannerView;
        ffBannerModel = new FFBannerModelImpl();
    }

    @Override
    public void postDefortBannerData(String str) {
        // Each request method passes this, so the model can report back through the matching
        // success and failure pair below.
        ffBannerModel.postDefortBannerData(str, this);
    }

    @Override
    public void postDefortPCategories(String str) {
        ffBannerModel.postDefortPCategories(str, this);
    }


    @Override
    public void postBannerData(String str) {
        ffBannerModel.postBannerData(str, this);
    }

    @Override
    public void postBatchShopCartData(String str) {
        // Here the model method is postBatchAddShopCartData rather than a call of the same name,
        // unlike the other requests.
        ffBannerModel.postBatchAddShopCartData(str, this);
    }

    @Override
    public void postVersionNumberData(String str) {
        ffBannerModel.postVersionNumberData(str, this);
    }


    @Override
    public void postCategoriesData(String str) {
        ffBannerModel.postCategoriesData(str, this);
    }

    @Override
    public void getDefortBannerDataSuccess(FFDefortBannerBean ffDefortBannerBean) {
        if (ffBannerView != null) {
            ffBannerView.getDefortBannerDataSuccess(ffDefortBannerBean);
        }
    }

    @Override
    public void getDefortBannerDataFail(String strFail) {
        if (ffBannerView != null) {
            ffBannerView.getDefortBannerDataFail(strFail);
        }
    }

    @Override
    public void getDefortPCategoriesDataSuccess(FFPCategoriesBean ffpCategoriesBean) {
        if (ffBannerView != null) {
            ffBannerView.getDefortPCategoriesDataSuccess(ffpCategoriesBean);
        }
    }

    @Override
    public void getDefortPCategoriesDataFail(String strFail) {
        if (ffBannerView != null) {
            ffBannerView.getDefortPCategoriesDataFail(strFail);
        }
    }


    @Override
    public void getBannerDataSuccess(FFBannerBean ffBanerBean) {
        if (ffBannerView != null) {
            ffBannerView.getBannerDataSuccess(ffBanerBean);
        }
    }

    @Override
    public void getBannerDataFail(String strFail) {
        if (ffBannerView != null) {
            // The failure goes to getBannerDataError, the only view failure method here not named
            // with a Fail ending.
            ffBannerView.getBannerDataError(strFail);
        }
    }

    @Override
    public void getBatchAddShopCartDataSuccess(BatchAddShopCartBean bean) {
        if (ffBannerView != null) {
            // Names differ across sides: the listener side says BatchAdd, while the view side says
            // BatchShopCart.
            ffBannerView.getBatchShopCartDataSuccess(bean);
        }
    }

    @Override
    public void getBatchAddShopCartDataFail(String strFail) {
        if (ffBannerView != null) {
            ffBannerView.getBatchShopCartDataFail(strFail);
        }
    }

    @Override
    public void getVersionNumberSuccess(VersionNumberBean versionNumberBean) {
        if (ffBannerView != null) {
            // The view method adds Data to the name; getVersionNumberDataSuccess receives the same
            // bean reference.
            ffBannerView.getVersionNumberDataSuccess(versionNumberBean);
        }
    }

    @Override
    public void getVersionNumberFail(String strFail) {
        if (ffBannerView != null) {
            ffBannerView.getVersionNumberDataFail(strFail);
        }
    }

    @Override
    public void getCategoriesDataSuccess(FFJsonDataBean ffJsonDataBean) {
        if (ffBannerView != null) {
            // Categories results arrive as an FFJsonDataBean, which is passed to the view as it
            // is.
            ffBannerView.getCategoriesDataSuccess(ffJsonDataBean);
        }
    }

    @Override
    public void getCategoriesDataFail(String strFail) {
        if (ffBannerView != null) {
            ffBannerView.getCategoriesDataFail(strFail);
        }
    }
}
