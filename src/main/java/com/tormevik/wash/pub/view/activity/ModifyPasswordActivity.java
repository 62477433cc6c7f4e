/*
 * Changes the signed-in user's password. The account label is filled from getACCOUNT(), and the
 * three password fields mask their input. A tap on the LoadingButton runs a chain of checks, then
 * getJsonData sends a P_UpdatePassword request, encoded with YbdBase64, through
 * ModifyPasswordPersenterImpl. The ModifyPasswordView callbacks set the button to success or
 * failed. finishActivity blanks the stored uid, login id, account and password, clears the
 * remember-password flag, closes this screen and opens LoginActivity.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.dx.dxloadingbutton.libbtn.LoadingFinishInterface;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.MainEntry;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.ModifyPasswordBean;
import com.tormevik.wash.pub.presenter.ModifyPasswordPresenter;
import com.tormevik.wash.pub.presenterImpl.ModifyPasswordPersenterImpl;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.Iview.ModifyPasswordView;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener, ModifyPasswordView, LoadingFinishInterface {
    private TextView userTel;
    private LoadingButton btnOk;
    private EditText oldPassword, newPassword, sureNewPassword;
    private ModifyPasswordPresenter modifyPasswordPresenter;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password);
        // Replaces the static StrUtils.spUserToken with this preferences file; the editor taken
        // from it is used only by finishActivity.
        StrUtils.spUserToken = getSharedPreferences(StrUtils.USERTOKENID, MainEntry.MODE_PRIVATE);
        editor = StrUtils.spUserToken.edit();
        initView();
        // The presenter is created after initView; that is fine because a submit needs a click,
        // which comes later.
        modifyPasswordPresenter = new ModifyPasswordPersenterImpl(this);
    }

    @Override
    protected void initView() {
        setBtnBack();
        setTextTitleName("修改密码");
        userTel = (TextView) findViewById(R.id.userTel);
        // The account is shown in a TextView, so it is read-only here and sent as displayed.
        userTel.setText(getACCOUNT());
        oldPassword = (EditText) findViewById(R.id.oldPassword);
        newPassword = (EditText) findViewById(R.id.newPassword);
        sureNewPassword = (EditText) findViewById(R.id.sureNewPassword);
        // Each field masks its characters on screen; the text read by getText is unchanged.
        oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        sureNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        btnOk = (LoadingButton) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void getJsonData() {
        mapKey = new HashMap<>();
        mapKey.put("_task", "P_UpdatePassword");
        // All values are trimmed before sending; onClick checks the new password trimmed too.
        mapKey.put("account", userTel.getText().toString().trim());
        mapKey.put("old_password", oldPassword.getText().toString().trim());
        mapKey.put("new_password", newPassword.getText().toString().trim());
        mapKey.put("new_password_again", sureNewPassword.getText().toString().trim());
        mapKey.put("login_id", getLOGIN_ID());
        jsonObjectPost = new JSONObject(mapKey);
        modifyPasswordPresenter.modifyPassword(YbdBase64.encode(jsonObjectPost.toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // Each check toasts and breaks on the first failure. For example, a new password
                // "abc12" is 5 characters after trim, so it stops at the length error before the
                // confirm field is looked at.
                if (userTel.getText().toString().isEmpty()) {
                    toastMessageWarn("请输入手机账号");
                    break;
                }
                // Emptiness is checked on the untrimmed text, so a value made only of spaces
                // passes here but is sent as empty after trim.
                if (oldPassword.getText().toString().isEmpty()) {
                    toastMessageWarn("请输入原密码");
                    break;
                }
                if (newPassword.getText().toString().trim().isEmpty()) {
                    toastMessageWarn("请输入新密码");
                    break;
                }
                // Both bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail.
                if (newPassword.getText().toString().trim().length() < 6 || newPassword.getText().toString().trim().length() > 16) {
                    toastMessageError("新密码长度在6-16位之间!");
                    break;
                }
                if (sureNewPassword.getText().toString().isEmpty()) {
                    toastMessageWarn("请输入确认密码");
                    break;
                }
                // The match is checked on untrimmed text, so leading or trailing spaces must agree
                // in both fields even though both are trimmed before sending.
                if (!sureNewPassword.getText().toString().equals(newPassword.getText().toString())) {
                    toastMessageWarn("两次密码不匹配");
                    break;
                }
                if (!NetIsOK(this)) {
                    toastMessageWarn("当前网络不可用");
                    break;
                }
                // Loading starts before the request is built, so the button is busy as soon as all
                // checks pass.
                btnOk.startLoading();
                getJsonData();
                break;
            default:
                break;
        }
    }

    @Override
    public void modifyPasswordSuccess(ModifyPasswordBean modifyPasswordBean) {
        btnOk.loadingSuccessful();
    }

    @Override
    public void modifyPasswordSuccessFail(String strFail) {
        toastMessageError(strFail);
        btnOk.loadingFailed();
    }

    @Override
    public void finishActivity() {
        // commit writes synchronously, so the cleared credentials are stored before LoginActivity
        // starts.
        editor.putString(StrUtils.UID, "");
        editor.putString(StrUtils.LOGINID, "");
        editor.putString(StrUtils.ACCOUNT, "");
        editor.putString(StrUtils.PASSWORD, "");
        editor.putBoolean(StrUtils.rememberPasswordState, false);
        editor.commit();
        // This screen is finished before the login screen opens, so going back does not return to
        // it.
        finish();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
