/*
 * Runs the order confirmation screen for one order, whose id, goods count, amount and a flag come
 * from the launching intent. Each server request is a map of fields turned into JSON,
 * Base64-encoded and handed to the presenter, which answers through the SureOrderView callbacks
 * here; those callbacks hide the loading overlays and fill in the fields. Addresses and the note
 * come back from child screens through onActivityResult; the pickup and delivery times come from
 * one shared popup; coupons come from a list panel that slides in and out. Submitting sends the
 * collected address ids, times and coupon id, then opens the payment screen, and a successful
 * payment reveals the order message panel. EventBus string posts tell other screens to refresh
 * when this one closes.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.QueryCouponsAdapter;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.CommitOrderBean;
import com.tormevik.wash.pub.bean.GetSureOrderDetailBean;
import com.tormevik.wash.pub.bean.QueryPubCouponBean;
import com.tormevik.wash.pub.bean.SelectCouponsBean;
import com.tormevik.wash.pub.h5.HMCommon;
import com.tormevik.wash.pub.h5.pop.OrderTimePopupWindow;
import com.tormevik.wash.pub.presenter.SureOrderPersenter;
import com.tormevik.wash.pub.presenterImpl.SureOrderPresenterImpl;
import com.tormevik.wash.pub.view.Iview.SureOrderView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, as the presenter's view and as the coupon adapter's selection
 * callback, so all three kinds of event arrive in the methods of this class.
 */
public class SureOrderActivity extends BaseActivity implements View.OnClickListener, SureOrderView, QueryCouponsAdapter.SelectCouponsCheckInterface {
    private FrameLayout sureOrderFragment;
    private TextView goodsNum;
    private TextView orderNumber;
    private RelativeLayout relativeOrderMsg;
    /**
     * Order id from the intent extra "ORDER_ID"; it is sent as order_id in every request built
     * here and shown in the order number label.
     */
    private String ORDER_ID;
    private String GOODS_COUNT;
    private RelativeLayout relativeNote;
    /**
     * Note text last returned by the note screen (request 105); it is passed back into that screen
     * when it is reopened.
     */
    private String strNote;
    private RelativeLayout relativeOrderDetail;
    private TextView goToSeeOrderDetail;
    private ImageView imgClose;
    private TextView textNoteDetail;
    private RelativeLayout getOrderAddressRelative;
    private RelativeLayout sendOrderAddressRelative;
    private RelativeLayout getOrderTimeRelative;
    private RelativeLayout sendOrderTimeRelative;
    private TextView getOrderTimeText;
    private TextView sendOrderTimeText;
    private ListView listCoupons;
    private Button btnClose;
    private RelativeLayout relativeCoupons;
    private RelativeLayout mainLoading;
    private TextView getOrderName;
    private TextView getOrderAddress;
    private TextView sOrderName;
    private TextView sOrderAddress;
    /**
     * Pickup and delivery address ids, set either from the loaded order detail or from an address
     * picker result; submitting requires both to be non-null and non-empty.
     */
    private String fetch_addr_id;
    private String send_addr_id;
    private String fetch_time;
    private String send_time;
    private ImageView imgBack;
    private TextView goToPay;
    /**
     * Amount string from the intent extra "money"; it is shown in both amount labels until the
     * order detail replaces them.
     */
    private String getMoney;
    private TextView oldMoney;
    private TextView NewMoney;
    private TextView freeMoney;
    /**
     * Amount handed to the payment screen as pay_total; it starts as the intent amount, becomes
     * REAL_AMOUNT when the detail loads, and becomes the formatted discounted amount after a
     * coupon is chosen.
     */
    private String postMoney;
    private RelativeLayout publicLoading;
    private RelativeLayout useFree;
    /**
     * Pickup and delivery time strings sent as fetch_time and send_time; they are filled from the
     * order detail dates or from the popup's "date3" value.
     */
    private String strGetOrderTime;
    private String strSendOrderTime;
    private double money;
    private SureOrderPersenter sureOrderPersenter;
    private ImageView goodsImg;
    private TextView textSingleNumber;
    /**
     * Compared with "0" on close, on the back key and on going to the order detail, to choose
     * which EventBus message is posted.
     */
    private String activityFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.sure_order);
        super.onCreate(savedInstanceState);
        // The presenter keeps this activity as its view, so each query method called on it later
        // reports back through the success and fail callbacks below.
        sureOrderPersenter = new SureOrderPresenterImpl(this);
        setTextTitleName("订单确认");
        ORDER_ID = getIntent().getStringExtra("ORDER_ID");
        GOODS_COUNT = getIntent().getStringExtra("GOODS_COUNT");
        Log.i("orderid---", ORDER_ID + "-----" + getLOGIN_ID());
        //应付款
        getMoney = getIntent().getStringExtra("money");
        // Parses the intent amount, so "25.50" gives 25.5.
        money = Double.valueOf(getMoney);

        activityFlag = getIntent().getStringExtra("activityFlag");
//实例化动画
        animationConponsIn = AnimationUtils.loadAnimation(this, R.anim.coupon_animation_in);
        animationConponsOut = AnimationUtils.loadAnimation(this, R.anim.coupon_animation_out);
        // initView ends by calling getJsonData, so the detail request is already sent during
        // onCreate.
        initView();
        // One popup is shared by both time rows; each click that opens it replaces its result
        // listener, so only the row clicked last receives the chosen time.
        orderTimePopupWindow = new OrderTimePopupWindow(this, HMCommon.OrderTimeByH5);


    }

    @Override
    protected void initView() {
        freeMoney = (TextView) findViewById(R.id.freeMoney);
        goodsImg = (ImageView) findViewById(R.id.goodsImg);
        relativeNote = (RelativeLayout) findViewById(R.id.relativeNote);
        relativeNote.setOnClickListener(this);
        textNoteDetail = (TextView) findViewById(R.id.textNoteDetail);
        textSingleNumber = (TextView) findViewById(R.id.textSingleNumber);
        goToSeeOrderDetail = (TextView) findViewById(R.id.goToSeeOrderDetail);
        goToSeeOrderDetail.setOnClickListener(this);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        relativeOrderMsg = (RelativeLayout) findViewById(R.id.relativeOrderMsg);
        // The order message panel stays hidden until the payment screen returns success under
        // request 103.
        relativeOrderMsg.setVisibility(View.GONE);
        relativeOrderMsg.setOnClickListener(this);
        sureOrderFragment = (FrameLayout) findViewById(R.id.sureOrderFragment);
        mainLoading = (RelativeLayout) findViewById(R.id.mainLoading);
        getOrderTimeText = (TextView) findViewById(R.id.getOrderTimeTextView);
        sendOrderTimeText = (TextView) findViewById(R.id.sendOrderTimeText);
        listCoupons = (ListView) findViewById(R.id.listCoupons);
        btnClose = (Button) findViewById(R.id.btnClose);
        relativeCoupons = (RelativeLayout) findViewById(R.id.relativeCoupons);
        publicLoading = (RelativeLayout) findViewById(R.id.publicLoading);
        getOrderAddress = (TextView) findViewById(R.id.getOrderAddress);
        getOrderName = (TextView) findViewById(R.id.getOrderName);
        sOrderName = (TextView) findViewById(R.id.sOrderName);
        sOrderAddress = (TextView) findViewById(R.id.sOrderAddress);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        goToPay = (TextView) findViewById(R.id.goToPay);
        oldMoney = (TextView) findViewById(R.id.oldMoney);
        NewMoney = (TextView) findViewById(R.id.NewMoney);
        // Until the detail response arrives, both labels show the intent amount, and postMoney
        // matches it, so a payment started before then uses that amount.
        oldMoney.setText("应付款：¥ " + getMoney);
        NewMoney.setText("实付款：¥ " + getMoney);
        postMoney = getMoney;

        goodsNum = (TextView) findViewById(R.id.goodsNum);
        goodsNum.setText("共" + GOODS_COUNT + "件");
        orderNumber = (TextView) findViewById(R.id.orderNumber);
        orderNumber.setText("订单号: " + ORDER_ID);
        relativeOrderDetail = (RelativeLayout) findViewById(R.id.relativeOrderDetail);
        getOrderAddressRelative = (RelativeLayout) findViewById(R.id.getOrderAddressRelative);
        sendOrderAddressRelative = (RelativeLayout) findViewById(R.id.sendOrderAddressRelative);
        getOrderTimeRelative = (RelativeLayout) findViewById(R.id.getOrderTimeRelative);
        sendOrderTimeRelative = (RelativeLayout) findViewById(R.id.sendOrderTimeRelative);
        imgClose.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        useFree = (RelativeLayout) findViewById(R.id.useFree);
        relativeCoupons.setOnClickListener(this);
        goToPay.setOnClickListener(this);
        relativeOrderDetail.setOnClickListener(this);
        getOrderAddressRelative.setOnClickListener(this);
        getOrderTimeRelative.setOnClickListener(this);
        sendOrderAddressRelative.setOnClickListener(this);
        sendOrderTimeRelative.setOnClickListener(this);
        useFree.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // Sent only after every view is bound, because the response callbacks write into these
        // views.
        getJsonData();

    }

    private Animation animationConponsIn;
    private Animation animationConponsOut;

    /**
     * 请求网络
     */
    @Override
    protected void getJsonData() {
        // Without a login id the user is sent to the login screen and no request is made; with no
        // network only a warning is shown.
        if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {//没登录
            goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
        } else {//登录
            if (!NetIsOK(SureOrderActivity.this)) {
                toastMessageWarn("当前网络不可用");
            } else {
                // The full-screen loader stays up until getOrderDetailSuccess or
                // getOrderDetailFail hides it.
                mainLoading.setVisibility(View.VISIBLE);
                mapKey = new HashMap<>();
                mapKey.put("_task", "P_OrderDetails");
                mapKey.put("login_id", getLOGIN_ID());
                mapKey.put("order_id", ORDER_ID);
                // Builds a JSON body with _task, login_id and order_id from the map, then
                // Base64-encodes its string form before handing it to the presenter.
                jsonObjectPost = new JSONObject(mapKey);
                sureOrderPersenter.queryOrderDetail(base64.encode(jsonObjectPost.toString()));
            }
        }
    }

    private OrderTimePopupWindow orderTimePopupWindow;
    /**
     * Records which time row opened the popup last.
     */
    private String selectTimeFlag = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                // The back icon always posts "regetShopCarData", while the back key posts it only
                // when activityFlag is "0".
                EventBus.getDefault().post("regetShopCarData");
                finish();
                break;
            case R.id.goToPay://去支付配送
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {//没登录
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {//登录
                    if (!NetIsOK(SureOrderActivity.this)) {
                        toastMessageWarn("当前网络不可用");
                    } else {
                        // Checks run in a fixed order, pickup address, delivery address, pickup
                        // time and delivery time, and only the first missing one is warned about.
                        // The time checks compare each label with the prompt text that
                        // getOrderDetailSuccess puts there when no date exists, so a label still
                        // showing that prompt counts as unselected.
                        if (fetch_addr_id == null || fetch_addr_id.equals("")) {
                            toastMessageWarn("请选择取件地址");
                        } else if (send_addr_id == null || send_addr_id.equals("")) {
                            toastMessageWarn("请选择送件地址");

                        } else if (getOrderTimeText.getText().toString().equals("请选择取件时间")) {
                            toastMessageWarn("请选择取件时间");
                        } else if (sendOrderTimeText.getText().toString().equals("请选择送件时间")) {
                            toastMessageWarn("请选择送件时间");
                        } else {
                            // The overlay is hidden again by commitOrderSuccess or
                            // commitOrderFail.
                            publicLoading.setVisibility(View.VISIBLE);
                            mapGoToPay = new HashMap<>();
                            mapGoToPay.put("_task", "P_UpdateOrder");
                            mapGoToPay.put("order_id", ORDER_ID);
                            mapGoToPay.put("fetch_time", strGetOrderTime);
                            mapGoToPay.put("send_time", strSendOrderTime);
                            mapGoToPay.put("fetch_addr_id", fetch_addr_id);
                            mapGoToPay.put("send_addr_id", send_addr_id);
                            // Stays "" unless selectCoupon stored an id; a failed coupon choice
                            // resets it to "".
                            mapGoToPay.put("coupon_id", coupon_id);
                            mapGoToPay.put("login_id", getLOGIN_ID());
                            mapGoToPay.put("imei", getPHONEIMEI());
                            jsonObjectGoToPay = new JSONObject(mapGoToPay);
                            sureOrderPersenter.commitOrderJson(base64.encode(jsonObjectGoToPay.toString()));

                        }

                    }
                }

                break;
            case R.id.relativeOrderDetail://查看订单详情
                goToActivity("order_id", ORDER_ID, SureOrderDetailActivity.class);


                break;
            case R.id.getOrderAddressRelative://取件地址管理
                Intent intentGetOrderAddressManager = new Intent(SureOrderActivity.this, AddressListActivity.class);
                // Request codes 101 and 102 both open the same address list; onActivityResult uses
                // the code to tell pickup from delivery and accepts only result code 4.
                startActivityForResult(intentGetOrderAddressManager, 101);
                break;
            case R.id.sendOrderAddressRelative://送件地址管理
                Intent intentSendOrderAddressManager = new Intent(SureOrderActivity.this, AddressListActivity.class);
                startActivityForResult(intentSendOrderAddressManager, 102);
                break;
            case R.id.getOrderTimeRelative:
                selectTimeFlag = "getOrder";

                // A day value of 0 is passed to the popup for pickup, while the delivery row
                // passes the order's DIFFERENCETIME.
                orderTimePopupWindow.showAsBottom(R.id.parentLinearLayout);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("day", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                orderTimePopupWindow.setGetResult(jsonObject.toString());
                // The popup's JSON result carries the chosen time under "date3", which is used
                // both as the label text and as the value submitted.
                orderTimePopupWindow.setOnBackListener(new OrderTimePopupWindow.CallOrderTimeDataListetne() {
                    @Override
                    public void CallDataInfo(JSONObject jsonObject) {
                        Log.i("jsonobject----", jsonObject.toString());
                        try {
                            getOrderTimeText.setText(jsonObject.getString("date3"));
                            strGetOrderTime = jsonObject.getString("date3");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.sendOrderTimeRelative:
                selectTimeFlag = "sendOrder";


                orderTimePopupWindow.showAsBottom(R.id.parentLinearLayout);
                JSONObject jsonObject1 = new JSONObject();
                try {
                    // DIFFERENCETIME comes from the order detail; if it is missing, empty or the
                    // text "null", it falls back to "3", so the popup gets day 3, and a detail
                    // value of "2" gives day 2.
                    if (DIFFERENCETIME == null || DIFFERENCETIME.equals("null") || DIFFERENCETIME.equals("")) {
                        DIFFERENCETIME = "3";
                    }
                    jsonObject1.put("day", Integer.valueOf(DIFFERENCETIME));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                orderTimePopupWindow.setGetResult(jsonObject1.toString());
                orderTimePopupWindow.setOnBackListener(new OrderTimePopupWindow.CallOrderTimeDataListetne() {
                    @Override
                    public void CallDataInfo(JSONObject jsonObject) {
                        try {
                            sendOrderTimeText.setText(jsonObject.getString("date3"));
                            strSendOrderTime = jsonObject.getString("date3");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.relativeNote:
//获取备注
                Intent intentNote = new Intent(SureOrderActivity.this, SureActivityNote.class);
                Bundle bundleNote = new Bundle();
                bundleNote.putString("strNote", strNote);
                bundleNote.putString("order_id", ORDER_ID);
                intentNote.putExtras(bundleNote);
                startActivityForResult(intentNote, 105);
                break;
            case R.id.useFree:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {//没登录
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {//登录
                    if (!NetIsOK(SureOrderActivity.this)) {
                        toastMessageWarn("当前网络不可用");
                    } else {
                        // The overlay is hidden again by getQueryPubCouponSuccess or
                        // getQueryPubCouponFail, and the coupon panel only opens once the list
                        // arrives.
                        publicLoading.setVisibility(View.VISIBLE);
                        mapQueryPubCoupon = new HashMap<>();
                        mapQueryPubCoupon.put("_task", "P_queryPubCoupon");
                        mapQueryPubCoupon.put("login_id", getLOGIN_ID());
                        mapQueryPubCoupon.put("order_id", ORDER_ID);
                        jsonQueryPubCoupon = new JSONObject(mapQueryPubCoupon);
                        sureOrderPersenter.queryPubCoupon(base64.encode(jsonQueryPubCoupon.toString()));

                    }
                }

                break;
            case R.id.relativeCoupons://隐藏优惠券
                // Tapping the panel's background and tapping its close button both hide it the
                // same way and clear ifShowCoupons, so the back key then finishes the activity.
                relativeCoupons.setAnimation(animationConponsOut);
                relativeCoupons.startAnimation(animationConponsOut);
                relativeCoupons.setVisibility(View.GONE);
                ifShowCoupons = false;
                break;
            case R.id.btnClose://关闭优惠券
                relativeCoupons.setAnimation(animationConponsOut);
                relativeCoupons.startAnimation(animationConponsOut);
                relativeCoupons.setVisibility(View.GONE);
                ifShowCoupons = false;
                break;
            case R.id.imgClose://关闭订单信息界面
                // With flag "0" the order list is told to open; otherwise the order detail screen
                // is told to reset. The activity then closes.
                if (activityFlag.equals("0")) {
                    EventBus.getDefault().post("gotoOrderList");
                } else {
                    EventBus.getDefault().post("resetOrderDetail");
                }
                finish();
                break;
            case R.id.goToSeeOrderDetail://去查看订单详情
                if (activityFlag.equals("0")) {
                    EventBus.getDefault().post("gotoOrderList");
                } else {
                    EventBus.getDefault().post("resetOrderDetail");
                }
                // finish() does not stop this method, so the order detail screen is still started
                // after the close is requested.
                finish();
                Intent intentO = new Intent(SureOrderActivity.this, MyOrdersDetailActivity.class);
                Bundle bundleO = new Bundle();
                bundleO.putString("name", "");//name随便传
                bundleO.putString("orderId", ORDER_ID);
                // Tells the order detail screen, by this extra, to request the shopping cart
                // again.
                bundleO.putString("flagState", "regetShopCarData");//重新请求购物车标记位
                intentO.putExtras(bundleO);
                startActivity(intentO);

                break;
            default:
                break;
        }
    }


    private JSONObject jsonObjectGoToPay;

    private Map<String, String> mapGoToPay;

    private Map<String, String> mapQueryPubCoupon;

    private JSONObject jsonQueryPubCoupon;

    private QueryCouponsAdapter queryCouponsAdapter;
    /**
     * Chooses between the two branches in getQueryPubCouponSuccess; only the else branch animates
     * the panel into view.
     */
    private boolean ifSelectCoupons = false;
    private boolean ifShowCoupons = false;//判断是否显示优惠券，当优惠券显示时，按back键先隐藏掉优惠券列表再按一次而销毁，当隐藏时点back就直接销毁activity

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires result code 4, so a child screen returning any other code leaves
        // the fields as they were. The name label is built as the name, four spaces, then the
        // phone.
        if (requestCode == 101 && resultCode == 4) {//获取取件地址
            getOrderName.setText("姓名: " + data.getStringExtra("name") + "    " + data.getStringExtra("phone"));
            getOrderAddress.setText(data.getStringExtra("detailAddress"));
            fetch_addr_id = data.getStringExtra("addr_id");
        } else if (requestCode == 102 && resultCode == 4) {//获取送件地址
            sOrderName.setText("姓名: " + data.getStringExtra("name") + "    " + data.getStringExtra("phone"));
            sOrderAddress.setText(data.getStringExtra("detailAddress"));
            send_addr_id = data.getStringExtra("addr_id");
        } else if (requestCode == 103 && resultCode == 4) {//支付成功
            relativeOrderMsg.setVisibility(View.VISIBLE);
            textSingleNumber.setText("订单号: " + data.getStringExtra("orderId"));
        } else if (requestCode == 105 && resultCode == 4) {//备注
            strNote = data.getStringExtra("strNote");
            textNoteDetail.setText(strNote);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the back key's down event is consumed here; all other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When the coupon panel is open, the first back press only closes it; the next press
            // finishes the activity.
            if (ifShowCoupons) {
                ifShowCoupons = false;
                relativeCoupons.setAnimation(animationConponsOut);
                relativeCoupons.startAnimation(animationConponsOut);
                relativeCoupons.setVisibility(View.GONE);
            } else {
                // The shopping cart refresh is posted only when activityFlag is "0", and the
                // activity finishes in every case.
                if (activityFlag.equals("0")) {
                    EventBus.getDefault().post("regetShopCarData");
                }
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    public void needReLogin() {
        // The presenter calls this when the login is no longer accepted, and the user is sent to
        // the login screen.
        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
    }

    /**
     * Day offset for the delivery time popup, taken from the order detail; null until the detail
     * loads, which the delivery row click handles with its default.
     */
    private String DIFFERENCETIME;


    @Override
    public void getOrderDetailSuccess(GetSureOrderDetailBean getSureOrderDetailBean) {
        // Hides the loader and shows the order content only once the detail has arrived.
        mainLoading.setVisibility(View.GONE);
        sureOrderFragment.setVisibility(View.VISIBLE);
        // The server amounts replace the intent amount: TOTAL_AMOUNT goes to the payable label,
        // and REAL_AMOUNT goes to the actual amount label and to postMoney.
        oldMoney.setText("应付款：¥ " + getSureOrderDetailBean.getOUTPUT().getOrderMap().getTOTAL_AMOUNT());
        NewMoney.setText("实付款：¥ " + getSureOrderDetailBean.getOUTPUT().getOrderMap().getREAL_AMOUNT());
        postMoney = getSureOrderDetailBean.getOUTPUT().getOrderMap().getREAL_AMOUNT();
        Glide.with(this).load(getSureOrderDetailBean.getOUTPUT().getPic()).into(goodsImg);
        DIFFERENCETIME = getSureOrderDetailBean.getOUTPUT().getOrderMap().getDIFFERENCETIME();
        // If the note list is empty, get(0) throws; the empty catch swallows it and leaves the
        // note label unchanged, just as when the first entry or its content is null.
        try {
            if (getSureOrderDetailBean.getOUTPUT().getUserNoteList() != null) {
                if (getSureOrderDetailBean.getOUTPUT().getUserNoteList().get(0) != null) {
                    if (getSureOrderDetailBean.getOUTPUT().getUserNoteList().get(0).getNOTE_CONTENT() != null) {
                        textNoteDetail.setText(getSureOrderDetailBean.getOUTPUT().getUserNoteList().get(0).getNOTE_CONTENT());
                    }

                }
            }

        } catch (Exception e) {

        }
        // A null name means no pickup address is stored; the name label then shows a prompt and
        // fetch_addr_id keeps its earlier value, so submitting still demands a pick. Otherwise the
        // address is city followed directly by street name.
        if (getSureOrderDetailBean.getOUTPUT().getFetchAddrMap().getNAME() == null) {
            getOrderName.setText("请选择取件地址");
        } else {
            getOrderName.setText("姓名 :" + getSureOrderDetailBean.getOUTPUT().getFetchAddrMap().getNAME() + "    " + getSureOrderDetailBean.getOUTPUT().getFetchAddrMap().getPHONE());
            getOrderAddress.setText(getSureOrderDetailBean.getOUTPUT().getFetchAddrMap().getCITY() + getSureOrderDetailBean.getOUTPUT().getFetchAddrMap().getSTREET_NAME());
            fetch_addr_id = getSureOrderDetailBean.getOUTPUT().getFetchAddrMap().getADDR_ID();
        }
        // Same handling for the delivery address, setting send_addr_id only when a name is
        // present.
        if (getSureOrderDetailBean.getOUTPUT().getSendAddressMap().getNAME() == null) {
            sOrderName.setText("请选择送件地址");
        } else {
            sOrderName.setText("姓名 :" + getSureOrderDetailBean.getOUTPUT().getSendAddressMap().getNAME() + "    " + getSureOrderDetailBean.getOUTPUT().getSendAddressMap().getPHONE());
            sOrderAddress.setText(getSureOrderDetailBean.getOUTPUT().getSendAddressMap().getCITY() + getSureOrderDetailBean.getOUTPUT().getSendAddressMap().getSTREET_NAME());
            send_addr_id = getSureOrderDetailBean.getOUTPUT().getSendAddressMap().getADDR_ID();
        }
        // A null or empty fetch date puts the exact prompt text that the submit check compares
        // against; otherwise the full date is shown and becomes the value submitted.
        if (getSureOrderDetailBean.getOUTPUT().getOrderMap().getFETCH_DATE() == null || getSureOrderDetailBean.getOUTPUT().getOrderMap().getFETCH_DATE().isEmpty()) {
            getOrderTimeText.setText("请选择取件时间");
        } else {
            String getOrderTime = getSureOrderDetailBean.getOUTPUT().getOrderMap().getFETCH_DATE().substring(5, getSureOrderDetailBean.getOUTPUT().getOrderMap().getFETCH_DATE().length());
            strGetOrderTime = getSureOrderDetailBean.getOUTPUT().getOrderMap().getFETCH_DATE();
            getOrderTimeText.setText(getSureOrderDetailBean.getOUTPUT().getOrderMap().getFETCH_DATE());
        }
        // A null or empty delivery date puts the delivery prompt text used by the submit check;
        // otherwise the full date is both shown and kept for submitting.
        if (getSureOrderDetailBean.getOUTPUT().getOrderMap().getSEND_DATE() == null || getSureOrderDetailBean.getOUTPUT().getOrderMap().getSEND_DATE().isEmpty()) {
            sendOrderTimeText.setText("请选择送件时间");
        } else {
            sendOrderTimeText.setText(getSureOrderDetailBean.getOUTPUT().getOrderMap().getSEND_DATE());
            strSendOrderTime = getSureOrderDetailBean.getOUTPUT().getOrderMap().getSEND_DATE();
        }




        }




    @Override
    public void getOrderDetailFail(String strFail) {
        // On failure the loader is hidden but the content stays hidden, and the server message is
        // shown as an error.
        mainLoading.setVisibility(View.GONE);
        toastMessageError(strFail);
    }

    @Override
    public void getQueryPubCouponSuccess(QueryPubCouponBean queryPubCouponBean) {
        publicLoading.setVisibility(View.GONE);
        // A null or empty coupon list only shows a message, and the panel is not opened.
        if (queryPubCouponBean.getOUTPUT().getList() == null || queryPubCouponBean.getOUTPUT().getList().isEmpty()) {
            toastMessageSuccess("暂无优惠券");
        } else {
            if (ifSelectCoupons) {
                ifSelectCoupons = false;
                queryCouponsAdapter = new QueryCouponsAdapter(SureOrderActivity.this, queryPubCouponBean.getOUTPUT().getList());
                // Registering this activity on the adapter is what routes a tapped coupon to
                // selectCoupon.
                queryCouponsAdapter.setSelectCouponsCheckInterface(this);
                listCoupons.setAdapter(queryCouponsAdapter);
                queryCouponsAdapter.notifyDataSetChanged();
                ifShowCoupons = true;
            } else {
                queryCouponsAdapter = new QueryCouponsAdapter(SureOrderActivity.this, queryPubCouponBean.getOUTPUT().getList());
                listCoupons.setAdapter(queryCouponsAdapter);
                queryCouponsAdapter.notifyDataSetChanged();
                queryCouponsAdapter.setSelectCouponsCheckInterface(this);
                publicLoading.setVisibility(View.GONE);
                // The panel slides in, and ifShowCoupons is set so that the back key closes it
                // first.
                relativeCoupons.setAnimation(animationConponsIn);
                relativeCoupons.startAnimation(animationConponsIn);
                relativeCoupons.setVisibility(View.VISIBLE);
                ifShowCoupons = true;
            }

        }
    }

    @Override
    public void getQueryPubCouponFail(String strFail) {
        publicLoading.setVisibility(View.GONE);
        toastMessageError(strFail);
    }

    private JSONObject jsonObjectMapSelectCoupons;
    private Map<String, String> mapSelectCoupons;
    private String coupon_id = "";

    @Override
    public void getSelectCouponSuccess(SelectCouponsBean selectCouponsBean) {
        // A successful choice closes the panel before the new amounts are shown.
        relativeCoupons.setAnimation(animationConponsOut);
        relativeCoupons.startAnimation(animationConponsOut);
        relativeCoupons.setVisibility(View.GONE);
        ifShowCoupons = false;

        // The pattern "#0.00" always gives two decimals and a leading zero, so 12.5 becomes
        // "12.50" and 0.3 becomes "0.30".
        DecimalFormat formatM = new DecimalFormat("#0.00");
        String newmoney = formatM.format(selectCouponsBean.getOUTPUT().getMap().getAmount());
        String free = formatM.format(selectCouponsBean.getOUTPUT().getMap().getDis_amount());
        NewMoney.setText("实付款：¥" + newmoney);
        // The formatted discounted amount becomes the pay_total later sent to the payment screen.
        postMoney = newmoney;
        freeMoney.setText("优惠金额：" + free + "元");
    }

    @Override
    public void getSelectCouponFail(String strFail) {
        // Clearing the stored id means a later submit sends no coupon, and the panel stays open
        // for another choice.
        coupon_id = "";
        toastMessageError(strFail);
    }

    @Override
    public void commitOrderSuccess(CommitOrderBean commitOrderBean) {
        publicLoading.setVisibility(View.GONE);
        // The payment screen gets the order id returned by the server, postMoney as the total, the
        // fixed trade type "2" and the server message; its result comes back under request 103.
        Intent intent = new Intent(SureOrderActivity.this, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", commitOrderBean.getOUTPUT().getList().getOrder_id());
        bundle.putString("pay_total", String.valueOf(postMoney));
        bundle.putString("trade_type", "2");
        bundle.putString("message", commitOrderBean.getOUTPUT().getMessage());
        intent.putExtras(bundle);
        startActivityForResult(intent, 103);
    }

    @Override
    public void commitOrderFail(String strFail) {
        // Hides the overlay shown when the order was submitted and shows the server error.
        publicLoading.setVisibility(View.GONE);
        toastMessageError(strFail);
    }


    /**
     * 选中优惠券
     *
     * @param uid
     */
    @Override
    public void selectCoupon(String coupon_id, String uid) {
        // Unlike the other handlers, this one checks the network before the login.
        if (!NetIsOK(SureOrderActivity.this)) {
            toastMessageWarn("当前网络不可用");
        } else {
            if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {//没登录
                goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
            } else {
                // The id is stored before the request is sent, so a later submit carries it unless
                // getSelectCouponFail clears it.
                this.coupon_id = coupon_id;
                mapSelectCoupons = new HashMap<>();
                mapSelectCoupons.put("_task", "P_chooseCoupon");
                mapSelectCoupons.put("login_id", getLOGIN_ID());
                mapSelectCoupons.put("coupon_id", coupon_id);
                mapSelectCoupons.put("order_id", ORDER_ID);
                mapSelectCoupons.put("uid", uid);
                jsonObjectMapSelectCoupons = new JSONObject(mapSelectCoupons);
                Log.i("uid----", coupon_id + "uid---" + uid + jsonObjectMapSelectCoupons.toString());
                // The _task, login_id, coupon_id, order_id and uid fields are sent Base64-encoded,
                // and the answer arrives in getSelectCouponSuccess or getSelectCouponFail.
                sureOrderPersenter.selectCoupon(base64.encode(jsonObjectMapSelectCoupons.toString()));

            }

        }

    }
}
