/*
 * Resets a user's password by phone verification in two steps. A tap on the get-code label checks
 * the phone number and the network, asks the server to text a code, stores the returned code id
 * and starts a 60-second countdown that keeps the label disabled. A tap on confirm checks the code
 * and both password fields, then posts the phone number, new password, code and stored code id.
 * Both requests are JSON maps encoded with YbdBase64, and both replies are decoded and parsed into
 * GetSessionCodeBean. The countdown uses a Timer whose task posts to a Handler that updates the
 * label, and clearTimer stops it on expiry, before a new countdown and in onDestroy.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.base.UserBaseActivity;
import com.tormevik.wash.pub.bean.GetSessionCodeBean;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description  忘记密码
 */

public class ForgetPassword extends UserBaseActivity {

    private TextView title;
    /**
     * Holds the phone number. It is prefilled from getACCOUNT() and sent both as tel_num in the
     * code request and as account in the reset.
     */
    private EditText textView;

    private ImageView back;
    private TextView cet_account;
    private ClearEditText cet_checkcode;
    private ClearEditText cet_newpwd;
    private ClearEditText cet_repeat_pwd;
    private TextView getSessionCode;
    private TextView confrim;
    private final int CAMERA_REQUESTCODE = 17;
    /**
     * Assigned only after a successful reset, to write the PAY_PASSWORD flag.
     */
    private SharedPreferences.Editor editor;
    private Timer timer;
    private TimerTask timerTask;
    private long time;  //倒计时剩余时长,单位为毫秒
    /**
     * Full countdown span, 60 * 1000 = 60000 ms; initTimer copies it into time at the start of
     * each countdown.
     */
    private long lenght=60*1000;
    /**
     * Set from OUTPUT.code_id.msg_id of a successful code request and sent back with the reset. It
     * stays null until a code request succeeds in this activity instance.
     */
    private String code_id;
    /**
     * Label prefix during the countdown, with the remaining seconds appended; textbefore is the
     * label restored when the countdown ends.
     */
    private String textafter="重新获取";
    private String textbefore="获取验证码";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.froget_passwordnew);
        initView();
    }

    protected void initView() {
        textView = (EditText) findViewById(R.id.textView);
        textView.setText(getACCOUNT());

        title = (TextView) findViewById(R.id.textTitleName);
        title.setText("\u627e\u56de\u5bc6\u7801");

        back = (ImageView) findViewById(R.id.imgBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cet_account = (TextView) findViewById(R.id.cet_account);

        cet_checkcode = (ClearEditText) findViewById(R.id.cet_checkcode);

        cet_newpwd = (ClearEditText) findViewById(R.id.cet_newpwd);
        cet_repeat_pwd = (ClearEditText) findViewById(R.id.cet_repeat_pwd);

        // Masks both password fields as they are typed.
        cet_newpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置密码为TransformationMethod型
        cet_repeat_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getSessionCode = (TextView) findViewById(R.id.tv_getcode);
        confrim = (TextView) findViewById(R.id.tv_commit);


        /**
         * @description  点击获取验证码
         */
        getSessionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order (empty, then format, then network) and only the first
                // failure is shown. No request is made unless all three pass.
                if(textView.getText().toString().isEmpty()){
                    toastMessageWarn("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
                }else if(!PhoneFormatCheckUtils.isChinaPhoneLegal(textView.getText().toString())){
                    toastMessageWarn("\u624b\u673a\u53f7\u7801\u65e0\u6548");
                }else if(!NetIsOK(ForgetPassword.this)){
                    toastMessageWarn("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                }else{
                    // The phone number is sent with user_type "1" and type "2" as fixed strings.
                    Map<String, String> mapSessionCode = new HashMap<>();
                    //请求标志
                    mapSessionCode.put("_task", "ybd_sendSmsCode");
                    //手机号
                    mapSessionCode.put("tel_num", textView.getText().toString());
                    //用户类型
                    mapSessionCode.put("user_type", "1");
                    //消息类型
                    mapSessionCode.put("type", "2");
                    JSONObject jsonCode = new JSONObject(mapSessionCode);

                    Call<String> call = ExpressApplication.getApiService().getSessionCode(YbdBase64.encode(jsonCode.toString()));

                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // The reply is used only if HTTP succeeded, there is no error body,
                            // the body is present and the status code equals StrUtils.reponseCode;
                            // otherwise a generic warning is shown.
                            if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                                Gson gson=new Gson();
                                final GetSessionCodeBean getSessionCodeBean = gson.fromJson( YbdBase64.decode(response.body()), GetSessionCodeBean.class);
                                if (getSessionCodeBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                                    // 请求成功
                                    code_id=getSessionCodeBean.getOUTPUT().getCode_id().getMsg_id();
                                    // A new Timer and task are made on each successful request;
                                    // initTimer stops the one before, so only one timer runs.
                                    initTimer();

                                    // Right after initTimer, time is 60000, so the label reads the
                                    // prefix followed by 60. It is then shrunk, disabled and
                                    // restyled, so no second request can start until the countdown
                                    // ends.
                                    getSessionCode.setText(textafter + time / 1000);
                                    getSessionCode.setTextSize(10);
                                    getSessionCode.setEnabled(false);
                                    getSessionCode.setBackgroundResource(R.drawable.session_code_after);
                                    //开启一个不断循环的定时器
                                    timer.schedule(timerTask, 0, 1000);
                                    toastMessageSuccess("\u9a8c\u8bc1\u7801\u5df2\u4e0b\u53d1\u81f3\u60a8\u7684\u624b\u673a");
                                } else {
                                    // The server refused: its RESP_MSG is shown and no countdown
                                    // starts, so the label stays clickable.
                                    toastMessageWarn(getSessionCodeBean.getRESP_MSG());
                                }
                            }else {
                                toastMessageWarn("\u9a8c\u8bc1\u7801\u83b7\u53d6\u5931\u8d25");
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            toastMessageWarn("\u9a8c\u8bc1\u7801\u83b7\u53d6\u5931\u8d25");

                        }
                    });
                }
            }
        });

        /**
         * @description  点击确认
         */
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation runs top down and stops at the first failure: code present, code
                // length equal to StrUtils.sessionCodeLength, new password present, then its
                // length.
                if (cet_checkcode.getText().toString().isEmpty()) {
                    toastMessageWarn("\u8bf7\u586b\u5199\u9a8c\u8bc1\u7801");
                } else {

                    if (cet_checkcode.getText().length() != StrUtils.sessionCodeLength) {
                        toastMessageWarn("\u9a8c\u8bc1\u7801\u4f4d\u6570\u6709\u8bef");
                    } else {
                        if (cet_newpwd.getText().toString().isEmpty()) {
                            toastMessageWarn("\u8bf7\u586b\u5199\u5bc6\u7801");
                        } else {
                            // Length must be 6 to 16 characters inclusive: 5 fails, 6 and 16 pass,
                            // 17 fails. After this come the repeat field, the equality check and
                            // the network check.
                            if (cet_newpwd.getText().toString().length() < 6 || cet_newpwd.getText().toString().length() > 16) {
                                toastMessageError("\u5bc6\u7801\u957f\u5ea6\u57286-16\u4f4d\u4e4b\u95f4!");
                            } else {
                                if (cet_repeat_pwd.getText().toString().isEmpty()) {
                                    toastMessageWarn("\u8bf7\u586b\u5199\u786e\u8ba4\u5bc6\u7801");
                                } else {
                                    if (!cet_newpwd.getText().toString().equals(cet_repeat_pwd.getText().toString())) {
                                        toastMessageWarn("\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
                                    } else {
                                        if(!NetIsOK(ForgetPassword.this)){
                                            toastMessageWarn("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                                        }else {
                                            // account is the same phone field used for the code
                                            // request. code_id comes from the last successful code
                                            // request in this screen.
                                            Map<String, String> mapRegister = new HashMap<>();
                                            mapRegister.put("_task", "P_ForgotPassword");
                                            mapRegister.put("account", textView.getText().toString());
                                            mapRegister.put("new_password", cet_newpwd.getText().toString());
                                            mapRegister.put("new_password_again", cet_repeat_pwd.getText().toString());
                                            mapRegister.put("user_type", "1");
                                            mapRegister.put("code", cet_checkcode.getText().toString());
                                            mapRegister.put("code_id", code_id);
                                            JSONObject jsonC = new JSONObject(mapRegister);

                                            Call<String> call = ExpressApplication.getApiService().setYCode(YbdBase64.encode(jsonC.toString()));

                                            call.enqueue(new Callback<String>() {
                                                @Override
                                                public void onResponse(Call<String> call, Response<String> response) {
                                                    // Same acceptance test as the code request before
                                                    // the body is decoded.
                                                    if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                                                        // Logs the decoded reply text.
                                                        Log.i("tag----",YbdBase64.decode(response.body()));
                                                        Gson gson = new Gson();
                                                        GetSessionCodeBean bean = gson.fromJson(YbdBase64.decode(response.body()), GetSessionCodeBean.class);
                                                        if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                                                            toastMessageSuccess("\u8bbe\u7f6e\u6210\u529f");
                                                            // On success the token preferences file named by
                                                            // StrUtils.USERTOKENID is opened in private mode and
                                                            // stored in the static StrUtils.spUserToken.
                                                            // PAY_PASSWORD is then set to "1", and commit writes
                                                            // it synchronously before finish closes the screen.
                                                            StrUtils.spUserToken = getSharedPreferences(StrUtils.USERTOKENID, MODE_PRIVATE);
                                                            editor = StrUtils.spUserToken.edit();
                                                            editor.putString(StrUtils.PAY_PASSWORD, "1");
                                                            editor.commit();
                                                            finish();
                                                        } else {
                                                            // Any rejection here, an HTTP problem or a transport
                                                            // failure shows the same warning and leaves the form
                                                            // as filled, so the user can correct it and retry.
                                                            toastMessageWarn("\u8bbe\u7f6e\u5931\u8d25");
                                                        }


                                                    } else {
                                                        toastMessageWarn("\u8bbe\u7f6e\u5931\u8d25");
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<String> call, Throwable t) {
                                                    toastMessageWarn("\u8bbe\u7f6e\u5931\u8d25");
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 初始化倒时器的工具 设置倒计时60s
     *
     */
    private void initTimer() {

        // A countdown still running from an earlier request is stopped first.
        clearTimer();
        // Each countdown restarts from the full 60000 ms.
        time = lenght;
        timer = new Timer();
        // The task runs on the Timer's own thread and only posts a message; all label changes
        // happen in handler.
        timerTask = new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1);

            }
        };

    }

    /**
     * Built with the no-argument constructor during field initialization, so it is bound to the
     * looper of the thread that creates the activity. handleMessage ignores msg.what.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Shows the remaining seconds, then subtracts one second. With a tick every 1000 ms
            // starting at once, the label goes 60, 59 … 0. On the tick that shows 0, time drops to
            // -1000, so the check below fires about 60 seconds after the request.
            getSessionCode.setText(textafter + time / 1000);
            time = time - 1000;

            if (time < 0) {
                // Re-enables and restores the label, then stops the timer so the ticks end.
                getSessionCode.setEnabled(true);
                getSessionCode.setText(textbefore);

                getSessionCode.setBackgroundResource(R.drawable.session_code);
                clearTimer();
            }

        }
    };


    /**
     * Cancels and drops both the task and the timer. The null checks let it run when no countdown
     * exists, such as before the first request or after a countdown has ended.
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
        // Stops the timer thread so no more ticks are posted for a destroyed screen.
        clearTimer();
    }
}
