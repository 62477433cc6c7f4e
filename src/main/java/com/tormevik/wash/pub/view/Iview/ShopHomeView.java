/*
 * Shop-home callbacks for fetching and modifying, each a success/fail pair with its own bean;
 * re-login comes from NeedReLoginInterface rather than NeedReLoginView.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.ModifyShopHomeBean;
import com.tormevik.wash.pub.bean.ShopHomeBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

public interface ShopHomeView extends NeedReLoginInterface {

    void getShopHomeDataSuccess(ShopHomeBean shopHomeBean);
    void getShopHomeDataFail(String fail);
    void modifyShopHomeDataSuccess(ModifyShopHomeBean modifyShopHomeBean);
    void modifyShopHomeDataFail(String fail);
}
