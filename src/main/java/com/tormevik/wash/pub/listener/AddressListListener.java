/*
 * Callbacks for the address-list screen's three requests: loading the list, deleting an address
 * and setting the default. Each request has a success method taking its result bean and a failure
 * method taking an error string, and NeedReLoginInterface is inherited.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.AddressDeleteBean;
import com.tormevik.wash.pub.bean.AddresssBean;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * 地址数据接口
 */
public interface AddressListListener extends NeedReLoginInterface{
    public void getAddressDataSuccess (AddresssBean addressListBean);
    public void getAddressDataFail(String error);
    public void deleteAddressSuccess(AddressDeleteBean addressDeleteBean);
    public void deleteAddressFail(String error);
    public void setDefuoutAddressSuccess(BaseBean baseBean);
    public void setDefuoutAddressFail(String error);
}
