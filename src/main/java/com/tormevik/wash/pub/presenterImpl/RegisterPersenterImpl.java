/*
 * Relays registration requests to its model. getSessionCode asks for a code and postRegisterData
 * submits the registration. Each passes its string unchanged to a RegisterModel, with this object
 * as the RegisterListener. The model's answers go to the view behind a null check. For the code,
 * that is a GetSessionCodeBean or an error string; for registration, it is either no payload or an
 * error string.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.GetSessionCodeBean;
import com.tormevik.wash.pub.listener.RegisterListener;
import com.tormevik.wash.pub.model.RegisterModel;
import com.tormevik.wash.pub.modelImpl.RegisterModelImpl;
import com.tormevik.wash.pub.presenter.RegisterPersenter;
import com.tormevik.wash.pub.view.Iview.RegisterView;

public class RegisterPersenterImpl implements RegisterPersenter, RegisterListener {
    private RegisterModel registerModel;
    private RegisterView registerView;

    public RegisterPersenterImpl(RegisterView registerView) {
        this.registerView = registerView;
        registerModel = new RegisterModelImpl();
    }

    @Override
    public void getCodeSuccess(GetSessionCodeBean bean) {
        if (registerView != null){
            registerView.getCodeSuccess(bean);
        }
    }

    @Override
    public void getCodeFail(String errorCode) {
        if (registerView != null){
            registerView.getCodeFail(errorCode);
        }
    }

    /**
     * Carries no data, so the view only learns that registration succeeded.
     */
    @Override
    public void registerSuccess() {
        if (registerView != null){
            registerView.registerSuccess();
        }
    }

    @Override
    public void registerFail(String errorCode) {
        if (registerView != null){
            registerView.registerFail(errorCode);
        }
    }

    @Override
    public void getSessionCode(String requestParams) {
        registerModel.getSessionCode(requestParams,this);
    }

    @Override
    public void postRegisterData(String requestParams) {
        registerModel.postRegisterData(requestParams,this);
    }
}
