/*
 * Cart-screen callbacks with one success/fail pair per request: load, tick one item, tick all,
 * delete, increase count, decrease count and generate order; needReLogin is inherited.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.bean.GenerateOrdeBean;
import com.tormevik.wash.pub.bean.GoodsDeleteBean;
import com.tormevik.wash.pub.bean.ShopCarAddNumBean;
import com.tormevik.wash.pub.bean.ShopCarBean;

public interface ShopCarView extends NeedReLoginView {
    void getShopCarDataSuccess(ShopCarBean shopCarBean);

    void getShopCarDataError(String error);
    /**
     * Both checkbox operations return only a generic BaseBean.
     */
    void setCheckBoxSuccess(BaseBean baseBean);
    void setCheckBoxFail(String error);
    void setCheckAllSuccess(BaseBean baseBean);
    void setCheckAllFail(String error);
    void deleteGoodsSucces(GoodsDeleteBean goodsDeleteBean);
    void deleteGoodsFail(String error);
    /**
     * Increase and decrease share ShopCarAddNumBean, so one handler shape can serve both.
     */
    void addNumSuccess(ShopCarAddNumBean shopCarAddNumBean);
    void addNumFail(String error);
    void reduceNumSuccess(ShopCarAddNumBean shopCarAddNumBean);
    void reduceNumFail(String error);
    void generateOrderSucces(GenerateOrdeBean generateOrdeBean);
    void generateOrderFail(String error);

}
