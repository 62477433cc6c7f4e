/*
 * Sits between an AddAddressView and an AddAddressModelImpl that the constructor creates.
 * postAddAddress passes the parameter String to the model's postData with this object as listener,
 * and the listener methods relay the success bean, the failure message or the re-login signal to
 * the view. Each relay first checks the view for null, so with no view the result is dropped.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.AddCollectionGoodsBean;
import com.tormevik.wash.pub.listener.AddAddressListener;
import com.tormevik.wash.pub.model.AddAddressModel;
import com.tormevik.wash.pub.modelImpl.AddAddressModelImpl;
import com.tormevik.wash.pub.presenter.AddAddressPersenter;
import com.tormevik.wash.pub.view.Iview.AddAddressView;

/**
 * 添加地址Persenter
 */
public  class AddAddressPersenterImpl implements AddAddressListener, AddAddressPersenter {


    private AddAddressView addAddressView;
    private AddAddressModel addAddressModel;

    public AddAddressPersenterImpl(AddAddressView addAddressView) {
        this.addAddressView = addAddressView;
        addAddressModel = new AddAddressModelImpl();
    }

    @Override
    public void postAddAddress(String str) {
        // Passing this makes the presenter the model's listener; the view is touched only from the
        // callbacks below.
        addAddressModel.postData(str,this);
    }

    @Override
    public void needReLogin() {
        if (addAddressView != null){
            addAddressView.needReLogin();
        }
    }

    @Override
    public void addAddressSuccess(AddCollectionGoodsBean addCollectionGoodsBean) {
        if(addAddressView != null){
            addAddressView.addAddressSuccess(addCollectionGoodsBean);
        }
    }

    @Override
    public void addAddressSuccessFail(String strFail) {
       if(addAddressView!= null){
           addAddressView.addAddressSuccessFail(strFail);
       }
    }

}
