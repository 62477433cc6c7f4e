/*
 * Pays an order or tops up a balance through one of three channels and reports the outcome to the
 * caller. The launching intent supplies the order id, amount, trade type and tip text. Trade type
 * "2" or "3" shows a fixed amount, and "0" shows an amount field and hides the Y-bean option.
 * pay_type holds the chosen channel, and getJsonData builds one request from it for the matching
 * presenter call. Alipay results come back through mHandler, WeChat results are read from static
 * StrUtils flags in onRestart, and Y-bean payment first checks and verifies a payment password.
 */
package com.tormevik.wash.pub.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.dx.dxloadingbutton.libbtn.LoadingFinishInterface;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.CustomDialog;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.WchatPayBean;
import com.tormevik.wash.pub.bean.YDPasswordBean;
import com.tormevik.wash.pub.payResult.PayResult;
import com.tormevik.wash.pub.presenter.PayPersenter;
import com.tormevik.wash.pub.presenter.YdouPassPersenter;
import com.tormevik.wash.pub.presenterImpl.PayPersenterImpl;
import com.tormevik.wash.pub.presenterImpl.YdouPassPersenterImpl;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.Iview.PayView;
import com.tormevik.wash.pub.view.Iview.YdouPassView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付/充值界面，启动时传入订单ID、实付款、交易类型以及提示信息
 */
public class PayActivity extends BaseActivity implements PayView,YdouPassView ,View.OnClickListener,LoadingFinishInterface {
    /**
     * Confirm button that also shows progress; startLoading runs on confirm for WeChat and Alipay,
     * and each outcome ends it with loadingSuccessful or loadingFailed.
     */
    private LoadingButton btnPaySure;
    private String orderId;
    private TextView orderMoney;
    /**
     * Amount string from the intent, sent unchanged as pay_total for order payments and as price
     * in the Y-bean password check.
     */
    private String pay_total;
    /**
     * "2" and "3" mean order payment and "0" means recharge; any other value leaves both amount
     * rows as the layout defines them and adds no amount to the request.
     */
    private String trade_type;
    private RelativeLayout reltiveOrderMoney;
    private RelativeLayout charMoney;
    /**
     * Shown with publicOrderLoading while a Y-bean password is being verified, and hidden by both
     * YdouPass callbacks.
     */
    private RelativeLayout MKLoaderLoading;
    private RelativeLayout relativeZhifuBao;


    // 商户PID
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥
    public static final String RSA_PRIVATE = "";
    /**
     * Tags the Alipay result message posted to mHandler; handleMessage ignores every other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private PayPersenter payPersenter;

    private ImageView weChartImg;
    private ImageView imgYdou;
    private RelativeLayout relativeWeChat;
    private RelativeLayout relativeYdou;
    private RelativeLayout publicOrderLoading;
    /**
     * Rebuilt from scratch on each getJsonData call, so no keys carry over from an earlier
     * attempt.
     */
    private Map<String, Object> mapKey;
    /**
     * Selected channel: "1" WeChat (default), "2" Alipay, "0" Y-bean; getJsonData sends any other
     * value down the WeChat branch.
     */
    private String pay_type = "1";
    private EditText et_money;
    private YdouPassPersenter ydouPassPersenter;
    private Gson gson = new Gson();
    private ImageView imgZhifuBao;
    private TextView pay_tip;
    private String message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payPersenter=new PayPersenterImpl(this);
        setContentView(R.layout.pay_main);
        // The extras must be read before initView, which uses trade_type, pay_total and message to
        // set up the screen.
        orderId = getIntent().getStringExtra("orderId");
        pay_total = getIntent().getStringExtra("pay_total");
        trade_type = getIntent().getStringExtra("trade_type");
        message = getIntent().getStringExtra("message");
        initView();
    }

    @Override
    protected void initView() {
        orderMoney = (TextView) findViewById(R.id.orderMoney);
        pay_tip = (TextView) findViewById(R.id.pay_tip);
        relativeYdou = (RelativeLayout) findViewById(R.id.relativeYdou);
        ydouPassPersenter=new YdouPassPersenterImpl(this);

        relativeWeChat = (RelativeLayout) findViewById(R.id.relativeWeChat);
        et_money = (EditText) findViewById(R.id.et_money);
        charMoney = (RelativeLayout) findViewById(R.id.charMoney);
        reltiveOrderMoney = (RelativeLayout) findViewById(R.id.reltiveOrderMoney);
        publicOrderLoading = (RelativeLayout) findViewById(R.id.publicOrderLoading);
        MKLoaderLoading = (RelativeLayout) findViewById(R.id.MKLoaderLoading);

        relativeZhifuBao = (RelativeLayout) findViewById(R.id.relativeZhifuBao);
        weChartImg = (ImageView) findViewById(R.id.weChartImg);
        imgYdou = (ImageView) findViewById(R.id.imgYdou);
        imgZhifuBao = (ImageView) findViewById(R.id.imgZhifuBao);

        btnPaySure = (LoadingButton) findViewById(R.id.btnPaySure);

        relativeWeChat.setOnClickListener(this);
        relativeYdou.setOnClickListener(this);
        relativeZhifuBao.setOnClickListener(this);
        btnPaySure.setOnClickListener(this);
        // For a recharge ("0") the Y-bean row is hidden, so only WeChat or Alipay can be chosen
        // there.
        if ("2".equals(trade_type)||"3".equals(trade_type)){//订单支付
            setTextTitleName("支付");
            orderMoney.setText(String.valueOf(pay_total));
            btnPaySure.setText("确认支付");
            reltiveOrderMoney.setVisibility(View.VISIBLE);
            charMoney.setVisibility(View.GONE);
        }else if("0".equals(trade_type)){//充值界面
            setTextTitleName("充值");
            relativeYdou.setVisibility(View.GONE);
            reltiveOrderMoney.setVisibility(View.GONE);
            charMoney.setVisibility(View.VISIBLE);
            btnPaySure.setText("确认充值");
        }
        pay_tip.setText(message);
        initDefortImg();
        setBtnBack();
        // WeChat is preselected after initDefortImg clears all three marks; unlike a tap on the
        // WeChat row, this does not check that the WeChat app is installed.
        pay_type = "1";
        weChartImg.setBackgroundResource(R.mipmap.checked_after);

    }

    /**
     * Builds the pay_price request from the current selection and sends it, encoded with base64,
     * to the presenter call for pay_type. Example: trade_type "0" with 50 typed sends pay_total
     * "50" and no order_id.
     */
    @Override
    protected void getJsonData() {
        mapKey = new HashMap<>();
        mapKey.put("_task", "pay_price");
        mapKey.put("pay_type", pay_type);
        mapKey.put("login_id", getLOGIN_ID());
        mapKey.put("trade_type", trade_type);
        if (trade_type.equals("2") || trade_type.equals("3")) {
            mapKey.put("order_id", orderId);
            mapKey.put("pay_total", pay_total);
        } else if (trade_type.equals("0")) {
            // Read when the request is built, so the amount sent is whatever the field holds at
            // that moment.
            mapKey.put("pay_total", et_money.getText().toString());
        }
        jsonObjectPost = new JSONObject(mapKey);

        // Dispatch by channel: "2" goes to AliPay, "0" to YdouPay, and "1" or any other value to
        // wChatPay.
        if("2".equals(pay_type)){//支付宝
            payPersenter.AliPay(base64.encode(jsonObjectPost.toString()));
        }else if ("0".equals(pay_type)){//Y豆支付
            payPersenter.YdouPay(base64.encode(jsonObjectPost.toString()));
        }else{//微信支付
            payPersenter.wChatPay(base64.encode(jsonObjectPost.toString()));
        }




    }


    /**
     * 接收activity返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1000 sends the payment request again with the current
        // selection; resultCode and data are not checked, and other codes do nothing.
        if (requestCode == 1000) {
            getJsonData();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // The channel rows only change pay_type and the check marks; nothing is paid until the
        // confirm button is tapped.
        switch (v.getId()) {
            case R.id.relativeWeChat://点击使用微信支付
                // If WeChat is missing, the tap is refused and pay_type keeps its previous value.
                if (!PubMethod.isWXAppInstalledAndSupported(this)){
                    toastMessageError("您还没有安装微信客户端，请安装后重试!");
                    return;
                }
                pay_type = "1";
                initDefortImg();
                weChartImg.setBackgroundResource(R.mipmap.checked_after);
                break;
            case R.id.relativeZhifuBao://点击使用支付宝支付
                pay_type = "2";
                initDefortImg();
                imgZhifuBao.setBackgroundResource(R.mipmap.checked_after);
                break;
            case R.id.btnPaySure://支付按钮
                // With no login id, the screen closes and the login screen opens instead of
                // paying.
                if ((getLOGIN_ID() == null || getLOGIN_ID().isEmpty())) {
                    finish();
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                    return;
                }
                if (!NetIsOK(this)){
                    toastMessageWarn("当前网络不可用");
                    return;
                }
                // The Y-bean path does not start the button spinner; it sends the request only
                // after YdouPassSuccess accepts the password.
                if (pay_type.equals("0")) {//Y豆支付="0"
                    ifHasSetPassword();
                }else {
                    btnPaySure.startLoading();
                    getJsonData();
                }
                break;
            case R.id.relativeYdou://点击使用Y豆支付
                pay_type = "0";
                initDefortImg();
                imgYdou.setBackgroundResource(R.mipmap.checked_after);
                break;
            default:
                break;
        }
    }

    @Override
    public void needReLogin() {
        finish();
        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
    }

    /**
     * Fills a WeChat PayReq from the server's WXCallPayParams and hands it to the WeChat app. The
     * button keeps loading until onRestart reads the outcome flags.
     */
    @Override
    public void wchatPaySuccess(WchatPayBean wchatPayBean) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        PayReq req = new PayReq();
        req.appId = wchatPayBean.getOUTPUT().getWXCallPayParams().getAppid();
        req.partnerId = wchatPayBean.getOUTPUT().getWXCallPayParams().getPartnerid();
        req.prepayId = wchatPayBean.getOUTPUT().getWXCallPayParams().getPrepayid();
        // The fixed package value "Sign=WXPay" that the WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wchatPayBean.getOUTPUT().getWXCallPayParams().getNoncestr();
        req.timeStamp = wchatPayBean.getOUTPUT().getWXCallPayParams().getTimestamp();
        req.sign = wchatPayBean.getOUTPUT().getWXCallPayParams().getSign();
        // The app id is registered before sendReq so the request can be delivered.
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        msgApi.sendReq(req);
    }

    @Override
    public void wchatPaySuccessFail(String strFail) {
        // The error is shown and the spinner is ended, so the button can be tapped again.
        toastMessageError(strFail);
        btnPaySure.loadingFailed();
    }

    @Override
    public void AliPaySuccess(String resultUrl) {
        final String orderInfo = resultUrl;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                // Carries the raw result string; PayResult parses it in handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void AliPaySuccessFail(String strFail) {
        btnPaySure.loadingFailed();
        toastMessageError(strFail);
    }

    @Override
    public void YdouPaySuccess(String resultUrl) {
        finishActivity();
    }

    @Override
    public void YdouPaySuccessFail(String strFail) {
        // Only a toast is shown; the screen stays open so the user can try again.
        toastMessageError(strFail);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayResult payResult;
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    payResult = new PayResult((String) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        btnPaySure.loadingSuccessful();
                        toastMessageSuccess("支付成功");
                        finishActivity();
                    } else {
                        // Pending ("8000") and failed results both end the spinner as failed; they
                        // differ only in the toast text.
                        btnPaySure.loadingFailed();
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            toastMessageWarn("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            toastMessageError("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 从支付界面回到,订单界面
     */
    @Override
    public void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        setResult(4, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 将图片恢复原始状态
     */
    private void initDefortImg() {
        weChartImg.setBackgroundResource(R.mipmap.checked_before);
        imgYdou.setBackgroundResource(R.mipmap.checked_before);
        imgZhifuBao.setBackgroundResource(R.mipmap.checked_before);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (StrUtils.weChatPayFlag) {
            StrUtils.weChatPayFlag = false;
            if (StrUtils.weChatPaySuccess) {
                StrUtils.weChatPaySuccess=false;
                btnPaySure.loadingSuccessful();
            } else {
                btnPaySure.loadingFailed();
                toastMessageError("微信支付失败,请稍候重试");
            }
        }
    }

    @Override
    public void YdouPassSuccess(String result) {
        publicOrderLoading.setVisibility(View.GONE);
        MKLoaderLoading.setVisibility(View.GONE);
        getJsonData();
    }

    @Override
    public void YdouPassFail(String strFail) {
        publicOrderLoading.setVisibility(View.GONE);
        MKLoaderLoading.setVisibility(View.GONE);
        toastMessageError(strFail);
    }

    /***
     * 检查当前用户是否设置了支付密码
     */
    private void ifHasSetPassword() {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("_task", "YDou_pay");
        mapData.put("order_id", orderId);
        mapData.put("price", pay_total);
        mapData.put("login_id", getLOGIN_ID());
        JSONObject jsonObject = new JSONObject(mapData);
        Call<String> call = ExpressApplication.apiService.baseGetData(base64.encode(jsonObject.toString()));
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The response counts only with HTTP success, no error body, a non-null body and a
                // status equal to StrUtils.reponseCode; anything else gives the same toast as a
                // network failure.
                if (response.isSuccessful()
                        && response.errorBody() == null
                        && response.body() != null
                        && response.code() == StrUtils.reponseCode) {
                    Log.i("mybeans----", base64.decode(response.body()));
                    // The body is decoded with base64 before Gson parses it into YDPasswordBean.
                    YDPasswordBean bean = gson.fromJson(base64.decode(response.body()), YDPasswordBean.class);
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {//请求成功
                        if (bean.getOUTPUT().getPAY_PASSWORD().equals("1")) {//1:有支付密码
                            CustomDialog.Builder builder = new CustomDialog.Builder(PayActivity.this);
                            builder.setPositiveButton("确定", new CustomDialog.Builder.callBackResult() {
                                @Override
                                public void doResult(String result) {
                                    publicOrderLoading.setVisibility(View.VISIBLE);
                                    MKLoaderLoading.setVisibility(View.VISIBLE);

                                    Map<String, Object> mapPassword = new HashMap<>();
                                    mapPassword.put("_task", "P_isYdouPassword");
                                    mapPassword.put("password", result);
                                    mapPassword.put("login_id", getLOGIN_ID());
                                    JSONObject jsonObjectPassword = new JSONObject(mapPassword);
                                    ydouPassPersenter.YdouPassword(base64.encode(jsonObjectPassword.toString()));
                                }
                            });
                            builder.create().show();
                        } else {//没有支付密码,设置密码界面
                            // Opened with startActivity, not for a result, so after setting a
                            // password the user must tap confirm again.
                            startActivity(new Intent(PayActivity.this, SettingPWD.class));
                        }
                    } else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                        // Unlike needReLogin, this passes "2" as the login state value.
                        finish();
                        goToActivity(StrUtils.LOGINSTATE, "2", LoginActivity.class);
                    }else {
                        toastMessageError(bean.getRESP_MSG());
                    }
                } else {
                    toastMessageError("Y豆支付失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure gives the same toast as a rejected response, and nothing is
                // sent.
                toastMessageError("Y豆支付失败,请稍候重试");
            }
        });
    }
}
