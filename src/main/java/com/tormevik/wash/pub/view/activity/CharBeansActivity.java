/*
 * Lets a signed-in user enter an amount and pay it with WeChat Pay or Alipay, passing the server's
 * prepared order to the chosen payment SDK. Tapping a row sets pay_type and the check images. The
 * confirm button checks login, network and amount, then getJsonData builds a base64-encoded JSON
 * request and sends it through the pay presenter. The presenter answers through the PayView
 * callbacks: WeChat parameters go to the WeChat SDK, while Alipay order text is paid on a worker
 * thread whose result comes back through mHandler. WeChat outcomes are read later from static
 * flags in StrUtils when the activity restarts.
 */
package com.tormevik.wash.pub.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.PayTask;
import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.dx.dxloadingbutton.libbtn.LoadingFinishInterface;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.WchatPayBean;
import com.tormevik.wash.pub.payResult.PayResult;
import com.tormevik.wash.pub.presenter.PayPersenter;
import com.tormevik.wash.pub.presenterImpl.PayPersenterImpl;
import com.tormevik.wash.pub.view.Iview.PayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * This object is both the presenter's view and the click listener for the two rows and the button,
 * so all user input and all payment replies arrive here.
 */
public class CharBeansActivity extends BaseActivity implements PayView,View.OnClickListener,LoadingFinishInterface{

    private PayPersenter payPersenter;
    private ImageView imgZhifuBao,weChartImg;
    private RelativeLayout relativeWeChat,relativeZhifuBao;
    private LoadingButton btnPaySure;
    private EditText orderMoney;
    /**
     * Holds the method sent to the server: "1" for WeChat, "2" for Alipay. initView sets "1", so
     * WeChat is the default, matching the check image it marks.
     */
    private String pay_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initView and receives this activity as its PayView, so
        // replies come back to the callbacks below.
        payPersenter=new PayPersenterImpl(this);
        setContentView(R.layout.char_beans);
        setTextTitleName("Y豆充值");
        initView();
        setBtnBack();
    }

    @Override
    protected void initView() {
        orderMoney=(EditText)findViewById(R.id.orderMoney);
        relativeWeChat=(RelativeLayout) findViewById(R.id.relativeWeChat);
        relativeZhifuBao=(RelativeLayout) findViewById(R.id.relativeZhifuBao);
        weChartImg=(ImageView) findViewById(R.id.weChartImg);
        imgZhifuBao=(ImageView) findViewById(R.id.imgZhifuBao);
        btnPaySure=(LoadingButton) findViewById(R.id.btnPaySure);
        // Both check marks are cleared first and then WeChat is marked, so exactly one row shows
        // as chosen.
        initDefortImg();
        weChartImg.setBackgroundResource(R.mipmap.checked_after);
        pay_type="1";
        relativeWeChat.setOnClickListener(this);
        relativeZhifuBao.setOnClickListener(this);
        btnPaySure.setOnClickListener(this);
    }

    @Override
    protected void getJsonData() {
        mapKey = new HashMap();
        mapKey.put("_task", "pay_price");
        mapKey.put("pay_type", pay_type);
        mapKey.put("login_id", getLOGIN_ID());
        mapKey.put("trade_type", "0");
        mapKey.put("pay_total", orderMoney.getText().toString());
        jsonObjectPost = new JSONObject(mapKey);
        if("2".equals(pay_type)){
            payPersenter.AliPay(base64.encode(jsonObjectPost.toString()));
        }else {
            payPersenter.wChatPay(base64.encode(jsonObjectPost.toString()));
        }
    }
    /**
     * A result for request code 1000 sends the payment again with the current selection and
     * amount; resultCode and data are not looked at.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            getJsonData();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.relativeWeChat:
                pay_type="1";
                initDefortImg();
                weChartImg.setBackgroundResource(R.mipmap.checked_after);
                break;
            case R.id.relativeZhifuBao:
                pay_type="2";
                initDefortImg();
                imgZhifuBao.setBackgroundResource(R.mipmap.checked_after);
                break;
            case R.id.btnPaySure:
                // The checks run in order: login, then network, then amount. The first one that
                // fails ends the click, and a missing login opens LoginActivity instead of showing
                // a message.
                if(getLOGIN_ID()==null||getLOGIN_ID().isEmpty()){
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                    return;
                }
                if (!NetIsOK(this)) {
                    toastMessageWarn("当前网络不可用");
                    return;
                }
                // Only blank input is rejected here; the text is not parsed as a number before
                // getJsonData sends it.
                if(orderMoney.getText().toString().trim().isEmpty()){
                    toastMessageWarn("请输入充值金额");
                    return;
                }
                getJsonData();
                break;
        }
    }
    @Override
    public void needReLogin() {
        // The screen is closed before the login screen opens, so returning from login does not
        // land back on this payment form.
        finish();
        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
    }


    @Override
    public void wchatPaySuccess(WchatPayBean wchatPayBean) {
        // Builds a PayReq from the server's WXCallPayParams, with packageValue fixed to
        // "Sign=WXPay" rather than taken from the server. The app is registered before sendReq.
        // This method leaves btnPaySure loading; onRestart settles it once the StrUtils flags are
        // set.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        PayReq req = new PayReq();
        req.appId = wchatPayBean.getOUTPUT().getWXCallPayParams().getAppid();
        req.partnerId = wchatPayBean.getOUTPUT().getWXCallPayParams().getPartnerid();
        req.prepayId = wchatPayBean.getOUTPUT().getWXCallPayParams().getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wchatPayBean.getOUTPUT().getWXCallPayParams().getNoncestr();
        req.timeStamp = wchatPayBean.getOUTPUT().getWXCallPayParams().getTimestamp();
        req.sign = wchatPayBean.getOUTPUT().getWXCallPayParams().getSign();
        msgApi.registerApp("WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    @Override
    public void wchatPaySuccessFail(String strFail) {
        toastMessageError(strFail);
        // On a server-side failure, the button leaves its loading state so the user can try again.
        btnPaySure.loadingFailed();
    }

    @Override
    public void AliPaySuccess(String resultUrl) {
        // PayTask.pay blocks until Alipay finishes, so it runs on a new thread. The raw result
        // string is posted to mHandler so that the button and toasts are updated on the main
        // thread.
        final String orderInfo = resultUrl;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CharBeansActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @Override
    public void AliPaySuccessFail(String strFail) {
        toastMessageError(strFail);
        btnPaySure.loadingFailed();
    }

    @Override
    public void YdouPaySuccess(String resultUrl) {
        finishActivity();
    }

    @Override
    public void YdouPaySuccessFail(String strFail) {
        toastMessageError(strFail);
    }

    @Override
    public void finishActivity() {
    }
    /**
     * Tags Alipay result messages so handleMessage can tell them from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw SDK string into fields; only the status decides the
                    // outcome, and resultInfo is read but not used.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                      btnPaySure.loadingSuccessful();
                        toastMessageSuccess("支付成功");
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                       btnPaySure.loadingFailed();
                        if (TextUtils.equals(resultStatus, "8000")) {
                            toastMessageWarn("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            toastMessageError("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Resets both images to unchecked; each caller then marks the chosen row, so this call must
     * come before that one.
     */
    private void initDefortImg(){
        weChartImg.setBackgroundResource(R.mipmap.checked_before);
        imgZhifuBao.setBackgroundResource(R.mipmap.checked_before);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // weChatPayFlag marks a pending WeChat result. It is cleared before weChatPaySuccess is
        // read so the outcome is applied once per payment; weChatPaySuccess is reset only on the
        // success path.
        if(StrUtils.weChatPayFlag){
            StrUtils.weChatPayFlag=false;
            if(StrUtils.weChatPaySuccess){
                StrUtils.weChatPaySuccess=false;
                btnPaySure.loadingSuccessful();
            }else{
                btnPaySure.loadingFailed();
                toastMessageError("微信支付失败,请稍候重试");
            }
        }
    }

}
