package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.bean.GenerateOrdeBean;
import com.tormevik.wash.pub.bean.GoodsDeleteBean;
import com.tormevik.wash.pub.bean.ShopCarAddNumBean;
import com.tormevik.wash.pub.bean.ShopCarBean;

/**
 * Each cart action has its own success/fail pair. Implementers also handle needReLogin.
 */
public interface ShopCarView extends NeedReLoginView {
    void getShopCarDataSuccess(ShopCarBean shopCarBean);

    void getShopCarDataError(String error);
    void setCheckBoxSuccess(BaseBean randomBean);
    void setCheckBoxFail(String randomBean);
    void setCheckAllSuccess(BaseBean randomBean);
    void setCheckAllFail(String randomBean);
    /**
     * These match GoodsDeleteView's signatures, so a class implementing both satisfies each with a
     * single method.
     */
    void deleteGoodsSucces(GoodsDeleteBean baseBean);
    void deleteGoodsFail(String error);
    /**
     * Add and reduce share ShopCarAddNumBean as their result type.
     */
    void addNumSuccess(ShopCarAddNumBean baseBean);
    void addNumFail(String error);
    void reduceNumSuccess(ShopCarAddNumBean baseBean);
    void reduceNumFail(String error);
    void generateOrderSucces(GenerateOrdeBean baseBean);
    void generateOrderFail(String error);

}
