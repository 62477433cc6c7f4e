/*
 * Success/fail callback pairs for loading addresses, setting the default one and deleting, plus
 * the inherited needReLogin.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.AddressDeleteBean;
import com.tormevik.wash.pub.bean.AddresssBean;
import com.tormevik.wash.pub.bean.BaseBean;

public interface AddressView extends NeedReLoginView {
    void getAddressDataSuccess(AddresssBean addressBean);
    void getAddressDataFail(String fail);
    /**
     * Setting the default yields only a generic BaseBean, not a typed bean.
     */
    void setDefuoutAddressSuccess(BaseBean baseBean);
    void setDefuoutAddressFail(String fail);
    void deleteAddressSuccess(AddressDeleteBean addressDeleteBean);
    void deleteAddressFail(String fail);

}
