/*
 * Form for adding a delivery address: contact name, phone, a city chosen from a bottom popup,
 * street detail and a default-address toggle. Submitting runs the field checks in a fixed order
 * and stops at the first failure. When every check passes, it builds a key map, turns it into
 * JSON, Base64-encodes it and posts it through the presenter while the button shows its loading
 * state. The presenter answers through the AddAddressView callbacks, which end the button
 * animation, report errors or send the user to login. finishActivity hands result code 4 back to
 * the caller.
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

public class AddCollectionGoodsAddressActivity extends BaseActivity implements
        View.OnClickListener, AddAddressView, LoadingFinishInterface {
    private RelativeLayout relativeAddress;
    private TextView addressCity;
    private EditText userName, userTel, addressDetail;
    private ImageView addressState;
    private LoadingButton btnOk;
    /**
     * Code of the chosen city, sent as the city field. It stays empty until the popup callback
     * sets it.
     */
    private String cityCode = "";
    private String selectCity = "";

    /**
     * Default-address toggle. strAddressState mirrors it as the string 0 or 1 that the request
     * sends.
     */
    private boolean ifSetDefaultAddress = false;
    private String strAddressState = "0";
    private AddAddressPersenter addAddressPersenter;
    private CommonPopupWindow selectCityPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.add_collectiongoods_address);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        userName = (EditText) findViewById(R.id.userName);
        userTel = (EditText) findViewById(R.id.userTel);
        addressCity = (TextView) findViewById(R.id.addressCity);
        addressDetail = (EditText) findViewById(R.id.addressDetail);
        addressState = (ImageView) findViewById(R.id.addressState);
        // Aligns the icon and the string with the toggle's starting value. That value is false
        // here, so the form opens unselected with 0.
        if (ifSetDefaultAddress) {
            addressState.setBackgroundResource(R.mipmap.btn_selected_on);
            strAddressState = "1";
        } else {
            addressState.setBackgroundResource(R.mipmap.btn_selected_off);
            strAddressState = "0";
        }
        addressState.setOnClickListener(this);
        btnOk = (LoadingButton) findViewById(R.id.btnOk);
        relativeAddress = (RelativeLayout) findViewById(R.id.relativeAddress);
        relativeAddress.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        setBtnBack();
        setTextTitleName("新增地址");
        addAddressPersenter = new AddAddressPersenterImpl(this);
    }

    @Override
    protected void getJsonData() {
        // mapKey and jsonObjectPost are inherited fields. The map is rebuilt on each submit, so
        // every post carries the current field values, and the encoded JSON goes to
        // postAddAddress.
        mapKey = new HashMap<>();
        mapKey.put("_task", "P_addAddress");
        mapKey.put("name", userName.getText().toString());
        mapKey.put("login_id", getLOGIN_ID());
        mapKey.put("phone", userTel.getText().toString());
        mapKey.put("city", cityCode);
        mapKey.put("street_name", addressDetail.getText().toString());
        mapKey.put("DEFAULT_ADDRESS", strAddressState);
        jsonObjectPost = new JSONObject(mapKey);
        addAddressPersenter.postAddAddress(YbdBase64.encode(jsonObjectPost.toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeAddress:
                selectCityPopupWindow = new CommonPopupWindow(AddCollectionGoodsAddressActivity.this, HMCommon.SelectedCityArea);
                selectCityPopupWindow.showAsBottom(R.id.parentLinearLayout);
                // A pick sets both the code sent to the server and the label that the submit check
                // reads. On a JSONException the error is only printed: if code is present but
                // value is missing, cityCode changes while the label keeps its old text.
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
            case R.id.addressState://是否设置为默认地址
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
                // Each check only runs when the earlier ones pass. For example, a 7-digit phone
                // passes the empty check and then fails the length check, so the format check and
                // network test never run.
                if (userName.getText() == null || userName.getText().toString().isEmpty()) {
                    this.toastMessageWarn("请填写收件人");
                } else if (userTel.getText() == null || userTel.getText().toString().isEmpty()) {
                    this.toastMessageWarn("请填写联系电话");
                } else if (userTel.getText().toString().length() != 11) {
                    this.toastMessageWarn("联系电话位数有误");
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(userTel.getText().toString())) {
                    toastMessageWarn("请填写真实有效的联系电话");
                } else if (addressCity.getText() == null || addressCity.getText().toString().isEmpty()) {
                    this.toastMessageWarn("请选择所在地区");
                } else if (addressDetail.getText() == null || addressDetail.getText().toString().isEmpty()) {
                    this.toastMessageWarn("请填写详细地址");
                } else if (!NetIsOK(this)) {
                    toastMessageWarn("当前网络不可用");
                } else {
                    // The request is issued before the loading animation starts; addAddressSuccess
                    // or addAddressSuccessFail later ends the animation.
                    getJsonData();
                    btnOk.startLoading();
                }
                break;
        }
    }

    @Override
    public void needReLogin() {
        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
    }

    @Override
    public void addAddressSuccess(AddCollectionGoodsBean addCollectionGoodsBean) {
        btnOk.loadingSuccessful();
    }

    @Override
    public void addAddressSuccessFail(String strFail) {
        // Shows the presenter's failure text, then switches the button from loading to its failed
        // state.
        toastMessageError(strFail);
        btnOk.loadingFailed();
    }

    @Override
    public void finishActivity() {
        // Returns result code 4 to the caller with an empty intent, so no data about the new
        // address goes back.
        Intent intent = new Intent();
        setResult(4, intent);
        finish();
    }
}
