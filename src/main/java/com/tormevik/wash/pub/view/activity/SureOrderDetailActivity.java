/*
 * Shows the goods and optional service items of one order, fetched through the pay-order-detail
 * presenter. onCreate reads the order id, creates the presenter and calls initView. initView binds
 * the views and calls getJsonData, which sends a Base64-encoded "P_OrderGoodsInfo" request and
 * swaps the scroll view for a loading panel. The presenter then calls back into
 * getGoodsDetailDataSuccess, getGoodsDetailDataFail or needReLogin.
 */
package com.tormevik.wash.pub.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.SureOrderDetailGoodsAdapter;
import com.tormevik.wash.pub.adapter.SureOrderDetailServiceProjectAdapter;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.PayOrderDetailBean;
import com.tormevik.wash.pub.presenter.PayOrderDetailPersenter;
import com.tormevik.wash.pub.presenterImpl.PayOrderDetailPersenterImpl;
import com.tormevik.wash.pub.view.Iview.PayOrderDetailView;
import com.tormevik.wash.pub.widget.NoScrollListView;

import java.util.HashMap;

import org.json.JSONObject;

public class SureOrderDetailActivity extends BaseActivity implements  PayOrderDetailView {

    private  RelativeLayout public_main_loading;
    private NoScrollListView goodsListView;
    private NoScrollListView listViewServiceProject;
    private TextView textServiceProject;
    private SureOrderDetailGoodsAdapter goodsAdapter;
    private SureOrderDetailServiceProjectAdapter serviceProjectAdapter;
    /**
     * Read from the "order_id" extra of the starting intent and sent as-is in the request.
     */
    private String order_id;
    private PayOrderDetailPersenter payOrderDetailPersenter;

    private ScrollView goodsDetailScrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payorder_detail);
        order_id=getIntent().getStringExtra("order_id");
        // The presenter gets this activity as its PayOrderDetailView, so its replies arrive at the
        // callbacks below.
        payOrderDetailPersenter=new PayOrderDetailPersenterImpl(this);
        setBtnBack();
        setTextTitleName("衣物详情");
        initView();
    }

    @Override
    protected void initView() {
        goodsListView=(NoScrollListView)findViewById(R.id.goodsListView);
        listViewServiceProject=(NoScrollListView)findViewById(R.id.listViewServiceProject);
        textServiceProject=(TextView)findViewById(R.id.textServiceProject);
        goodsDetailScrollView=(ScrollView)findViewById(R.id.goodsDetailScrollView);
        public_main_loading=(RelativeLayout)findViewById(R.id.public_main_loading);
        // Loading starts as soon as the views are bound, so the request goes out while the screen
        // is being created.
        getJsonData();
    }

    @Override
    protected void getJsonData() {
        if (NetIsOK(this)){
            mapKey= new HashMap<String, String>();
            mapKey.put("_task","P_OrderGoodsInfo");
            mapKey.put("login_id",getLOGIN_ID());
            mapKey.put("order_id",order_id);
            jsonObjectPost = new JSONObject(mapKey);
            payOrderDetailPersenter.postGoodsDetail(base64.encode(jsonObjectPost.toString()));
            // Hides the content and shows the loading panel until the success callback reverses
            // both. With no network, neither view changes and only a warning appears.
            goodsDetailScrollView.setVisibility(View.GONE);
            public_main_loading.setVisibility(View.VISIBLE);
        }else{
            toastMessageWarn("当前网络不可用");
        }
    }


    @Override
    public void needReLogin() {
        goToActivity(StrUtils.LOGINSTATE,StrUtils.LOGINNEED,LoginActivity.class);
    }

    @Override
    public void getGoodsDetailDataSuccess(PayOrderDetailBean goodsDetailBean) {
        goodsDetailScrollView.setVisibility(View.VISIBLE);
        public_main_loading.setVisibility(View.GONE);
        // A new adapter is built on each success instead of refilling the previous one.
        goodsAdapter= new SureOrderDetailGoodsAdapter(this,goodsDetailBean.getOUTPUT().getList());
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.notifyDataSetChanged();
        // The service-item heading and list are shown only when getList1 has entries; null and
        // empty both hide them.
        if(goodsDetailBean.getOUTPUT().getList1()==null||goodsDetailBean.getOUTPUT().getList1().isEmpty()){
            textServiceProject.setVisibility(View.GONE);
            listViewServiceProject.setVisibility(View.GONE);
        }else{
            textServiceProject.setVisibility(View.VISIBLE);
            listViewServiceProject.setVisibility(View.VISIBLE);
            serviceProjectAdapter=  new SureOrderDetailServiceProjectAdapter(this,goodsDetailBean.getOUTPUT().getList1());
            listViewServiceProject.setAdapter(serviceProjectAdapter);
            serviceProjectAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows the presenter's failure text. The loading panel and the hidden content are left as
     * they are.
     */
    @Override
    public void getGoodsDetailDataFail(String strFail) {
        toastMessageSuccess(strFail);
    }

}
