/*
 * Lets the user pick the shop for their wash order from a pull-to-refresh list. getJsonData sends
 * a p_queryShopList request through ShopHomePersenterImpl with the login id, IMEI and the selected
 * goods ids. The presenter answers through the ShopHomeView callbacks; the first result builds the
 * adapter and pre-checks the row matching the incoming shopId. Checking a row posts
 * p_updateWashShop, and on success the activity returns result code 101 and closes. The flags
 * ifFirstGetData, ifRefreshData and ifLoadMoreData, along with mapKey, jsonObjectPost and
 * publicLoading, are not declared here, and the flags decide which branch a list reply takes.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.ShopHomeAdapter;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.ModifyShopHomeBean;
import com.tormevik.wash.pub.bean.ShopHomeBean;
import com.tormevik.wash.pub.info.ShopHomeInfo;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;
import com.tormevik.wash.pub.presenter.ShopHomePersenter;
import com.tormevik.wash.pub.presenterImpl.ShopHomePersenterImpl;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.Iview.ShopHomeView;
import com.tormevik.wash.pub.widget.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopHomeActivity extends BaseActivity implements View.OnClickListener, ShopHomeView, XListView.IXListViewListener, ShopHomeAdapter.CheckBoxInterface, NeedReLoginInterface {
    private XListView listview;
    private JSONObject jsonObjectModify;
    private List<ShopHomeInfo> shopHomeInfos = new ArrayList<>();
    private ImageView imgBack;
    /**
     * Page index for refresh; onRefresh sets it to 1 and each failed load lowers it by one.
     */
    private int currentPage;
    private ShopHomeAdapter shopHomeAdapter;
    private ShopHomePersenter shopHomePersenter;
    private int totalPage;
    private RelativeLayout relativeModifyShopHome;
    /**
     * Row index of the last checked box, held until the modify reply confirms it and the adapter's
     * check mark moves there.
     */
    private int checkedBoxPos;
    private Map<String, String> mapModifyKey = new HashMap<>();
    private String shopId;
    private String selectGoodsId;
    /**
     * Whether the shop changed, so that leaving reports result 101; imgBack, the back key and the
     * modify success path all read it.
     */
    private boolean ifRefreshShopCar = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.listview_hasrefreshandloadmore);
        shopHomePersenter = new ShopHomePersenterImpl(this);
        // getJsonData later trims and splits selectGoodsId; shopId decides which row starts
        // checked.
        selectGoodsId = getIntent().getStringExtra("selectGoodsId");
        shopId = getIntent().getStringExtra("shopId");
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void initView() {
        relativeModifyShopHome = (RelativeLayout) findViewById(R.id.relativeModifyShopHome);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        relativeModifyShopHome.setOnClickListener(this);
        listview = (XListView) findViewById(R.id.listView);
        listview.setXListViewListener(this);
        //设置是否可以加载
        listview.setPullLoadEnable(false);
        //去除满载时显示的脚
        listview.cantLoadMore();
        //设置是否可以刷新
        listview.setPullRefreshEnable(true);
        setTextTitleName("商家选择");
        getJsonData();

    }

    @Override
    protected void getJsonData() {
        // Without a login id the screen closes and opens LoginActivity with the
        // LOGINSTATE/LOGINNEED extra instead of querying.
        if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
            finish();
            goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
        } else {
            if (!NetIsOK(ShopHomeActivity.this)) {
                toastMessageWarn("当前网络不可用");
            } else {
                startGetJsonData(listview);
                mapKey = new HashMap<>();
                mapKey.put("_task", "p_queryShopList");
                mapKey.put("login_id", getLOGIN_ID());
                mapKey.put("imei", getPHONEIMEI());
                // 去掉末尾的分隔符后按逗号拆分商品id
                if (!selectGoodsId.isEmpty()) {
                    // For example, "12, 34," loses its last character and becomes "12, 34", and
                    // splitting on commas with surrounding spaces gives [12, 34]; the list is
                    // stored in the JSON as an array.
                    mapKey.put("json", Arrays.asList(
                            selectGoodsId.substring(0, selectGoodsId.length() - 1).split("\\s*,\\s*")));
                }
                // onRefresh reuses this same mapKey and overwrites only pageindex.
                mapKey.put("pageindex", 1);
                jsonObjectPost = new JSONObject(mapKey);

                shopHomePersenter.postShopHomeData(YbdBase64.encode(jsonObjectPost.toString()));
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativeModifyShopHome:
                toastMessageWarn("正在修改商家,请稍候");
                break;
            case R.id.imgBack:
                if (ifRefreshShopCar) {
                    ifRefreshShopCar = false;
                    Intent intent = new Intent();
                    setResult(101, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void getShopHomeDataSuccess(ShopHomeBean shopHomeBean) {
        // The first reply builds the adapter; later replies go to the load-more or refresh branch,
        // depending on which flag the caller set.
        if (ifFirstGetData) {
            ifFirstGetData = false;
            //停止并隐藏加载
            getJosnDataComplite(listview);
            //得到总的页数
            totalPage = shopHomeBean.getOUTPUT().getTOTALPAGE();
            String address = "";
            // An address is shown only when DEFAULT_ADDRESS exists, and it is CITY directly
            // followed by STREET_NAME; otherwise it stays empty.
            if (shopHomeBean.getOUTPUT().getAddressMap() != null && shopHomeBean.getOUTPUT().getAddressMap().getDEFAULT_ADDRESS() != null) {
                address = shopHomeBean.getOUTPUT().getAddressMap().getCITY() + shopHomeBean.getOUTPUT().getAddressMap().getSTREET_NAME();
            }
            shopHomeAdapter = new ShopHomeAdapter(this, shopHomeBean.getOUTPUT().getList(), address);

            listview.setAdapter(shopHomeAdapter);
            shopHomeAdapter.notifyDataSetChanged();
            // Checks the first row whose SHOP_ID equals the shopId extra; if none matches, no row
            // starts checked.
            for (int i = 0; i < shopHomeBean.getOUTPUT().getList().size(); i++) {
                if (shopHomeBean.getOUTPUT().getList().get(i).getSHOP_ID().equals(shopId)) {
                    shopHomeAdapter.setCheckedPosition(i);
                    break;
                }
            }

            publicLoading.setVisibility(View.GONE);
        } else if (ifLoadMoreData) {
            ifLoadMoreData = false;
            //追加数据
            shopHomeAdapter.addDatas(shopHomeBean.getOUTPUT().getList());
            listview.stopLoadMore();
        } else if (ifRefreshData) {
            ifRefreshData = false;
            //追加数据
            shopHomeAdapter.addDatas(shopHomeBean.getOUTPUT().getList());
            listview.stopRefresh();
            toastMessageSuccess("已是最新数据");
        }
        // Registered after every reply, so checkbox clicks reach onCheckBoxChecked once the
        // adapter exists.
        if (shopHomeAdapter!=null) {
            shopHomeAdapter.setCheckBoxInterface(this);
        }

    }

    @Override
    public void getShopHomeDataFail(String strFail) {
        toastMessageError(strFail);
        //当前页数递减
        currentPage--;
        //隐藏加载
        publicLoading.setVisibility(View.GONE);
        // Clearing the flag and stopping the refresh spinner lets the next pull start a new
        // request.
        ifRefreshData = false;
        listview.stopRefresh();
    }

    @Override
    public void modifyShopHomeDataSuccess(ModifyShopHomeBean modifyShopHomeBean) {
        relativeModifyShopHome.setVisibility(View.GONE);
        // The check mark moves only after the server has accepted the new shop.
        shopHomeAdapter.setCheckedPosition(checkedBoxPos);
        // The flag is set and read at once, so success always returns result 101 before finishing.
        ifRefreshShopCar = true;
        if (ifRefreshShopCar) {
            ifRefreshShopCar = false;
            Intent intent = new Intent();
            setResult(101, intent);
        }
        finish();
    }

    @Override
    public void modifyShopHomeDataFail(String strFail) {
        // On failure the overlay is hidden and the check mark stays on the earlier row; only a log
        // line records the message.
        relativeModifyShopHome.setVisibility(View.GONE);
        Log.i("model----", "" + strFail);
    }

    @Override
    public void onRefresh() {
        // Before the first list arrived there is nothing to clear: the first load is asked again.
        if (shopHomeAdapter == null) {
            listview.stopRefresh();
            getJsonData();
            return;
        }
        // Rows are cleared before page 1 is requested again; the reply takes the ifRefreshData
        // branch and refills them.
        shopHomeAdapter.clearDatas();
        //回到第一页
        currentPage = 1;
        mapKey.put("pageindex", currentPage);
        jsonObjectPost = new JSONObject(mapKey);
        ifRefreshData = true;
        shopHomePersenter.postShopHomeData(YbdBase64.encode(jsonObjectPost.toString()));
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onCheckBoxChecked(int pos, String shopId) {
        // Without network only the warning appears and nothing is sent, so the earlier shop stays
        // selected.
        if (NetIsOK(ShopHomeActivity.this)) {
            checkedBoxPos = pos;
            // The overlay stays visible while the update runs, and clicking it only warns that the
            // change is in progress.
            relativeModifyShopHome.setVisibility(View.VISIBLE);
            mapModifyKey = new HashMap<>();
            mapModifyKey.put("_task", "p_updateWashShop");
            mapModifyKey.put("login_id", getLOGIN_ID());
            mapModifyKey.put("imei", getPHONEIMEI());
            mapModifyKey.put("shop_id", shopId);
            jsonObjectModify = new JSONObject(mapModifyKey);
            Log.i("shopId-----", jsonObjectModify.toString() + "------");
            System.out.println("shopId-----" + jsonObjectModify.toString() + "------");
            shopHomePersenter.modifyShopHome(YbdBase64.encode(jsonObjectModify.toString()));
            Log.i("shopId-----", YbdBase64.encode(jsonObjectModify.toString()) + "------");
        } else {
            toastMessageWarn("当前网络不可用");
        }
    }

    @Override
    public void onGotoAddress() {
        if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
            goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
        } else {
            Intent intent = new Intent(ShopHomeActivity.this, AddressListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("addressStr", "state");
            intent.putExtras(bundle);
            // Request code 200 ties the result to onActivityResult, which reads detailAddress from
            // the returned extras.
            startActivityForResult(intent, 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Passes the chosen address to the adapter so the shown address changes without
            // reloading the list.
            shopHomeAdapter.setAddress(data.getExtras().getString("detailAddress"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like imgBack: it reports 101 if the shop changed, finishes, and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ifRefreshShopCar) {
                ifRefreshShopCar = false;
                Intent intent = new Intent();
                setResult(101, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void needReLogin() {
        //重新登录
        finish();
        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
    }
}
