/*
 * Sets or changes the account's Y豆 payment password in two server round trips. A click on the code
 * button checks the shown phone number and the network, then posts a ybd_sendSmsCode request. On
 * success it keeps the returned msg_id in code_id and starts a 60-second countdown that keeps the
 * button disabled. The commit button validates the code and both password fields locally, then
 * posts P_setYdouPassword with that code_id; on a success code it stores PAY_PASSWORD as "1" in
 * the user-token preferences and closes. timer, timerTask, time and handler together hold the
 * countdown state, which clearTimer tears down.
 */
package com.tormevik.wash.pub.view.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.base.UserBaseActivity;
import com.tormevik.wash.pub.bean.GetSessionCodeBean;
import com.tormevik.wash.pub.tools.AutoGetCode;
import com.tormevik.wash.pub.tools.PhoneFormatCheckUtils;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.widget.ClearEditText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SettingPWD extends UserBaseActivity {
    private TextView textView;
    private ImageView back;
    private TextView confrim;
    private ClearEditText cet_checkcode;
    private ClearEditText cet_newpwd;
    private ClearEditText cet_repeat_pwd;
    private TextView getSessionCode;
    private Timer timer;
    /**
     * Milliseconds left in the countdown; the handler shows time / 1000 and then lowers it by 1000
     * on each tick.
     */
    private long time;
    private TextView title;
    private TextView cet_account;
    private TimerTask timerTask;
    private SharedPreferences.Editor editor;
    String permissionSms = "android.permission.READ_SMS";
    private final int CAMERA_REQUESTCODE = 17;
    /**
     * Countdown length in milliseconds, copied into time by initTimer; 60000 gives one label per
     * second from 60 down to 0.
     */
    private long lenght = 60000;
    private String textafter = "重新获取";
    private String textbefore = "获取验证码";
    /**
     * Id returned with the SMS code; it stays null until a code request succeeds, and the commit
     * sends whatever it holds.
     */
    private String code_id;
    private AutoGetCode autoGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        initView();

    }


    protected void initView() {
        textView = (TextView) findViewById(R.id.textView);
        textView.setText(getACCOUNT());// 获取帐号信息
        title = (TextView) findViewById(R.id.textTitleName);
        // PAY_PASSWORD equal to "1" is what the commit success path writes, so the title switches
        // between change and set; a missing key reads as "" and counts as not set.
        if (StrUtils.spUserToken.getString(StrUtils.PAY_PASSWORD, "").equals("1")) {
            title.setText("修改Y豆密码");
        } else {
            title.setText("设置Y豆密码");
        }
        back = (ImageView) findViewById(R.id.imgBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cet_account = (TextView) findViewById(R.id.cet_account);
        cet_checkcode = (ClearEditText) findViewById(R.id.cet_checkcode);
        cet_newpwd = (ClearEditText) findViewById(R.id.cet_newpwd);
        cet_repeat_pwd = (ClearEditText) findViewById(R.id.cet_repeat_pwd);

        // Only the two password fields are masked; the code field keeps plain input.
        cet_newpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cet_repeat_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        getSessionCode = (TextView) findViewById(R.id.tv_getcode);
        confrim = (TextView) findViewById(R.id.tv_commit);
        getSessionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown number is validated, but the request below sends getACCOUNT()
                // directly; initView filled textView from that same call.
                if (!PhoneFormatCheckUtils.isChinaPhoneLegal(textView.getText().toString())) {//如果手机号不正确
                    toastMessageWarn("手机号码无效");
                } else if (!NetIsOK(SettingPWD.this)) {
                    toastMessageWarn("当前网络不可用");
                } else {
                    Map<String, String> mapSessionCode = new HashMap<>();
                    mapSessionCode.put("_task", "ybd_sendSmsCode");
                    mapSessionCode.put("tel_num", getACCOUNT());
                    mapSessionCode.put("type", "3");
                    mapSessionCode.put("user_type", "1");
                    JSONObject jsonCode = new JSONObject(mapSessionCode);
                    // The JSON body is passed through YbdBase64.encode as one string, and the
                    // reply body is run through YbdBase64.decode before Gson parses it.
                    Call<String> call = ExpressApplication.getApiService().getSessionCode(YbdBase64.encode(jsonCode.toString()));
                    call.enqueue(new retrofit2.Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // A reply counts only when it is HTTP-successful, has a body and no
                            // error body, and its status equals StrUtils.reponseCode; anything
                            // else gets the same failure toast.
                            if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                                Log.i("tag---", YbdBase64.decode(response.body()));
                                GetSessionCodeBean bean = new Gson().fromJson(YbdBase64.decode(response.body()), GetSessionCodeBean.class);
                                // RESP_CODE inside the decoded JSON carries the business result;
                                // on any other code the server's RESP_MSG is shown and no
                                // countdown starts.
                                if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                                    code_id = bean.getOUTPUT().getCode_id().getMsg_id();
                                    //倒计时60s,可再次获取验证码
                                    initTimer();
                                    // Shows the full count at once (time is 60000 here, giving
                                    // 重新获取60) before the first tick arrives.
                                    getSessionCode.setText(textafter + time / 1000);
                                    getSessionCode.setTextSize(10);
                                    getSessionCode.setEnabled(false);
                                    getSessionCode.setBackgroundResource(R.drawable.session_code_after);
                                    // Zero delay and a 1000 ms period: the first tick fires
                                    // immediately, then one per second until the handler calls
                                    // clearTimer.
                                    timer.schedule(timerTask, 0, 1000);
                                    toastMessageSuccess("验证码已下发至您的手机");
                                } else {
                                    toastMessageWarn(bean.getRESP_MSG());
                                }
                            } else {
                                toastMessageWarn("验证码获取失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            toastMessageWarn("验证码获取失败");
                        }
                    });

                }
            }
        });
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, so only one warning
                // appears; the code must be exactly StrUtils.sessionCodeLength characters and the
                // password exactly StrUtils.passwordLength.
                if (cet_checkcode.getText().toString().isEmpty()) {
                    toastMessageWarn("请填写验证码");
                } else if (cet_checkcode.getText().length() != StrUtils.sessionCodeLength) {
                    toastMessageWarn("验证码位数有误");
                } else if (cet_newpwd.getText().toString().isEmpty()) {
                    toastMessageWarn("请填写密码");
                } else if (cet_newpwd.getText().toString().length() != StrUtils.passwordLength) {
                    toastMessageWarn("请填写6位密码");
                } else if (cet_repeat_pwd.getText().toString().isEmpty()) {
                    toastMessageWarn("请填写确认密码");
                } else if (!cet_newpwd.getText().toString().equals(cet_repeat_pwd.getText().toString())) {
                    toastMessageWarn("两次密码不一致");
                } else if (!NetIsOK(SettingPWD.this)) {
                    toastMessageWarn("当前网络不可用");
                } else {

                    Map<String, String> mapRegister = new HashMap<>();
                    mapRegister.put("_task", "P_setYdouPassword");
                    // The account is taken from the displayed textView, while login_id comes from
                    // getLOGIN_ID().
                    mapRegister.put("account", textView.getText().toString());
                    mapRegister.put("new_password", cet_newpwd.getText().toString());
                    mapRegister.put("new_password_again", cet_repeat_pwd.getText().toString());
                    mapRegister.put("code", cet_checkcode.getText().toString());
                    mapRegister.put("code_id", code_id);
                    mapRegister.put("login_id", getLOGIN_ID());
                    JSONObject jsonC = new JSONObject(mapRegister);
                    Call<String> call = ExpressApplication.getApiService().setYCode(YbdBase64.encode(jsonC.toString()));
                    call.enqueue(new retrofit2.Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                                GetSessionCodeBean bean = new Gson().fromJson(YbdBase64.decode(response.body()), GetSessionCodeBean.class);
                                Log.i("tag-----", YbdBase64.decode(response.body()));
                                if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                                    toastMessageSuccess("设置成功");
                                    // The USERTOKENID preferences are reopened before writing, and
                                    // commit() writes synchronously, so the flag is stored before
                                    // finish(); the next initView then shows the change title.
                                    StrUtils.spUserToken = SettingPWD.this.getSharedPreferences(StrUtils.USERTOKENID, MODE_PRIVATE);
                                    editor = StrUtils.spUserToken.edit();
                                    editor.putString(StrUtils.PAY_PASSWORD, "1");
                                    editor.commit();
                                    finish();
                                } else {
                                    // A decoded reply with a failing RESP_CODE gets this fixed
                                    // message, not the server's RESP_MSG.
                                    toastMessageWarn("设置失败");
                                }
                            } else {
                                toastMessageWarn("设置失败");
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                            toastMessageWarn("设置失败");
                        }
                    });

                }
            }
        });

    }


    //倒计时
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Runs on the main thread for each posted tick, because TimerTask.run executes on the
        // Timer's own thread and cannot touch views. It shows time / 1000 and then subtracts 1000,
        // so starting from 60000 the labels go 60, 59 … 0. After showing 0, time becomes -1000,
        // and the button gets its first label, background and enabled state back.
        public void handleMessage(Message msg) {
            getSessionCode.setText(textafter + time / 1000);
            time = time - 1000;
            if (time < 0) {
                getSessionCode.setEnabled(true);
                getSessionCode.setText(textbefore);
                getSessionCode.setBackgroundResource(R.drawable.session_code);
                clearTimer();
            }

        }
    };


    /**
     * Resets time to lenght and builds a fresh Timer and task, but schedules nothing; the caller
     * schedules timerTask after setting the button state. A TimerTask cannot be scheduled twice,
     * so every countdown needs the new pair.
     */
    private void initTimer() {
        // A countdown still running from an earlier request is stopped first.
        clearTimer();
        time = lenght;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Only posts a message; the handler never reads the what value 1.
                handler.sendEmptyMessage(1);
            }
        };

    }

    /**
     * Either field may already be null and each is checked, so initTimer, the handler and
     * onDestroy can all call this repeatedly.
     */
    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so no tick is posted to the handler after the activity is gone.
        clearTimer();
    }
}
