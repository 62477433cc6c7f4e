/*
 * Presenter that forwards login parameter Strings to a LoginModelImpl, with itself as the
 * LoginListener. It relays LoginSuccess or LoginFail to the LoginView's loginSuccess or
 * loginError, and skips both when the view is null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.LoginBean;
import com.tormevik.wash.pub.listener.LoginListener;
import com.tormevik.wash.pub.model.LoginModel;
import com.tormevik.wash.pub.modelImpl.LoginModelImpl;
import com.tormevik.wash.pub.presenter.LoginPersenter;
import com.tormevik.wash.pub.view.Iview.LoginView;

public class LoginPersenterImpl implements LoginPersenter, LoginListener {

    private LoginView loginView;
    private LoginModel loginModel;

    public LoginPersenterImpl(LoginView loginView) {
        this.loginView = loginView;
        loginModel = new LoginModelImpl();
    }

    @Override
    public void LoginSuccess(LoginBean loginBean) {
        if (loginView != null) {
            loginView.loginSuccess(loginBean);
        }
    }


    @Override
    public void LoginFail(String strFail) {
        // A failure maps to loginError on the view, while the listener side calls it LoginFail.
        if (loginView != null) {
            loginView.loginError(strFail);
        }
    }


    @Override
    public void postLogin(String str) {
        loginModel.postData(str, this);
    }

}
