/*
 * Presenter that relays address requests and results between an AddressView and an
 * AddressModelImpl it builds itself. postAddress, deleteAddress and setDefaultAddress each pass
 * their parameter String to the model method of the same name, with this object as the
 * AddressListListener. The listener methods forward model results for fetching, deleting and
 * setting the default address, plus the re-login signal, to the view. Every forward is skipped
 * when the view is null, so a presenter built with a null view still sends requests but shows
 * nothing.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.AddressDeleteBean;
import com.tormevik.wash.pub.bean.AddresssBean;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.listener.AddressListListener;
import com.tormevik.wash.pub.model.AddressModel;
import com.tormevik.wash.pub.modelImpl.AddressModelImpl;
import com.tormevik.wash.pub.presenter.AddressPersenter;
import com.tormevik.wash.pub.view.Iview.AddressView;

/**
 * 获取地址PersenterImpl
 */
public class AddressPersenterImpl implements AddressListListener, AddressPersenter {


    private AddressView addressView;
    private AddressModel addressModel;

    public AddressPersenterImpl(AddressView addressView) {
        this.addressView = addressView;
        addressModel = new AddressModelImpl();
    }

    @Override
    public void postAddress(String str) {
        // Passing this registers the presenter as the model's listener; the view is reached only
        // through the callbacks in this class.
        addressModel.postData(str,this);
    }

    @Override
    public void deleteAddress(String str) {
        addressModel.deleteAddress(str,this);
    }

    @Override
    public void needReLogin() {
        if (addressView != null){
            addressView.needReLogin();
        }
    }

    @Override
    public void getAddressDataSuccess(AddresssBean addresssBean) {
        if(addressView != null){
            addressView.getAddressDataSuccess(addresssBean);
        }
    }

    @Override
    public void getAddressDataFail(String strFail) {
        if(addressView != null){
            addressView.getAddressDataFail(strFail);
        }
    }

    @Override
    public void deleteAddressSuccess(AddressDeleteBean deleteAddressBean) {
        if(addressView != null){
            addressView.deleteAddressSuccess(deleteAddressBean);
        }
    }

    @Override
    public void deleteAddressFail(String strFail) {
        if(addressView != null){
            addressView.deleteAddressFail(strFail);
        }
    }

    @Override
    public void setDefaultAddress(String str) {
        // The matching view callbacks are setDefuoutAddressSuccess and setDefuoutAddressFail,
        // spelled as the listener declares them.
        addressModel.setDefaultAddress(str,this);
    }

    @Override
    public void setDefuoutAddressSuccess(BaseBean baseBean) {
        if (addressView != null){
            addressView.setDefuoutAddressSuccess(baseBean);
        }
    }

    @Override
    public void setDefuoutAddressFail(String strFail) {
        if (addressView != null){
            addressView.setDefuoutAddressFail(strFail);
        }
    }
}
