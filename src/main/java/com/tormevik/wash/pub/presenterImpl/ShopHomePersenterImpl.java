/*
 * Relays a home screen's requests to its model. postShopHomeData loads data and modifyShopHome
 * submits changes, each passing its string unchanged to a ShopHomeModel, with this object as the
 * ShopHomeListener. Loading answers with a ShopHomeBean and modifying with a ModifyShopHomeBean,
 * or with a message on failure. These results reach the view only if the view is not null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.ModifyShopHomeBean;
import com.tormevik.wash.pub.bean.ShopHomeBean;
import com.tormevik.wash.pub.listener.ShopHomeListener;
import com.tormevik.wash.pub.model.ShopHomeModel;
import com.tormevik.wash.pub.modelImpl.ShopHomeModelImpl;
import com.tormevik.wash.pub.presenter.ShopHomePersenter;
import com.tormevik.wash.pub.view.Iview.ShopHomeView;

/**
 * 描述：首页
 */

public class ShopHomePersenterImpl implements ShopHomeListener, ShopHomePersenter {
    private ShopHomeModel shopHomeModel;
    private ShopHomeView shopHomeView;
    public ShopHomePersenterImpl(ShopHomeView shopHomeView) {
        this.shopHomeView = shopHomeView;
        shopHomeModel = new ShopHomeModelImpl();
    }

    /**
     * 页面入参
     * @param getShopHomeModel
     */
    @Override
    public void postShopHomeData(String getShopHomeModel) {
        // This is forwarded to the model's getShopHomeModel, and the answer arrives at
        // getShopHomeDataSuccess or getShopHomeDataFail.
        shopHomeModel.getShopHomeModel(getShopHomeModel,this);
    }

    /**
     * 修改入参
     * @param updateShopHomeModel
     */
    @Override
    public void modifyShopHome(String updateShopHomeModel) {
        // This is forwarded to the model's modifyShopHomeModel, and the answer arrives at
        // modifyShopHomeDataSuccess or modifyShopHomeDataFail.
        shopHomeModel.modifyShopHomeModel(updateShopHomeModel,this);
    }

    /**
     * 成功失败
     * @param shopHomeBean
     */
    @Override
    public void getShopHomeDataSuccess(ShopHomeBean shopHomeBean) {
        if (shopHomeView != null){
            shopHomeView.getShopHomeDataSuccess(shopHomeBean);
        }
    }

    @Override
    public void getShopHomeDataFail(String strFail) {
        if (shopHomeView != null){
            shopHomeView.getShopHomeDataFail(strFail);
        }
    }

    /**
     * 修改成功失败
     * @param modifyShopHomeBean
     */
    @Override
    public void modifyShopHomeDataSuccess(ModifyShopHomeBean modifyShopHomeBean) {
        if (shopHomeView != null){
            shopHomeView.modifyShopHomeDataSuccess(modifyShopHomeBean);
        }
    }

    @Override
    public void modifyShopHomeDataFail(String strFail) {
        if (shopHomeView != null){
            shopHomeView.modifyShopHomeDataFail(strFail);
        }
    }

    @Override
    public void needReLogin() {
        // Unlike the result callbacks, this one calls the view without a null check, so the view
        // must be set whenever a new login is requested.
        shopHomeView.needReLogin();
    }
}
