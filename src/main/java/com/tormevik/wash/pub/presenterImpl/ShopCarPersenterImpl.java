/*
 * Relays a shopping cart screen's seven requests to its model. They are loading the cart, reducing
 * and adding quantities, deleting goods, generating an order, setting one item's check state and
 * setting all check states. Each request passes its string unchanged to a ShopCarModel, with this
 * object as the ShopCarListener. The model answers through a matching success or failure callback,
 * which is forwarded to the ShopCarView. Both check-state requests succeed with a plain BaseBean,
 * and both add and reduce succeed with a ShopCarAddNumBean. Several names differ between layers,
 * so a rename must follow each pairing below.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.bean.GenerateOrdeBean;
import com.tormevik.wash.pub.bean.GoodsDeleteBean;
import com.tormevik.wash.pub.bean.ShopCarAddNumBean;
import com.tormevik.wash.pub.bean.ShopCarBean;
import com.tormevik.wash.pub.listener.ShopCarListener;
import com.tormevik.wash.pub.model.ShopCarModel;
import com.tormevik.wash.pub.modelImpl.ShopCarModelImpl;
import com.tormevik.wash.pub.presenter.ShopCarPersenter;
import com.tormevik.wash.pub.view.Iview.ShopCarView;

public class ShopCarPersenterImpl implements ShopCarListener, ShopCarPersenter {
    private ShopCarModel shopCarModel;
    private ShopCarView shopCarView;

    public ShopCarPersenterImpl(ShopCarView shopCarView) {
        this.shopCarView = shopCarView;
        shopCarModel = new ShopCarModelImpl();
    }

    /**
     * 购物车入参
     * @param getShopCarData
     */
    @Override
    public void postShopCarData(String getShopCarData) {
        // The request is named post here but get on the model, and its answer arrives at
        // getShopCarDataSuccess or getShopCarDataFail.
        shopCarModel.getShopCarData(getShopCarData,this);
    }

    /**
     * 减少数量
     * @param reduceMum
     */
    @Override
    public void reduceNum(String reduceMum) {
        // This is forwarded to the model's reduceMum and answered by reduceNumSuccess or
        // reduceNumFail.
        shopCarModel.reduceMum(reduceMum,this);
    }

    /**
     * 增加数量
     * @param addNum
     */
    @Override
    public void addNum(String addNum) {
        shopCarModel.addNum(addNum,this);
    }

    /**
     * 删除
     * @param deleteGoods
     */
    @Override
    public void deleteGoods(String deleteGoods) {
        shopCarModel.deleteGoods(deleteGoods,this);
    }

    /**
     * 生成订单
     * @param generateOrder
     */
    @Override
    public void generateOrder(String generateOrder) {
        // This is answered by generateOrderSucces with a GenerateOrdeBean, or by
        // generateOrderFail.
        shopCarModel.generateOrder(generateOrder,this);
    }

    /**
     * 设置选中状态
     * @param setCheckBox
     */
    @Override
    public void setCheckBoxState(String setCheckBox) {
        // This is forwarded to the model's setCheckBox and answered by setCheckBoxSuccess or
        // setCheckBoxFail.
        shopCarModel.setCheckBox(setCheckBox,this);
    }

    @Override
    public void setCheckAll(String setCheckAll) {
        shopCarModel.setCheckAll(setCheckAll,this);
    }

    @Override
    public void getShopCarDataSuccess(ShopCarBean shopCarBean) {
        if (shopCarView != null){
            shopCarView.getShopCarDataSuccess(shopCarBean);
        }
    }

    @Override
    public void getShopCarDataFail(String strFail) {
        if (shopCarView != null){
            // The failure goes to the view's getShopCarDataError, not to a method ending in Fail.
            shopCarView.getShopCarDataError(strFail);
        }
    }

    @Override
    public void reduceNumSuccess(ShopCarAddNumBean shopCarAddNumBean) {
        if (shopCarView != null){
            shopCarView.reduceNumSuccess(shopCarAddNumBean);
        }
    }

    @Override
    public void reduceNumFail(String strMsg) {
        if (shopCarView != null){
            shopCarView.reduceNumFail(strMsg);
        }

    }

    @Override
    public void addNumSuccess(ShopCarAddNumBean shopCarAddNumBean) {
        if (shopCarView != null){
            shopCarView.addNumSuccess(shopCarAddNumBean);
        }
    }

    @Override
    public void addNumFail(String strMsg) {
        if (shopCarView != null){
            shopCarView.addNumFail(strMsg);
        }
    }

    @Override
    public void deleteGoodsSucces(GoodsDeleteBean goodsDeleteBean) {
        if (shopCarView != null){
            shopCarView.deleteGoodsSucces(goodsDeleteBean);
        }
    }

    @Override
    public void deleteGoodsFail(String strFail) {
        if (shopCarView != null){
            shopCarView.deleteGoodsFail(strFail);
        }
    }

    @Override
    public void generateOrderSucces(GenerateOrdeBean generateOrdeBean) {
        if (shopCarView != null){
            shopCarView.generateOrderSucces(generateOrdeBean);
        }
    }

    @Override
    public void generateOrderFail(String strFail) {
        if (shopCarView != null){
            shopCarView.generateOrderFail(strFail);
        }
    }

    @Override
    public void setCheckBoxSuccess(BaseBean baseBean) {
        if (shopCarView != null){
            shopCarView.setCheckBoxSuccess(baseBean);
        }
    }

    @Override
    public void setCheckBoxFail(String strFail) {
        if (shopCarView != null){
            shopCarView.setCheckBoxFail(strFail);
        }
    }

    @Override
    public void setCheckAllSuccess(BaseBean baseBean) {
        if (shopCarView != null){
            shopCarView.setCheckAllSuccess(baseBean);
        }
    }

    @Override
    public void setCheckAllFail(String strFail) {
        if (shopCarView != null){
            shopCarView.setCheckAllFail(strFail);
        }
    }

    @Override
    public void needReLogin() {
        // The view is called without a null check here, so it must be set whenever the model asks
        // for a new login.
        shopCarView.needReLogin();
    }
}
