/*
 * Lists the signed-in user's addresses and hands one back to the caller, either as a management
 * screen or as a picker. Each request is a JSON map holding a _task name and login_id. The map is
 * Base64-encoded and sent through the presenter, which answers through the AddressView callbacks
 * below. Those callbacks switch between the loading, list and no-data views. The adapter reports
 * delete, set-default, edit and selection taps back here. The back paths set result code 4 with
 * addr_id, name, phone and detailAddress extras copied from the fields, so those fields decide
 * what the caller receives.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.AddressAdapter;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.AddressDeleteBean;
import com.tormevik.wash.pub.bean.AddresssBean;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.presenter.AddressPersenter;
import com.tormevik.wash.pub.presenterImpl.AddressPersenterImpl;
import com.tormevik.wash.pub.view.Iview.AddressView;
import com.tormevik.wash.pub.widget.BcDialog;
import com.tormevik.wash.pub.widget.ListViewCompat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 地址管理页面 / 选择地址页面
 */

public class AddressListActivity extends BaseActivity implements AddressView, AddressAdapter.DeleteAddressInterface, View.OnClickListener {

    private String addressStr;
    private RelativeLayout addAddress ;//添加地址按钮
    private LinearLayout publicNoData;
    private ListViewCompat listView;//自定义的ListView
    private RelativeLayout public_main_loading;
    private JSONObject jsonObjectDelete;
    private JSONObject jsonObjectDefault;
    private AddressAdapter addressAdapter;
    private AddressPersenter addressPersenter;
    private Map<String, String> setDefaultMap;
    private Map<String, String> mapDelete;
    private RelativeLayout relativeBack;
    /**
     * The address that is handed back. It is filled from the default row on each list load or from
     * a tapped row through bunddleSelectAddressData, and stays null when neither applies.
     */
    private String addr_id;
    private String name;
    private String phone;
    private String detailAddress;
    private CheckBox selectCheckBox;
    /**
     * Set when a set-default request succeeds, so that the next successful list load returns that
     * address and closes the screen.
     */
    private boolean setDefortState=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_list);
        //初始化 persenter 对象
        addressPersenter = new AddressPersenterImpl(this);
        initView();
    }

    @Override
    protected void initView() {
        addAddress = (RelativeLayout) findViewById(R.id.addAddress);
        publicNoData = (LinearLayout) findViewById(R.id.noData);
        listView = (ListViewCompat) findViewById(R.id.listView);
        public_main_loading = (RelativeLayout) findViewById(R.id.public_main_loading);
        relativeBack = (RelativeLayout) findViewById(R.id.relativeBack);
        relativeBack.setOnClickListener(this);
        addAddress.setOnClickListener(this);

        publicNoData.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        public_main_loading.setVisibility(View.GONE);

        // Runs before any data arrives, so the result it sets carries null extras until a later
        // setResult replaces it.
        setBtnBack();
        // An addressStr extra marks the management screen; without it the page is titled as a
        // picker.
        if (getIntent() != null && getIntent().getStringExtra("addressStr") != null) {
            setTextTitleName("地址管理");
        } else {
            setTextTitleName("选择地址");
        }

        getJsonData();
    }
    @Override
    public void setBtnBack() {
        Intent intent=new Intent();
        intent.putExtra("addr_id",addr_id);
        intent.putExtra("name",name);
        intent.putExtra("phone",phone);
        intent.putExtra("detailAddress",detailAddress);
        setResult(4,intent);
        super.setBtnBack();
    }

    @Override
    protected void getJsonData() {
        if (NetIsOK(AddressListActivity.this)) {
            // The request is kept in jsonObjectPost, which the delete, set-default and add/edit
            // refresh paths resend unchanged.
            mapKey = new HashMap<String, String>();
            mapKey.put("_task", "P_findAllAddress");
            mapKey.put("login_id", getLOGIN_ID());
            jsonObjectPost = new JSONObject(mapKey);
            addressPersenter.postAddress(base64.encode(jsonObjectPost.toString()));
            public_main_loading.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            toastMessageWarn("当前网络不可用");
            public_main_loading.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * 返回信息为登录失效，判断为需要重新登录状态
     */
    @Override
    public void needReLogin() {
        // Finishing first removes this screen from the back stack before the login page is opened.
        finish();
        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
    }

    /**
     * 显示地址信息
     *
     * @param addresssBean
     */
    @Override
    public void getAddressDataSuccess(AddresssBean addresssBean) {
        // The list as it is now decides what is handed back: a deleted address is not.
        addr_id = name = phone = detailAddress = null;
        // A null or empty list goes to the no-data branch.
        if (addresssBean.getOUTPUT().getAddressList()!=null&& !addresssBean.getOUTPUT().getAddressList().isEmpty()) {
            publicNoData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            public_main_loading.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on every load, so refreshed data replaces the old rows
            // entirely rather than merging with them.
            addressAdapter = new AddressAdapter(this, addresssBean.getOUTPUT().getAddressList());
            listView.setAdapter(addressAdapter);
            addressAdapter.setDeleteAddressInterface(this); // 设置dapter中删除按钮回调点击
            addressAdapter.notifyDataSetChanged();
            // Scans every row for DEFAULT_ADDRESS "1". If several rows match, the last one wins;
            // if none match, the fields stay null from the reset above. Example: for rows A, B and
            // C with only B marked, the fields get B's id, name and phone, plus CITY and
            // STREET_NAME joined with no separator.
            for (int i = 0; i <addresssBean.getOUTPUT().getAddressList().size() ; i++) {
                if(addresssBean.getOUTPUT().getAddressList().get(i).getDEFAULT_ADDRESS().equals("1")){//默认地址
                    name=addresssBean.getOUTPUT().getAddressList().get(i).getNAME();
                    phone=addresssBean.getOUTPUT().getAddressList().get(i).getPHONE();
                    addr_id=addresssBean.getOUTPUT().getAddressList().get(i).getADDR_ID();
                    detailAddress=addresssBean.getOUTPUT().getAddressList().get(i).getCITY()+addresssBean.getOUTPUT().getAddressList().get(i).getSTREET_NAME();
                }
            }

            // After a set-default success, the refreshed default is returned at once and the
            // screen closes, so the caller gets the newly chosen address.
            if(setDefortState){
                setDefortState=false;
                Intent intent=new Intent();
                intent.putExtra("addr_id",addr_id);
                intent.putExtra("name",name);
                intent.putExtra("phone",phone);
                intent.putExtra("detailAddress",detailAddress);
                setResult(4,intent);
                finish();
            }

        } else {
            //没有数据 在这里处理
            publicNoData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            public_main_loading.setVisibility(View.GONE);
        }
    }

    /**
     * 获取地址信息失败信息
     *
     * @param strFail
     */
    @Override
    public void getAddressDataFail(String strFail) {
        // A failed load shows the no-data view instead of keeping the previous list on screen.
        public_main_loading.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        publicNoData.setVisibility(View.VISIBLE);
        toastMessageError(strFail);
    }

    /**
     * 地址删除成功返回信息 请求数据刷新页面
     *
     * @param deleteAddressBean
     */
    @Override
    public void deleteAddressSuccess(AddressDeleteBean deleteAddressBean) {
        // 发送post请求获取地址信息
        addressPersenter.postAddress(base64.encode(jsonObjectPost.toString()));
    }

    /**
     * 地址删除失败回调函数
     *
     * @param strFail
     */
    @Override
    public void deleteAddressFail(String strFail) {
        toastMessageError(strFail);
    }

    /**
     * 设置默认地址成功请求刷新数据
     *
     * @param baseBean
     */
    @Override
    public void setDefuoutAddressSuccess(BaseBean baseBean) {
        // Must be set before the refresh is sent, since getAddressDataSuccess reads it when the
        // reply arrives.
        setDefortState=true;
        // 请求刷新数据
        addressPersenter.postAddress(base64.encode(jsonObjectPost.toString()));
    }

    @Override
    public void setDefuoutAddressFail(String strFail) {
        public_main_loading.setVisibility(View.GONE);
        // Reverts the checkbox that the adapter passed to setDefaultAddress, since the default was
        // not changed.
        selectCheckBox.setChecked(false);
        toastMessageError(strFail);
    }

    /**
     * 删除地址的点击事件
     *
     * @param addr_id
     */
    @Override
    public void onDeleteAddress(final String addr_id) {
        // Nothing is sent until the user confirms. The request uses the tapped row's id, which is
        // final so the listener can capture it, and on success deleteAddressSuccess reloads the
        // list.
        BcDialog.Builder builder = new BcDialog.Builder(this);
        builder.setMessage("您确定要删除此地址吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 判断网络状态
                if (NetIsOK(AddressListActivity.this)) {
                    // 判断是否登录
                    if (getLOGIN_ID() != null && !getLOGIN_ID().isEmpty()) {
                        // 地址id赋值
                        mapDelete = new HashMap<String, String>();
                        mapDelete.put("_task", "P_deleteAddress");
                        mapDelete.put("addr_id", addr_id);
                        mapDelete.put("login_id", getLOGIN_ID());
                        jsonObjectDelete = new JSONObject(mapDelete);
                        // 传递给persenter
                        addressPersenter.deleteAddress(base64.encode(jsonObjectDelete.toString()));

                    } else {
                        // Unlike the set-default path, this screen stays open when login is
                        // required.
                        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                    }
                } else {
                    toastMessageError("当前网络不可用");
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 设置默认地址的点击事件
     *
     * @param addr_id
     */
    @Override
    public void setDefaultAddress(String addr_id, CheckBox imgViewCheckBox) {
        if (NetIsOK(AddressListActivity.this)) {
            // 判断是否登录
            if (getLOGIN_ID() != null && !getLOGIN_ID().isEmpty()) {
                // Stored only once a request is really sent, so that setDefuoutAddressFail can
                // undo this checkbox.
                selectCheckBox=imgViewCheckBox;
                setDefaultMap = new HashMap<String, String>();
                setDefaultMap.put("_task", "P_updateDefaultAddress");
                setDefaultMap.put("addr_id", addr_id);
                setDefaultMap.put("login_id", getLOGIN_ID());
                jsonObjectDefault = new JSONObject(setDefaultMap);
                addressPersenter.setDefaultAddress(base64.encode(jsonObjectDefault.toString()));
            } else {
                finish();
                goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
            }
        } else {
            toastMessageError("当前网络不可用");
        }
    }

    @Override
    public void bunddleSelectAddressData(String addr_id, String name, String phone,String detailAddress) {
        // Records the row the user picked so that leaving the screen returns it; no request is
        // made.
        this.addr_id=addr_id;
        this.name=name;
        this.phone=phone;
        this.detailAddress=detailAddress;

    }

    /**
     * 修改地址
     *
     * @param phone
     * @param name
     * @param cityName
     * @param cityCode
     * @param street_name
     */
    @Override
    public void modifyAddress(String phone, String name, String cityName, String cityCode, String street_name,String ADDR_ID,String state) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("name", name);
        bundle.putString("ADDR_ID", ADDR_ID);
        bundle.putString("cityName", cityName);
        bundle.putString("cityCode", cityCode);
        bundle.putString("street_name", street_name);
        bundle.putString("state", state);
        // Uses request code 1, the same as adding an address, so onActivityResult reloads the list
        // after either one when the editor returns result 4.
        Intent intent = new Intent(AddressListActivity.this, ModifyAddressActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addAddress:
                startActivityForResult(new Intent(AddressListActivity.this,AddCollectionGoodsAddressActivity.class)
                        , 1);
                break;
            case R.id.relativeBack:
                // Gives the same result as the hardware back key in onKeyDown.
                Intent intent=new Intent();
                intent.putExtra("addr_id",addr_id);
                intent.putExtra("name",name);
                intent.putExtra("phone",phone);
                intent.putExtra("detailAddress",detailAddress);
                setResult(4,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result 4 triggers a reload; any other result leaves the list as
        // it is.
        if (requestCode == 1) {//添加地址回调
            if (resultCode == 4) {
                // 刷新地址列表
                addressPersenter.postAddress(base64.encode(jsonObjectPost.toString()));
                public_main_loading.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of back is handled and consumed, returning the current selection
        // with code 4. All other keys go to the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
            Intent intent=new Intent();
            intent.putExtra("addr_id",addr_id);
            intent.putExtra("name",name);
            intent.putExtra("phone",phone);
            intent.putExtra("detailAddress",detailAddress);
            setResult(4,intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
