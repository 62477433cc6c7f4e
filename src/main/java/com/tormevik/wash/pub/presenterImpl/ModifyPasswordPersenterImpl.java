/*
 * Presenter between a ModifyPasswordView and a ModifyPasswordModelImpl that it creates.
 * modifyPassword passes the String to modifyPasswordData with this as the listener, and the
 * success bean or failure String goes on to the view under the same method names. Nothing is
 * forwarded while the view is null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.ModifyPasswordBean;
import com.tormevik.wash.pub.listener.ModifyPasswordListener;
import com.tormevik.wash.pub.model.ModifyPasswordModel;
import com.tormevik.wash.pub.modelImpl.ModifyPasswordModelImpl;
import com.tormevik.wash.pub.presenter.ModifyPasswordPresenter;
import com.tormevik.wash.pub.view.Iview.ModifyPasswordView;

/**
 * 修改密码PersenterImpl
 */
public class ModifyPasswordPersenterImpl implements ModifyPasswordListener, ModifyPasswordPresenter {


    private ModifyPasswordView modifyPasswordView;
    /**
     * Built in the constructor and never replaced, so every request goes to the same model
     * instance.
     */
    private ModifyPasswordModel modifyPasswordModel;

    public ModifyPasswordPersenterImpl(ModifyPasswordView modifyPasswordView) {
        this.modifyPasswordView = modifyPasswordView;
        modifyPasswordModel = new ModifyPasswordModelImpl();
    }

    @Override
    public void modifyPassword(String str) {
        // Passing this lets the model answer through modifyPasswordSuccess or
        // modifyPasswordSuccessFail below.
        modifyPasswordModel.modifyPasswordData(str,this);
    }

    @Override
    public void modifyPasswordSuccess(ModifyPasswordBean modifyPasswordBean) {
          if(modifyPasswordView != null){
              modifyPasswordView.modifyPasswordSuccess(modifyPasswordBean);
          }
    }

    @Override
    public void modifyPasswordSuccessFail(String strFail) {
          if(modifyPasswordView != null){
              modifyPasswordView.modifyPasswordSuccessFail(strFail);
          }
    }

}
