/*
 * Callbacks for each shopping-cart request: loading the cart, adding and reducing quantity,
 * checking one item, checking all, deleting goods and generating an order. Each request is a
 * success/failure pair in which failure receives an error string. It extends NeedReLoginInterface,
 * so implementers must handle that as well.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.bean.GenerateOrdeBean;
import com.tormevik.wash.pub.bean.GoodsDeleteBean;
import com.tormevik.wash.pub.bean.ShopCarAddNumBean;
import com.tormevik.wash.pub.bean.ShopCarBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * 购物车界面
 */
public interface ShopCarListener extends NeedReLoginInterface{
    public void getShopCarDataSuccess(ShopCarBean shopCarBean);
    public void getShopCarDataFail(String error);
    public void addNumSuccess(ShopCarAddNumBean shopCarAddNumBean);
    public void addNumFail(String error);
    public void reduceNumSuccess(ShopCarAddNumBean shopCarAddNumBean);
    public void reduceNumFail(String error);
    /**
     * Both check-box results carry only a BaseBean, while both quantity results share
     * ShopCarAddNumBean.
     */
    public void setCheckBoxSuccess(BaseBean baseBean);
    public void setCheckBoxFail(String error);
    public void setCheckAllSuccess(BaseBean baseBean);
    public void setCheckAllFail(String error);
    public void deleteGoodsSucces(GoodsDeleteBean bean);
    public void deleteGoodsFail(String err);
    public void generateOrderSucces(GenerateOrdeBean bean);
    public void generateOrderFail(String err);

}
