/*
 * Builds the account tab: a header that switches between a login prompt and the stored profile,
 * rows that open the order, coupon, bean, address, password, service, feedback and about screens,
 * and badges showing order counts per status. onCreateView inflates the layout once, and initView
 * binds the widgets, opens the token SharedPreferences and routes all clicks to onClick. onResume
 * then redraws the header from the stored login data. When the user is logged in, it clears the
 * badges and refetches them through getOrderNums and setMessageNum. Most rows check the login id
 * first and send a logged-out user to LoginActivity instead, while EventBus string events received
 * between onCreate and onDestroy refresh the header without waiting for onResume.
 */
package com.tormevik.wash.pub.fragment.mainFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseFragment;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.GoodsNumBean;
import com.tormevik.wash.pub.myInterface.ShowFragmentInterface;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.activity.AboutUsActivity;
import com.tormevik.wash.pub.view.activity.AddressListActivity;
import com.tormevik.wash.pub.view.activity.LoginActivity;
import com.tormevik.wash.pub.view.activity.ModifyPasswordActivity;
import com.tormevik.wash.pub.view.activity.MyBeansActivity;
import com.tormevik.wash.pub.view.activity.MyCouponsActivity;
import com.tormevik.wash.pub.view.activity.MyOrdersActivity;
import com.tormevik.wash.pub.view.activity.PersonalInformationActivity;
import com.tormevik.wash.pub.view.activity.PubWebViewActivity;
import com.tormevik.wash.pub.view.activity.SettingPWD;
import com.tormevik.wash.pub.view.activity.SuggestionFeedbackActivity;
import com.tormevik.wash.pub.widget.BcDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single listener serves every clickable view, and onClick tells them apart by view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view, inflated only once and then kept, so later onCreateView calls re-bind the same
     * widget tree through initView.
     */
    private View view;
    /**
     * Clickable rows; each one gets this fragment as its click listener, userImgRelative in
     * initView and the rest in initViewAction.
     */
    private RelativeLayout userImgRelative, moreOrder, waitPayGoods, waitGetGoods, waitSendGoods,
            waitEvaluate, afterSale, Ydou, YdouSetting, myCoupons, personalInformation, addressManager,
            modifyPassword, customerService, suggestionFeedback, aboutUs, exitLogin;
    private LinearLayout logingState,user_info_ll;
    private ImageView imgBack, user_head_img;
    /**
     * The five views ending in Num are order-count badges: setInitNum hides them all, and
     * setMessageNum shows only those whose count is not "0".
     */
    private TextView userLoginText, userLoginState, textTitleName, userInfo, user_acc, user_add, user_city, waitPayGoodsNum,
            waitGetGoodsNum,waitSendGoodsNum,waitEvaluateNum,afterSaleNum;
    /**
     * Set in initView by casting the host activity, so a host that does not implement
     * ShowFragmentInterface makes that cast throw ClassCastException.
     */
    private ShowFragmentInterface showFragmentInterface;

    /**
     * Editor of the token SharedPreferences opened in initView; the logout dialog writes through
     * it, so initView must run before exitLogin is clicked.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only on the first call reuses the same widgets when the fragment's view is
        // rebuilt, for example on return from the back stack; initView still runs every time to
        // re-find views and re-attach listeners.
        if (view == null) {
            view = inflater.inflate(R.layout.mine_fragment, container, false);
        }
        initView();
        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 必须调用的方法。
        // Registering here and unregistering in onDestroy keeps helloEventBus subscribed for the
        // whole fragment lifetime, including while its view is destroyed, so the handler works on
        // the kept view fields.
        EventBus.getDefault().register(this); // 为当前界面注册事件。
    }
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //头像框
            case R.id.userImgRelative:
                // A login id that is null or empty counts as logged out; the same test gates most
                // branches below and also drives onResume and initView.
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    // Logged-out users go to LoginActivity with the StrUtils.LOGINSTATE and
                    // StrUtils.LOGINNEED arguments, the same call used by every gated row.
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    // Request code 111 is shared by all three entries that open
                    // PersonalInformationActivity: this one, user_info_ll and personalInformation.
                    startActivityForResult(new Intent(getActivity(), PersonalInformationActivity.class), 111);
                }
                break;
//            登录文字
            case R.id.userLoginText:
                // No login check here, because userLoginText is visible only when logged out;
                // onResume and initView hide it otherwise.
                goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);

                break;
//            登录用户个人信息框
            case R.id.user_info_ll: //个人头像详情
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    startActivityForResult(new Intent(getActivity(), PersonalInformationActivity.class), 111);
                }
                break;
            case R.id.moreOrder:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    // The order rows differ only in the "viewPagerPos" string handed to
                    // MyOrdersActivity: moreOrder passes "0", then waitPayGoods "1", waitGetGoods
                    // "2", waitSendGoods "3", waitEvaluate "4" and afterSale "5".
                    goToActivity("viewPagerPos", "0", MyOrdersActivity.class);
                }
                break;
//            待付款
            case R.id.waitPayGoods:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    goToActivity("viewPagerPos", "1", MyOrdersActivity.class);
                }
                break;
//          待收货
            case R.id.waitGetGoods:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    goToActivity("viewPagerPos", "2", MyOrdersActivity.class);
                }
                break;
//          待发货
            case R.id.waitSendGoods:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    goToActivity("viewPagerPos", "3", MyOrdersActivity.class);
                }
                break;
//            待评价
            case R.id.waitEvaluate:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    goToActivity("viewPagerPos", "4", MyOrdersActivity.class);
                }
                break;
//          售后退款
            case R.id.afterSale:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    goToActivity("viewPagerPos", "5", MyOrdersActivity.class);
                }
                break;
//          我的Y豆
            case R.id.Ydou:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    // The bean list and the bean settings screen are started directly, with no
                    // extras.
                    startActivity(new Intent(getActivity(), MyBeansActivity.class));
                }
                break;
//          Y豆设置
            case R.id.Ydou_setting:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), SettingPWD.class));
                }
                break;
//         优惠券
            case R.id.myCoupons:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    // Coupons reuse the "viewPagerPos" key with "1"; this value is separate from
                    // the order-row values above.
                    goToActivity("viewPagerPos", "1", MyCouponsActivity.class);
                }
                break;
//          个人信息
            case R.id.personalInformation:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    startActivityForResult(new Intent(getActivity(), PersonalInformationActivity.class), 111);
                }
                break;
//         地址管理
            case R.id.addressManager:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), AddressListActivity.class);
                    Bundle mybundle = new Bundle();
                    // AddressListActivity receives "addressStr" set to "state" in its extras
                    // bundle.
                    mybundle.putString("addressStr", "state");
                    intent.putExtras(mybundle);
                    startActivity(intent);
                }
                break;
//          密码修改
            case R.id.modifyPassword:
                if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                    goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                } else {
                    goToActivity("", "", ModifyPasswordActivity.class);
                }
                break;
//          客户服务
            case R.id.customerService:
                // Customer service, feedback and about are the rows reachable without logging in.
                goToActivity("state", "customerService", PubWebViewActivity.class);
                break;
//          意见反馈
            case R.id.suggestionFeedback:
                goToActivity("", "", SuggestionFeedbackActivity.class);
                break;
//          关于我们
            case R.id.aboutUs:
                goToActivity("state", "aboutus", AboutUsActivity.class);
                break;
//           退出登录
            case R.id.exitLogin:
                // Logout is confirmed in a BcDialog, and nothing is cleared until the positive
                // button is pressed.
                final BcDialog.Builder builder = new BcDialog.Builder(getActivity());
                builder.setMessage("您确定要退出登录吗");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The keys are blanked to empty strings rather than removed; the login
                        // checks in this class treat an empty id the same as a missing one.
                        editor.putString(StrUtils.UID, "");
                        //清除登录标志ID
                        editor.putString(StrUtils.LOGINID, "");
                        editor.putString(StrUtils.ACCOUNT, "");
                        // commit writes synchronously, so the cleared values are stored before
                        // LoginActivity is started below.
                        editor.commit();
                        // The header text, avatar and badges are reset in place; user_info_ll is
                        // hidden by onResume when the fragment next resumes.
                        userLoginText.setText("登录/注册");
                        userLoginState.setText("未登录");
                        user_head_img.setImageResource(R.mipmap.about_uslogo);
                        goToActivity("", "", LoginActivity.class);
                        setInitNum();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

                break;
            //            后退按钮
            case R.id.imgBack:
                // imgBack is hidden in initView, so this branch runs only if that button is made
                // visible again.
                showFragmentInterface.showPosFragment(2);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges are hidden first so that counts from an earlier session or account never remain;
        // getOrderNums below re-shows only the non-zero ones once its response arrives.
        setInitNum();
        if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
            user_info_ll.setVisibility(View.GONE);
            userLoginText.setVisibility(View.VISIBLE);
            userLoginState.setText("未登录");
            user_head_img.setImageResource(R.mipmap.about_uslogo);
        } else {
            user_info_ll.setVisibility(View.VISIBLE);
            userLoginText.setVisibility(View.GONE);
            String url = getUserAVATAR();
            // Glide loads the stored avatar URL into the header; a failed load shows
            // R.mipmap.headmian here, while helloEventBus falls back to R.mipmap.about_uslogo.
            Glide.with(getActivity()).load(url).error(R.mipmap.headmian).into(user_head_img);
            userInfo.setText(getUserNikeName());
            user_acc.setText(getACCOUNT());
            user_add.setText(getUserDetailAddress());
            user_city.setText(getUserCity());
            userLoginState.setText("已登录");
            userLoginState.setText("已登录");
            // Counts are fetched only when logged in, so a logged-out user keeps all badges hidden
            // by setInitNum above.
            getOrderNums();
        }
    }

    /*
        *   初始化视图控件
        * */
    private void initView() {
        //初始化控件
        userImgRelative = (RelativeLayout) view.findViewById(R.id.userImgRelative);
        userImgRelative.setOnClickListener(this);
        user_head_img = (ImageView) view.findViewById(R.id.user_head_img);
        userInfo = (TextView) view.findViewById(R.id.userInfo);
        user_acc = (TextView) view.findViewById(R.id.user_acc);
        user_add = (TextView) view.findViewById(R.id.user_add);
        user_city = (TextView) view.findViewById(R.id.user_city);
        waitPayGoodsNum = (TextView) view.findViewById(R.id.waitPayGoodsNum);
        waitGetGoodsNum = (TextView) view.findViewById(R.id.waitGetGoodsNum);
        waitSendGoodsNum = (TextView) view.findViewById(R.id.waitSendGoodsNum);
        waitEvaluateNum = (TextView) view.findViewById(R.id.waitEvaluateNum);
        afterSaleNum = (TextView) view.findViewById(R.id.afterSaleNum);
        user_city = (TextView) view.findViewById(R.id.user_city);
        user_info_ll = (LinearLayout) view.findViewById(R.id.user_info_ll);
        user_info_ll.setOnClickListener(this);

        logingState = (LinearLayout) view.findViewById(R.id.logingState);
        userLoginText = (TextView) view.findViewById(R.id.userLoginText);
        userLoginState = (TextView) view.findViewById(R.id.userLoginState);
        // Only visibility and the status text are set here; the profile texts and avatar are
        // filled by onResume, which runs after onCreateView.
        if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
            user_info_ll.setVisibility(View.GONE);
            userLoginText.setVisibility(View.VISIBLE);
            userLoginState.setText("未登录");
            user_head_img.setImageResource(R.mipmap.about_uslogo);
        } else {
            user_info_ll.setVisibility(View.VISIBLE);
            userLoginText.setVisibility(View.GONE);
            userLoginState.setText("已登录");
        }
        userLoginText.setOnClickListener(this);
        moreOrder = (RelativeLayout) view.findViewById(R.id.moreOrder);
        waitPayGoods = (RelativeLayout) view.findViewById(R.id.waitPayGoods);
        waitGetGoods = (RelativeLayout) view.findViewById(R.id.waitGetGoods);
        waitSendGoods = (RelativeLayout) view.findViewById(R.id.waitSendGoods);
        waitEvaluate = (RelativeLayout) view.findViewById(R.id.waitEvaluate);
        afterSale = (RelativeLayout) view.findViewById(R.id.afterSale);
        Ydou = (RelativeLayout) view.findViewById(R.id.Ydou);
        YdouSetting = (RelativeLayout) view.findViewById(R.id.Ydou_setting);
        myCoupons = (RelativeLayout) view.findViewById(R.id.myCoupons);
        personalInformation = (RelativeLayout) view.findViewById(R.id.personalInformation);
        addressManager = (RelativeLayout) view.findViewById(R.id.addressManager);
        modifyPassword = (RelativeLayout) view.findViewById(R.id.modifyPassword);
        customerService = (RelativeLayout) view.findViewById(R.id.customerService);
        suggestionFeedback = (RelativeLayout) view.findViewById(R.id.suggestionFeedback);
        aboutUs = (RelativeLayout) view.findViewById(R.id.aboutUs);
        exitLogin = (RelativeLayout) view.findViewById(R.id.exitLogin);
        //返回上一层接口
        showFragmentInterface = (ShowFragmentInterface) getActivity();
        textTitleName = (TextView) view.findViewById(R.id.textTitleName);
        textTitleName.setText("我的");
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.GONE);
        //获取保存用户登录token的本地存储文件
        StrUtils.spUserToken = getActivity().getSharedPreferences(StrUtils.USERTOKENID, Context.MODE_PRIVATE);
        editor = StrUtils.spUserToken.edit();

        // Listeners for the remaining rows are attached only after all of them have been found
        // above.
        initViewAction();
    }

    //    初始化视图的点击事件
    private void initViewAction() {
        moreOrder.setOnClickListener(this);
        waitPayGoods.setOnClickListener(this);
        waitGetGoods.setOnClickListener(this);
        waitSendGoods.setOnClickListener(this);
        waitEvaluate.setOnClickListener(this);
        afterSale.setOnClickListener(this);

        Ydou.setOnClickListener(this);
        YdouSetting.setOnClickListener(this);

        myCoupons.setOnClickListener(this);
        personalInformation.setOnClickListener(this);
        addressManager.setOnClickListener(this);
        modifyPassword.setOnClickListener(this);

        customerService.setOnClickListener(this);
        suggestionFeedback.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        exitLogin.setOnClickListener(this);

//返回键
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this); //销毁界面的时候要移除注册。
    }

    /**
     * Runs on the main thread because it touches views. Subscribing to String means every String
     * posted to the default EventBus arrives here, but only two values cause any change.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)  // 订阅字符串事件。
    public void helloEventBus(String lable) {
        // "userInfomation" shows the full logged-in header from the stored profile, the same
        // fields onResume fills, but it does not refetch order counts.
        if (lable.equals("userInfomation")) {
            user_info_ll.setVisibility(View.VISIBLE);
            userLoginText.setVisibility(View.GONE);

            Log.i("imgsss---", getUserAVATAR() + "----");
            Glide.with(getActivity()).load(getUserAVATAR()).error(R.mipmap.about_uslogo).into(user_head_img);
            userInfo.setText(getUserNikeName());
            user_acc.setText(getACCOUNT());
            user_add.setText(getUserDetailAddress());
            user_city.setText(getUserCity());
            userLoginState.setText("已登录");
        } else if (lable.equals("userImg")) {
            // "userImg" reloads only the avatar and leaves the text fields as they are.
            Glide.with(getActivity()).load(getUserAVATAR()).error(R.mipmap.about_uslogo).into(user_head_img);
        }
    }

    /*
    * 获取订单各个状态下的数量
    * */
    private void getOrderNums() {
        // The request is a flat map: _task names the server operation and login_id identifies the
        // user. It is turned into JSON text and passed through YbdBase64.encode as the single
        // argument of baseGetData.
        Map<String, String> mapOrderNums = new HashMap<>();
        mapOrderNums.put("_task", "P_getOrderNumByStatus");
        mapOrderNums.put("login_id", getLOGIN_ID());

        // Only whether the id is null is logged; a present id is masked as ***.
        Log.i("====", "login_id=====" + (getLOGIN_ID() == null ? "null" : "***"));
        JSONObject jsonObject = new JSONObject(mapOrderNums);
        Call<String> call = ExpressApplication.apiService.baseGetData(YbdBase64.encode(jsonObject.toString()));
        // enqueue runs the call asynchronously, and with Retrofit on Android the callbacks arrive
        // on the main thread, which the badge updates require.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // All four checks must pass: an HTTP success, no error body, a body present, and a
                // status code equal to StrUtils.reponseCode. Anything else shows the generic
                // failure toast.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    Log.i("====", "response.body()=====" + YbdBase64.decode(response.body()));
                    // The body goes through YbdBase64.decode before Gson maps it to GoodsNumBean;
                    // it is decoded a second time for the log line above.
                    GoodsNumBean gn = gson.fromJson(YbdBase64.decode(response.body()), GoodsNumBean.class);
                    //状态码
                    if (gn.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        setMessageNum(gn);
                    } else {
                        toastMessageError(gn.getRESP_MSG());
                    }
                } else {
                    toastMessageError("获取数据失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failures and exceptions raised by the call end here, with the same
                // message as a rejected response.
                toastMessageError("获取数据失败");
            }
        });

    }

    /**
     * This method only ever makes badges visible, so it relies on setInitNum having hidden them
     * first. Each count is a string from the OUTPUT map: ANOMALY feeds afterSaleNum, UNPAID
     * waitPayGoodsNum, UNPICKUP waitGetGoodsNum, UNRECEIVE waitSendGoodsNum and UNEVALUATE
     * waitEvaluateNum.
     */
    void setMessageNum(GoodsNumBean gn) {
        if (!"0".equals(gn.getOUTPUT().getMap().getANOMALY())) {
            afterSaleNum.setText(gn.getOUTPUT().getMap().getANOMALY());
            afterSaleNum.setVisibility(View.VISIBLE);
        }
        // Example: UNPAID "3" makes waitPayGoodsNum read 3 and appear, while "0" leaves it hidden.
        // The comparison is on text, so "00" would still show a badge.
        if (!"0".equals(gn.getOUTPUT().getMap().getUNPAID())) {
            waitPayGoodsNum.setText(gn.getOUTPUT().getMap().getUNPAID());
            waitPayGoodsNum.setVisibility(View.VISIBLE);
        }
        if (!"0".equals(gn.getOUTPUT().getMap().getUNPICKUP())) {
            waitGetGoodsNum.setText(gn.getOUTPUT().getMap().getUNPICKUP());
            waitGetGoodsNum.setVisibility(View.VISIBLE);
        }
        if (!"0".equals(gn.getOUTPUT().getMap().getUNRECEIVE())) {
            waitSendGoodsNum.setText(gn.getOUTPUT().getMap().getUNRECEIVE());
            waitSendGoodsNum.setVisibility(View.VISIBLE);
        }
        if (!"0".equals(gn.getOUTPUT().getMap().getUNEVALUATE())) {
            waitEvaluateNum.setText(gn.getOUTPUT().getMap().getUNEVALUATE());
            waitEvaluateNum.setVisibility(View.VISIBLE);
        }
    }

    //初始设置
    void setInitNum() {
        // Hides all five badges; it is called from onResume before each refetch and after logout,
        // so no count carries over to a different user.
        afterSaleNum.setVisibility(View.GONE);
        waitPayGoodsNum.setVisibility(View.GONE);
        waitGetGoodsNum.setVisibility(View.GONE);
        waitSendGoodsNum.setVisibility(View.GONE);
        waitEvaluateNum.setVisibility(View.GONE);
    }
}
