/*
 * Drives a phone-number sign-up screen: the user first requests an SMS code, then submits phone,
 * code, password, the tuijianMa text and the agreement state. Both requests are built as JSON from
 * a field map, passed through base64.encode and handed to RegisterPersenter, which answers through
 * the RegisterView callbacks. A successful code request stores code_id and starts a Timer whose
 * ticks are posted to a main-thread Handler to count the resend button down. Registration is
 * refused until code_id is set, and the timer is cancelled on restart, on expiry and in onDestroy.
 */
package com.tormevik.wash.pub.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.dx.dxloadingbutton.libbtn.LoadingFinishInterface;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.base.UserBaseActivity;
import com.tormevik.wash.pub.bean.GetSessionCodeBean;
import com.tormevik.wash.pub.presenter.RegisterPersenter;
import com.tormevik.wash.pub.presenterImpl.RegisterPersenterImpl;
import com.tormevik.wash.pub.tools.AutoGetCode;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.view.Iview.RegisterView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RegisterActivity extends UserBaseActivity implements RegisterView,View.OnClickListener,LoadingFinishInterface{
    private TextView signin_deal_txt;
    private ScrollView scrollView;
    private EditText userTel,userPassword,userSessionCode,userPasswordAgain,tuijianMa;
    /**
     * Agreement checkbox state; it starts true to match the select_after image set in
     * initViewAction, and registration is blocked while it is false.
     */
    private boolean singFlag = true;
    private LoadingButton btnRegister;
    private RegisterPersenter registerPersenter;
    /**
     * Both request maps are fields reused across clicks, so each send overwrites the same keys
     * rather than building a fresh map.
     */
    private Map<String,String> mapSessionCode=new HashMap<>();
    private Map<String,String> mapRegister=new HashMap<>();
    private ImageView signin_cb;
    private TextView getSessionCode;
    private Button btnLogin;
    /**
     * Message id from a successful code request; it stays null until getCodeSuccess runs, and the
     * register branch will not send without it.
     */
    private String code_id;

    private final int CAMERA_REQUESTCODE = 0x11;
    String permissionSms = "android.permission.READ_SMS";

    private AutoGetCode autoGetCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws, so this
        // order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.user_register);
        // The activity passes itself as the RegisterView that receives the presenter's results.
        registerPersenter=new RegisterPersenterImpl(this);
        initView();
    }

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Countdown length in milliseconds: 60 seconds shown on the resend button.
     */
    private long lenght=60000;

    private void initView() {
        signin_deal_txt = (TextView) findViewById(R.id.signin_deal_txt);
        tuijianMa= (EditText) findViewById(R.id.tuijianMa);
        scrollView= (ScrollView) findViewById(R.id.scrollView);
        userTel = (EditText) findViewById(R.id.userTel);
        userSessionCode = (EditText) findViewById(R.id.userSessionCode);
        userPassword = (EditText) findViewById(R.id.userPassword);
        userPasswordAgain = (EditText) findViewById(R.id.userPasswordAgain);
        userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        userPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        btnRegister= (LoadingButton) findViewById(R.id.btnRegister);
        getSessionCode= (TextView) findViewById(R.id.btnGetSessionCode);
        btnLogin= (Button) findViewById(R.id.btnLogin);
        signin_cb= (ImageView) findViewById(R.id.signin_cb);
        initViewAction();
    }
    private long time;
    private String textafter = "重新获取";
    private String textbefore = "获取验证码";
    /**
     * Only builds a fresh Timer and task; getCodeSuccess schedules it after updating the button. A
     * new Timer is made each time because a cancelled Timer cannot be scheduled again.
     */
    private void initTimer()
    {
        // A countdown still running from an earlier request is stopped first.
        clearTimer();
        time=lenght;
        timer=new Timer();
         timerTask=new TimerTask() {
            @Override
            public void run() {

                // The task runs on the Timer's background thread, so it only signals the Handler,
                // which updates the views on the thread that created it.
                handler.sendEmptyMessage(1);

            }
        };
    }
    /**
     * The null checks let this run when nothing was started, for example from onDestroy before any
     * code request.
     */
    private void clearTimer(){
        if(timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
        if(timer!=null){
            timer.cancel();
        }
        timer=null;
    }

    // Counts down the resend button once per second and restores it when time runs out
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler() {
        public void handleMessage(Message msg) {

            // With time at 60000 the first tick shows the suffix 60 and drops time to 59000. The
            // tick that shows 0 leaves time at -1000, so the same call restores the original text
            // and background, re-enables the button and stops the timer.
            getSessionCode.setText(textafter + (time / 1000));
            time = time - 1000;
            if (time < 0) {
                getSessionCode.setEnabled(true);
                getSessionCode.setText(textbefore);
                getSessionCode.setBackgroundResource(R.drawable.session_code);//设置背景
                clearTimer();

            }

        }


    };
    /**
     * Routes every clickable view to onClick and shows the checkbox as checked so its image agrees
     * with singFlag.
     */
    private void initViewAction(){
        signin_deal_txt.setOnClickListener(this);
        signin_cb.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        getSessionCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        signin_cb.setBackgroundResource(R.mipmap.select_after);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.signin_deal_txt:
            // Opens PubWebViewActivity with a fixed state value in the extras bundle.
            Intent intent=new Intent(this,PubWebViewActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("state","ybdUserDeal");
            intent.putExtras(bundle);
            startActivity(intent);
                break;
            case R.id.signin_cb:
                if (singFlag) {
                    singFlag = false;
                    signin_cb.setBackgroundResource(R.mipmap.select_before);
                } else {
                    singFlag = true;
                    signin_cb.setBackgroundResource(R.mipmap.select_after);
                }
                break;
            case R.id.btnLogin:
                // Stops any running button animation before closing this screen.
                btnRegister.cancelLoading();
                finish();
                break;
            case R.id.btnRegister:
                // Checks run in a fixed order and stop at the first failure, so each click shows
                // at most one warning. The network and code_id checks come only after all local
                // field checks pass.
                if(userTel.getText().toString().isEmpty())
                {
                    toastMessageWarn("请填写手机号码");
                }
                else if(!PubMethod.isMobileNO(userTel.getText().toString()))
                {
                    toastMessageWarn("手机号码不正确");
                }
                else if(userSessionCode.getText().toString().isEmpty())
                {
                    toastMessageWarn("请填写验证码");
                }
                else if(userSessionCode.getText().length()!=StrUtils.sessionCodeLength)
                {
                    toastMessageWarn("验证码位数有误");
                }
                else if(userPassword.getText().toString().isEmpty())
                {
                    toastMessageWarn("请填写密码");
                }
                else if(userPassword.getText().toString().length()<6||userPassword.getText().toString().length()>16)
                {
                    toastMessageError("密码长度在6-16位之间!");
                }
                else if(userPasswordAgain.getText().toString().isEmpty())
                {
                    toastMessageWarn("请填写确认密码");
                }
                else if(!userPassword.getText().toString().equals(userPasswordAgain.getText().toString()))
                {
                    toastMessageWarn("两次密码不一致");
                }
                else if(!singFlag)
                {
                    toastMessageWarn("请同意注册协议");
                }
                else if(!NetIsOK(this))
                {
                    toastMessageWarn("当前网络不可用");
                }
                else if(code_id==null||code_id.isEmpty())
                {
                    toastMessageWarn("请获取手机验证码");
                }
                else {
                    // The animation started here is ended later by registerSuccess or
                    // registerFail.
                    btnRegister.startLoading();
                    // The payload carries fixed user_type and os values of 1, the device id, the
                    // typed code with its code_id, and the tuijianMa text even when it is empty.
                    mapRegister.put("_task", "P_regist");
                    mapRegister.put("account", userTel.getText().toString());
                    mapRegister.put("user_type","1");
                    mapRegister.put("password",userPassword.getText().toString());
                    mapRegister.put("imei",getPHONEIMEI());
                    mapRegister.put("os",String.valueOf(1));
                    mapRegister.put("code",userSessionCode.getText().toString());
                    mapRegister.put("code_id",code_id);
                    mapRegister.put("iiuv",tuijianMa.getText().toString());
                    JSONObject jsonRegister=new JSONObject(mapRegister);
                    // The JSON text goes through base64.encode before reaching the presenter, and
                    // the outcome returns through registerSuccess or registerFail.
                    registerPersenter.postRegisterData(base64.encode(jsonRegister.toString()));
                }
                break;
            case R.id.btnGetSessionCode:
                if(userTel.getText().toString().isEmpty())
                {
                    toastMessageWarn("请填写手机号码");
                }
                else if(userTel.getText().toString().length()!=11)
                {
                    toastMessageWarn("手机号码位数有误");
                }
                else if(!NetIsOK(this))
                {
                    toastMessageWarn("当前网络不可用");
                }
                else {
                    ifStartFlag=true;

                    mapSessionCode.put("_task", "ybd_sendSmsCode");
                    mapSessionCode.put("tel_num", userTel.getText().toString());
                    mapSessionCode.put("type", String.valueOf(1));
                    mapSessionCode.put("user_type","1");
                    JSONObject jsonCode=new JSONObject(mapSessionCode);
                    // No countdown starts here; the button is locked only once getCodeSuccess
                    // reports success, so after a failed request it stays clickable.
                    registerPersenter.getSessionCode(base64.encode(jsonCode.toString()));
                }
                break;
        }
    }

    @Override
    public void getCodeSuccess(GetSessionCodeBean bean) {
        // Stores the id that the register request must send back as code_id.
        code_id=bean.getOUTPUT().getCode_id().getMsg_id();
        toastMessageSuccess("验证码已下发至您的手机");
        // initTimer resets time to 60000, so the text set next reads the textafter prefix plus 60.
        initTimer();

        getSessionCode.setText(textafter+(time/1000));
        getSessionCode.setTextSize(10);
        getSessionCode.setEnabled(false);
        getSessionCode.setBackgroundResource(R.drawable.session_code_after);
        // The task is scheduled with no initial delay and a 1000 ms period, so the first tick
        // shows 60 again before the count starts falling.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void getCodeFail(String errorMsg) {
        toastMessageError(errorMsg);
    }

    @Override
    public void registerSuccess() {
        btnRegister.loadingSuccessful();
    }

    @Override
    public void registerFail(String errorMsg) {
        toastMessageError(errorMsg);
        // Ends the loading animation in its failed state after showing the message.
        btnRegister.loadingFailed();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the Timer so no more ticks reach the Handler after the activity is destroyed.
        clearTimer();
    }
}
