/*
 * Shows the user's transaction records in a paged, pull-to-refresh XListView, loading each page
 * with a Base64-encoded "P_YRecord" request. currentPage, totalPage, ifFirstGetData and ifLoadMore
 * are shared between the request callback and the list's refresh and load-more handlers. onRefresh
 * resets to page 1 and marks the next reply as a first load, while onLoadMore moves to the next
 * page and marks it as an append. The callback either replaces mData and sets up load-more from
 * the page count, or appends to mData. It then hands the whole list to the adapter.
 */
package com.tormevik.wash.pub.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.TransactionAdapter;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BeanAalanceDetail;
import com.tormevik.wash.pub.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionDetailActivity extends BaseActivity implements XListView.IXListViewListener{
    private XListView listview;
    private  TextView noData;
    private RelativeLayout public_main_loading;
    /**
     * Rows of every page loaded so far. A first load replaces this reference with the reply's
     * list, and later pages are appended to it.
     */
    private List<BeanAalanceDetail.Detail> mData;

    private TextView title ;
    private ImageView leftBack ;

    private TransactionAdapter mAdapter;

    /**
     * 1-based page index sent as "pageindex". It is stepped back when a load-more request fails,
     * so the same page can be requested again.
     */
    private int currentPage =1;
    private int totalPage =0;
    private boolean ifLoadMore =false;
    /**
     * True until the first successful reply is handled, and set again by onRefresh so the next
     * reply replaces the rows instead of appending.
     */
    private boolean ifFirstGetData =true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        initView();
    }

    @Override
    protected void initView() {
        mData =new ArrayList<>();
        title = (TextView) findViewById(R.id.textTitleName);
        title.setText("交易明细");
        leftBack = (ImageView) findViewById(R.id.imgBack);
        public_main_loading=(RelativeLayout)findViewById(R.id.public_main_loading);
        listview= (XListView) findViewById(R.id.listView_transaction);
        mAdapter =new TransactionAdapter(this);
        listview.setAdapter(mAdapter);
        listview.setXListViewListener(this);
        listview.setPullRefreshEnable(true);
        noData = (TextView) findViewById(R.id.no_data);

        setListener();
        getJsonData();
    }

    private void setListener(){
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void getJsonData() {

        if (NetIsOK(this)) {
            Map<String, String> map =new HashMap<>();
            map.put("_task","P_YRecord");
            map.put("login_id",getLOGIN_ID());
            map.put("pageindex",currentPage+"");
            JSONObject json =new JSONObject(map);
            // The request body is JSON encoded by the inherited Base64 helper, and the reply body
            // is decoded the same way before Gson parses it.
            Call<String> call = ExpressApplication.getApiService().getYRecord(base64.encode(json.toString()));
            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                        BeanAalanceDetail bean =new Gson().fromJson(base64.decode(response.body()), BeanAalanceDetail.class);
                        if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                            // A DATASIZE of 0 swaps the list for the no-data text; any other value
                            // shows the list.
                            if (bean.getOUTPUT().getDATASIZE() != 0) {
                                public_main_loading.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                            } else {
                                public_main_loading.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            }
                            if (ifFirstGetData){
                                ifFirstGetData = false;
                                totalPage =bean.getOUTPUT().getTOTALPAGE();
                                mData =bean.getOUTPUT().getList();
                                listview.stopRefresh();
                                // With one page in total, fewer than 10 rows turns load-more off
                                // and marks the list complete. For example, a single page of 7
                                // rows disables it. A single page of 10 keeps it on, and the first
                                // pull then reaches onLoadMore, where 1+1 > 1 just calls
                                // dataNoMore.
                                if (totalPage ==1){
                                    if (bean.getOUTPUT().getList().size()<10){
                                        listview.setPullLoadEnable(false);
                                        listview.dataNoMore();
                                    }else {
                                        listview.setPullLoadEnable(true);
                                    }
                                }else {
                                    listview.setPullLoadEnable(true);
                                }
                            }else {
                                // A successful append clears the flag, so a later failure outside
                                // load-more does not roll the page back.
                                ifLoadMore =false;
                                mData.addAll(bean.getOUTPUT().getList());
                            }
                            // The adapter receives the full accumulated list each time, not only
                            // the new page.
                            mAdapter.addData(mData);
                        }else {

                            // A rejected load-more rolls the page counter back. For example,
                            // moving from page 2 to 3 and failing leaves currentPage at 2, so the
                            // next pull asks for page 3 again.
                            if (ifLoadMore){
                                currentPage--;
                            }
                            public_main_loading.setVisibility(View.GONE);
                            listview.setVisibility(View.GONE);
                            toastMessageError("明细获取失败");

                        }
                    } else {
                        if (ifLoadMore){
                            currentPage--;
                        }
                        public_main_loading.setVisibility(View.GONE);
                        listview.setVisibility(View.GONE);
                        toastMessageError("明细获取失败");
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (ifLoadMore){
                        currentPage--;
                    }
                    public_main_loading.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    toastMessageError("明细获取失败");
                }
            });

        } else {
            // Without a network the loading panel and the list are both hidden, but the no-data
            // text is not shown.
            toastMessageWarn("当前网络不可用");
            public_main_loading.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        if(!NetIsOK(this)){
            listview.stopRefresh();
            toastMessageWarn("当前网络不可用");
            return ;
        }
        // Together with currentPage = 1, this makes the next reply replace the rows and re-read
        // totalPage.
        ifFirstGetData =true;
        mData.clear();
        currentPage =1;
        getJsonData();
    }

    @Override
    public void onLoadMore() {

        ifLoadMore =true;
        // Advances only while a next page exists. For example, with totalPage 3 and currentPage 3
        // it only marks the list as having no more data, while ifLoadMore stays true.
        if(currentPage +1<=totalPage){
            currentPage +=1;
            getJsonData();
        }else{
            listview.dataNoMore();
        }
    }
}
