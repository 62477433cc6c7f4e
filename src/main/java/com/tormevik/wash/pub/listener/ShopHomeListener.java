/*
 * Callbacks for loading and modifying shop home data, each with its own bean on success and an
 * error string on failure. NeedReLoginInterface is inherited.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.ModifyShopHomeBean;
import com.tormevik.wash.pub.bean.ShopHomeBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

public interface ShopHomeListener extends NeedReLoginInterface {
    public void getShopHomeDataSuccess(ShopHomeBean shopHomeBean);
    public void getShopHomeDataFail(String error);
    public void modifyShopHomeDataSuccess(ModifyShopHomeBean modifyShopHomeBean);
    public void modifyShopHomeDataFail(String error);
}
