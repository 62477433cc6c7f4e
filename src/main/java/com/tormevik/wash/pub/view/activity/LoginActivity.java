/*
 * Runs the login screen: it pre-fills the account and password from SharedPreferences, lets the
 * user toggle "remember password", and checks input before sending a login request through
 * LoginPersenter. The presenter reports back through loginSuccess, loginError or finishActivity.
 * On success the user profile is written to the shared StrUtils.spUserToken preferences and the
 * user id becomes the JPush alias and tag. The "loginState" intent extra controls what Close and
 * Back do: with no state or LOGINNEED they clear the stored profile and close this screen; with
 * any other value Back closes every activity.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.dx.dxloadingbutton.libbtn.LoadingFinishInterface;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.base.UserBaseActivity;
import com.tormevik.wash.pub.bean.LoginBean;
import com.tormevik.wash.pub.presenter.LoginPersenter;
import com.tormevik.wash.pub.presenterImpl.LoginPersenterImpl;
import com.tormevik.wash.pub.tools.AppManager;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.Iview.LoginView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends UserBaseActivity implements
		View.OnClickListener, LoginView, LoadingFinishInterface {

	private EditText userTel;// 账号文本框

	private EditText userPassword;// 密码文本框

	private LoadingButton loginBtn;// 登录按钮

	private ImageView remPassword;// 是否记住密码

	/**
	 * This flag mirrors the stored rememberPasswordState and decides in initUserToken whether the
	 * typed password is saved.
	 */
	private boolean remberPasswordFlag = false;// 是否记住密码

	private RelativeLayout relativePassword;// 记住密码

	private TextView forgetPassword;// 忘记密码

	private TextView textRemember;// 记住密码

	private Button btnRegister;// 注册

	private ImageView qqLogin, weiXinLogin, weiBoLogin;// qq、微信、微博

	private String account, password;

	public LoginPersenter basePersenter;// 添加接口成员变量

	/**
	 * The map is reused across attempts; each login overwrites the same four keys before the JSON
	 * is built.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	/**
	 * One editor, created in initView, serves every write in this class, and each path that writes
	 * commits it.
	 */
	private SharedPreferences.Editor editor;// sharedPreferences编辑器

	private boolean rememberState;// 记住密码状态

	private ImageView imgClose;

	private String loginState = null; // 登录状态

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.user_login);
		// The presenter gets this activity as its LoginView so it can call loginSuccess,
		// loginError and finishActivity.
		basePersenter = new LoginPersenterImpl(this);

		// A missing extra leaves loginState null, which the Close and Back handlers treat the same
		// as LOGINNEED.
		if (getIntent() != null
				&& getIntent().getStringExtra(StrUtils.LOGINSTATE) != null) {
			loginState = getIntent().getStringExtra(StrUtils.LOGINSTATE);
		} else {
			loginState = null;
		}

		initView();
	}

	private void initView() {
		imgClose = (ImageView) findViewById(R.id.imgClose);
		imgClose.setOnClickListener(this);
		forgetPassword = (TextView) findViewById(R.id.forgetPassword);
		forgetPassword.setOnClickListener(this);
		// Assigns the shared static preferences that other screens, such as
		// GuideActivity.skipToActivity, also write through.
		StrUtils.spUserToken = this.getSharedPreferences(StrUtils.USERTOKENID,
				MODE_PRIVATE);
		editor = StrUtils.spUserToken.edit();
		// 从SharedPreferences读取
		account = StrUtils.spUserToken.getString(StrUtils.USERACCOUNT, "");
		// The password field is blank unless the last successful login ran with "remember
		// password" on, because initUserToken stores "" otherwise.
		password = StrUtils.spUserToken.getString(StrUtils.PASSWORD, "");
		rememberState = StrUtils.spUserToken.getBoolean(
				StrUtils.rememberPasswordState, false);

		textRemember = (TextView) findViewById(R.id.textRemember);

		userTel = (EditText) findViewById(R.id.userTel);

		userPassword = (EditText) findViewById(R.id.userPassword);

		userTel.setText(account);
		userPassword.setText(password);
		// 隐藏密码
		userPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		relativePassword = (RelativeLayout) findViewById(R.id.relativePassword);

		remPassword = (ImageView) findViewById(R.id.remPassword);

		forgetPassword = (TextView) findViewById(R.id.forgetPassword);

		loginBtn = (LoadingButton) findViewById(R.id.btnLogin);

		btnRegister = (Button) findViewById(R.id.btnRegister);

		qqLogin = (ImageView) findViewById(R.id.qqLogin);
		weiXinLogin = (ImageView) findViewById(R.id.weiXinLogin);
		weiBoLogin = (ImageView) findViewById(R.id.weiBoLogin);

		// Brings the in-memory flag and the checkbox icon in line with the stored state.
		if (rememberState == true) {
			remberPasswordFlag = true;
			remPassword.setBackgroundResource(R.mipmap.select_after);
		} else {
			remberPasswordFlag = false;
			remPassword.setBackgroundResource(R.mipmap.select_before);
		}
		initViewAction();
	}

	private void initViewAction() {
		textRemember.setOnClickListener(this);
		relativePassword.setOnClickListener(this);
		forgetPassword.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		qqLogin.setOnClickListener(this);
		weiXinLogin.setOnClickListener(this);
		weiBoLogin.setOnClickListener(this);
	}

	/***
	 * on click 监听
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgClose:// 关闭登录页
			// For example, with no loginState extra, closing erases UID, LOGINID, the avatar,
			// nickname, city and address before the screen finishes; the remembered account and
			// password are kept.
			if (loginState == null || loginState.equals(StrUtils.LOGINNEED)) {// 判断登录时是否需要登录的状态
				editor.putString(StrUtils.UID, "");
				editor.putString(StrUtils.PAY_PASSWORD, "");
				editor.putString(StrUtils.LOGINID, "");
				editor.putString(StrUtils.UserAVATAR, "");
				editor.putString(StrUtils.ACCOUNT, "");
				editor.putString(StrUtils.UserNIKENAME, "");
				editor.putString(StrUtils.UserCity, "");
				editor.putString(StrUtils.UserDetailAddress, "");
				editor.commit();
			}

			finish();
			break;
		case R.id.relativePassword:// 记住密码
			// The new choice is committed right away, so it persists even if no login follows.
			if (remberPasswordFlag) {
				remberPasswordFlag = false;
				remPassword.setBackgroundResource(R.mipmap.select_before);
				editor.putBoolean(StrUtils.rememberPasswordState, false);// 改变记住密码状态
			} else {
				remberPasswordFlag = true;
				remPassword.setBackgroundResource(R.mipmap.select_after);
				editor.putBoolean(StrUtils.rememberPasswordState, true);
			}
			editor.commit();
			break;
		// The label toggles the same state as relativePassword.
		case R.id.textRemember:
			// 记住密码
			if (remberPasswordFlag) {
				remberPasswordFlag = false;
				editor.putBoolean(StrUtils.rememberPasswordState, false);// 改变记住密码状态
				remPassword.setBackgroundResource(R.mipmap.select_before);
			} else {
				remberPasswordFlag = true;
				editor.putBoolean(StrUtils.rememberPasswordState, true);
				remPassword.setBackgroundResource(R.mipmap.select_after);
			}
			editor.commit();
			break;
		case R.id.forgetPassword:
			// 忘记密码
			Intent intents = new Intent(this, ForgetPassword.class);
			startActivity(intents);
			break;
		case R.id.btnLogin:
			// 登录
			if (userTel.getText().toString().isEmpty()) {
				toastMessageWarn("请输入账号");
			} else if (userPassword.getText().toString().isEmpty()) {
				toastMessageWarn("请输入密码");
			} else {
				if (userPassword.getText().toString().length() >= 6
						&& userPassword.getText().toString().length() <= 16) {
					if (NetIsOK(this)) {
						map.put("_task", "P_login");
						map.put("imei", getPHONEIMEI());
						map.put("account", userTel.getText().toString());
						map.put("password", userPassword.getText().toString());
						JSONObject json = new JSONObject(map);
						// The button's loading animation starts here and ends in loginSuccess
						// (loadingSuccessful) or loginError (loadingFailed).
						loginBtn.startLoading();
						// The JSON text is passed through YbdBase64.encode and the result is
						// handed to the presenter.
						basePersenter.postLogin(YbdBase64.encode(json.toString()));
					} else {
						toastMessageWarn("当前网络不可用");
					}
				} else {
					toastMessageError("密码长度在6-16位之间!");
				}

			}

			break;
		case R.id.btnRegister:
			// 注册
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.qqLogin:// qq登录
			toastMessageWarn("qq");
			break;
		case R.id.weiXinLogin:
			// 微信登陆
			toastMessageWarn("weixin");
			break;
		default:
			break;
		}
	}

	/***
	 * 实现登陆接口
	 * 
	 * @param loginBean
	 */
	@Override
	public void loginSuccess(LoginBean loginBean) {
		// The profile is persisted first, so it is already stored when the push alias is
		// registered.
		initUserToken(loginBean);
		// Registers the user id as this device's JPush alias; the callback only logs the alias it
		// gets back.
		JPushInterface.setAlias(this, loginBean.getOUTPUT().getList().getUSER_ID(), new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				Log.e("TagAliasCallback", alias);
			}
		});
		loginBtn.loadingSuccessful();
		Log.e("getUSER_ID", loginBean.getOUTPUT().getList().getUSER_ID());
		JPushInterface.setAlias(this, loginBean.getOUTPUT().getList().getUSER_ID(), new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				Log.e("TagAliasCallback", alias);
			}
		});
		loginBtn.loadingSuccessful();
	}

	/***
	 * 登陆错误
	 * 
	 * @param failMsg
	 */
	@Override
	public void loginError(String failMsg) {
		toastMessageError(failMsg);
		loginBtn.loadingFailed();
	}

	/***
	 * 结束Activity
	 */
	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/***
	 * 初始化用户信息
	 */
	private void initUserToken(LoginBean loginBean) {
		editor.putString(StrUtils.UID, loginBean.getOUTPUT().getList().getUSER_ID());
		editor.putString(StrUtils.PAY_PASSWORD, loginBean.getOUTPUT().getList().getPAY_PASSWORD());
		editor.putString(StrUtils.LOGINID, loginBean.getOUTPUT().getList().getLOGIN_ID());
		editor.putString(StrUtils.UserAVATAR, loginBean.getOUTPUT().getList().getAVATAR());
		editor.putString(StrUtils.ACCOUNT, loginBean.getOUTPUT().getList().getACCOUNT());
		editor.putString(StrUtils.UserNIKENAME, loginBean.getOUTPUT().getList().getNICK_NAME());
		editor.putString(StrUtils.UserCity, loginBean.getOUTPUT().getUserMap().getCITY());
		editor.putString(StrUtils.UserDetailAddress, loginBean.getOUTPUT().getUserMap().getSTREET_NAME());
		// Whatever was written for PAY_PASSWORD just above is replaced with "1" or "0": the server
		// value "1" gives "1", and null, "null", "0" or anything else gives "0".
		if (loginBean.getOUTPUT().getList().getPAY_PASSWORD() != null
				&& !loginBean.getOUTPUT().getList().getPAY_PASSWORD().equals("null")
				&& loginBean.getOUTPUT().getList().getPAY_PASSWORD().equals("1")) {
			editor.putString(StrUtils.PAY_PASSWORD, "1");
		} else {
			editor.putString(StrUtils.PAY_PASSWORD, "0");
		}
		// 是否保存用户的密码
		if (remberPasswordFlag) {
			editor.putString(StrUtils.PASSWORD, userPassword.getText().toString());
			editor.putString(StrUtils.USERACCOUNT, loginBean.getOUTPUT().getList().getACCOUNT());
		} else {
			editor.putString(StrUtils.PASSWORD, "");
		}
		// A single commit writes all the profile fields together.
		editor.commit();

		// The tag set holds only the user id, so the device is tagged with the same value as its
		// alias.
		Set<String> set = new HashSet<String>();
		set.add(loginBean.getOUTPUT().getList().getUSER_ID());
		JPushInterface.setAlias(this, loginBean.getOUTPUT().getList().getUSER_ID(), new TagAliasCallback() {
					@Override
					public void gotResult(int code, String alias, Set<String> tags) {
						Log.e("TagAliasCallback", alias);
					}
		});
		JPushInterface.setTags(this, set, null);
		loginBtn.loadingSuccessful();
	}

	/***
	 * 实现onKeyDown
	 *
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Back is handled only on ACTION_DOWN and then returns true, so the default Back behavior
		// does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// For example, a loginState other than LOGINNEED closes the whole app, while null or
			// LOGINNEED clears the same profile keys as the Close button and finishes only this
			// screen.
			if (loginState != null && !loginState.equals(StrUtils.LOGINNEED))
				closeApp();
			else {// 退出登录
				editor.putString(StrUtils.UID, "");
				editor.putString(StrUtils.PAY_PASSWORD, "");
				editor.putString(StrUtils.LOGINID, "");
				editor.putString(StrUtils.UserAVATAR, "");
				editor.putString(StrUtils.ACCOUNT, "");
				editor.putString(StrUtils.UserNIKENAME, "");
				editor.putString(StrUtils.UserCity, "");
				editor.putString(StrUtils.UserDetailAddress, "");
				editor.commit();

				finish();
			}
			res = true;
		} else {
			// Keys other than Back fall through to the default handling.
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	private void closeApp() {
		// AppManager.finishAllActivity closes the other activities it holds, and finish then
		// closes this one.
		AppManager.finishAllActivity();
		finish();
	}
}
