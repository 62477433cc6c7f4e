/*
 * Edits an existing address. initView fills the form from intent extras: name, phone, city name
 * and code, street, address id and the default flag. onClick lets the user pick a new area from a
 * popup, toggle the default flag, or submit. On submit the fields are checked in order, then
 * getJsonData builds a P_updateAddress request from the live form, cityCode and strAddressState,
 * passes it through YbdBase64.encode and hands it to AddAddressPersenterImpl. The AddAddressView
 * callbacks put the LoadingButton into its success or failed state, and finishActivity returns
 * result code 4 and closes the screen.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.dx.dxloadingbutton.libbtn.LoadingFinishInterface;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.AddCollectionGoodsBean;
import com.tormevik.wash.pub.h5.HMCommon;
import com.tormevik.wash.pub.h5.pop.CommonPopupWindow;
import com.tormevik.wash.pub.presenter.AddAddressPersenter;
import com.tormevik.wash.pub.presenterImpl.AddAddressPersenterImpl;
import com.tormevik.wash.pub.tools.PhoneFormatCheckUtils;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.Iview.AddAddressView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyAddressActivity extends BaseActivity implements View.OnClickListener, AddAddressView, LoadingFinishInterface {
    private ImageView addressState;
    private TextView   addressCity;
    private EditText userName, userTel, addressDetail;
    private LoadingButton btnOk;

    private RelativeLayout relativeAddress;
    /**
     * Only fills the area label at start; the request sends cityCode, not this name.
     */
    private String cityName = "";//城市地名
    /**
     * Label of the area picked in the popup; it is shown on screen but never sent.
     */
    private String selectCity = "";//选中的城市
    private CommonPopupWindow selectCityPopupWindow;

    private String name;//用户名
    private AddAddressPersenter addAddressPersenter;
    private String phone;//手机号码
    private String state;//是否为默认0。不是，1是
    /**
     * Starts as the intent's code and is replaced only when the popup returns a choice; it is sent
     * as "city".
     */
    private String cityCode;//城市码
    private String street_name;//详细
    /**
     * Identifies which address is updated; it is taken from the intent unchanged and sent as
     * "addr_id".
     */
    private String ADDR_ID;//地址ID

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initView runs after both, so the
        // findViewById calls in initView find the layout's views.
        setContentView(R.layout.modify_address);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        // The caller must pass a "state" extra; "1" marks the default address and any other value
        // is treated as not default.
        state = getIntent().getStringExtra("state");
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        cityName = getIntent().getStringExtra("cityName");
        cityCode = getIntent().getStringExtra("cityCode");
        street_name = getIntent().getStringExtra("street_name");
        ADDR_ID = getIntent().getStringExtra("ADDR_ID");
        userName = (EditText) findViewById(R.id.userName);
        userTel = (EditText) findViewById(R.id.userTel);
        addressCity = (TextView) findViewById(R.id.addressCity);
        addressDetail = (EditText) findViewById(R.id.addressDetail);
        addressState = (ImageView) findViewById(R.id.addressState);
        userName.setText(name);
        userTel.setText(phone);
        addressCity.setText(cityName);
        addressDetail.setText(street_name);
        // Sets the icon, string and boolean together, so the toggle in onClick starts from the
        // flag the caller passed.
        if(state.equals("1")){
            addressState.setBackgroundResource(R.mipmap.btn_selected_on);
            strAddressState="1";
            ifSetDefaultAddress = true;
        }else{
            addressState.setBackgroundResource(R.mipmap.btn_selected_off);
            strAddressState="0";
            ifSetDefaultAddress = false;
        };
        addressState.setOnClickListener(this);
        btnOk = (LoadingButton) findViewById(R.id.btnOk);
        relativeAddress = (RelativeLayout) findViewById(R.id.relativeAddress);
        relativeAddress.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        setBtnBack();
        setTextTitleName("修改地址");

        // The presenter is created last; nothing can be submitted before a click, so it always
        // exists by then.
        addAddressPersenter = new AddAddressPersenterImpl(this);
    }

    /**
     * These two stay in step ("1" with true, "0" with false). Field initializers run at
     * construction, before onCreate, so the values set in initView are not overwritten even though
     * they are declared below it.
     */
    private String strAddressState = "0";//是否设置为默认地址
    private boolean ifSetDefaultAddress = false;

    @Override
    protected void getJsonData() {
        // A new map is built on each submit. Name, phone and street are read from the EditTexts
        // rather than the intent copies, so the user's edits are what gets sent.
        mapKey = new HashMap<>();
        mapKey.put("_task", "P_updateAddress");
        mapKey.put("addr_id", ADDR_ID);
        mapKey.put("name", userName.getText().toString());
        mapKey.put("phone", userTel.getText().toString());
        mapKey.put("city", cityCode);
        mapKey.put("street_name", addressDetail.getText().toString());
        mapKey.put("login_id", getLOGIN_ID());
        mapKey.put("DEFAULT_ADDRESS", strAddressState);
        jsonObjectPost = new JSONObject(mapKey);
        // The JSON text is passed through YbdBase64.encode before the presenter gets it.
        addAddressPersenter.postAddAddress(YbdBase64.encode(jsonObjectPost.toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeAddress:
                // A new popup is made on each tap. Its callback replaces cityCode and the label;
                // getString throws on a missing key, and the exception is only printed.
                selectCityPopupWindow = new CommonPopupWindow(this, HMCommon.SelectedCityArea);
                selectCityPopupWindow.showAsBottom(R.id.parentLinearLayout);
                selectCityPopupWindow.setOnBackListener(new CommonPopupWindow.CallCommonDataListetner() {
                    @Override
                    public void CallDataInfo(JSONObject jsonObject) {
                        try {
                            cityCode = jsonObject.getString("code");
                            selectCity = jsonObject.getString("value");
                            addressCity.setText(selectCity);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.addressState:
                // Each tap flips the default flag and keeps the icon and the sent string matching
                // it.
                if (ifSetDefaultAddress) {
                    ifSetDefaultAddress = false;
                    strAddressState = "0";
                    addressState.setBackgroundResource(R.mipmap.btn_selected_off);
                } else {
                    ifSetDefaultAddress = true;
                    addressState.setBackgroundResource(R.mipmap.btn_selected_on);
                    strAddressState = "1";
                }
                break;
            case R.id.btnOk:
                // Checks run in order: recipient, phone present, exactly 11 characters, phone
                // format, area, street, network. The first failure toasts and stops. For example,
                // a 10-digit phone stops at the length warning and never reaches
                // isChinaPhoneLegal.
                if (userName.getText() != null && !userName.getText().toString().isEmpty()) {
                    if (userTel.getText() != null && !userTel.getText().toString().isEmpty()) {
                        if (userTel.getText().toString().length() != 11) {
                            toastMessageWarn("联系电话位数有误");
                            break;
                        }
                        if (!PhoneFormatCheckUtils.isChinaPhoneLegal(userTel.getText().toString())) {
                            toastMessageWarn("请填写真实有效的联系电话");
                            break;
                        }
                        // This checks the label text, which is pre-filled from cityName, so an
                        // existing address passes without the popup being opened again.
                        if (addressCity.getText() != null && !addressCity.getText().toString().isEmpty()) {
                            if (addressDetail.getText() != null && !addressDetail.getText().toString().isEmpty()) {
                                if (!NetIsOK(this)) {
                                    toastMessageWarn("当前网络不可用");
                                    break;
                                }
                                // The request is sent first and the button's loading animation
                                // starts after it.
                                getJsonData();
                                btnOk.startLoading();
                            } else {
                                toastMessageWarn("请填写详细地址");
                            }
                        } else {
                            toastMessageWarn("请选择所在地区");
                        }
                    } else {
                        toastMessageWarn("请填写联系电话");
                    }
                } else {
                    toastMessageWarn("请填写收件人");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void needReLogin() {
        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
    }

    @Override
    public void addAddressSuccess(AddCollectionGoodsBean addCollectionGoodsBean) {
        // Success only moves the button to its success state; setting the result and closing are
        // done in finishActivity.
        btnOk.loadingSuccessful();
    }

    @Override
    public void addAddressSuccessFail(String strFail) {
        toastMessageError(strFail);
        // On failure the server message is shown and the button leaves its loading state, so the
        // user can submit again.
        btnOk.loadingFailed();
    }

    @Override
    public void finishActivity() {
        Intent intent = new Intent();
        // Result code 4 with an empty intent; the caller gets no data back.
        setResult(4, intent);
        finish();
    }
}
