/*
 * Add-address callbacks: success receives an AddCollectionGoodsBean, failure a message string, and
 * needReLogin is inherited from NeedReLoginView.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.AddCollectionGoodsBean;

public interface AddAddressView extends NeedReLoginView {
    void addAddressSuccess(AddCollectionGoodsBean addCollectionGoodsBean);

    void addAddressSuccessFail(String fail);
}
