/*
 * Callback pair for adding an address: success delivers an AddCollectionGoodsBean and failure an
 * error string. It also inherits NeedReLoginInterface, whose methods implementers must provide as
 * well.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.AddCollectionGoodsBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * 添加新地址接口
 */
public interface AddAddressListener extends NeedReLoginInterface{
    public void addAddressSuccess(AddCollectionGoodsBean bean);
    public void addAddressSuccessFail(String error);
}
