/*
 * Shows the orders fetched with the P_waitForPayOrderList task in a paged pull-to-refresh list.
 * Each request builds a parameter map (login id, page index, task name), turns it into JSON,
 * passes the text through the inherited base64 encoder and hands it to the orders presenter. The
 * answer arrives through the MyOrdersView callbacks this class implements: getMyOrdersSuccess,
 * getMyOrdersFail and needReLogin. currentPage, totalPage and the flags ifFirstGetData,
 * loadMoreData and refreshData are shared between the request side and those callbacks, and they
 * decide whether a reply replaces the adapter or is appended to it. The first load waits until the
 * views exist and the page is visible. An EventBus string message can force a reload or reopen the
 * order list screen.
 */
package com.tormevik.wash.pub.fragment.orderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.MyOrdersAdapter;
import com.tormevik.wash.pub.base.BaseOrderFragment;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.MyOrdersBean;
import com.tormevik.wash.pub.presenter.MyOrdersPersenter;
import com.tormevik.wash.pub.presenterImpl.MyOrdersPersenterImpl;
import com.tormevik.wash.pub.view.Iview.MyOrdersView;
import com.tormevik.wash.pub.view.activity.LoginActivity;
import com.tormevik.wash.pub.view.activity.MyOrdersActivity;
import com.tormevik.wash.pub.view.activity.MyOrdersDetailActivity;
import com.tormevik.wash.pub.view.activity.SureOrderActivity;
import com.tormevik.wash.pub.widget.XListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 待付款
 */

public class WaitPayFragment extends BaseOrderFragment implements
        XListView.IXListViewListener, MyOrdersView , MyOrdersAdapter.GoToDetailInterface{
    private View view;
    public RelativeLayout publicOrderLoading;
    public RelativeLayout MKLoaderLoading;
    public RelativeLayout publicNoData;
    private XListView orderListView;
    private MyOrdersAdapter myOrdersAdapter;
    private MyOrdersPersenter myOrdersPersenter;//业务操作类
    /**
     * Set by initView and cleared by the first lazyLoad that passes the check, so the
     * visible-and-prepared branch runs once per initView.
     */
    private boolean isPrepared = false;
    /**
     * The 1-based page last asked for; load-more raises it before the reply comes, and a failure
     * lowers it back.
     */
    private int currentPage = 1;
    /**
     * Taken from a page-1 reply; it stays 0 until one arrives, so an earlier load-more goes
     * straight to dataNoMore.
     */
    private int totalPage;
    private boolean ifReGetJson =false;//网络不可用时是否重新加载数据
    /**
     * While true, the next non-empty reply builds a new adapter and reads totalPage; every page-1
     * request sets it.
     */
    private boolean ifFirstGetData = true;
    /**
     * Marks a pending load-more so that its reply is appended to the adapter.
     */
    private boolean loadMoreData = false;
    /**
     * Marks a pending pull-to-refresh so that its reply shows a success toast and stops the
     * refresh header.
     */
    private boolean refreshData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in the field and reused if onCreateView runs again for this
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.order_new_fragment, container,false);
        }
        // A new presenter is made on each call, bound to this fragment as its MyOrdersView.
        myOrdersPersenter = new MyOrdersPersenterImpl(this);
        // The registration here is undone in onDestroyView; it lets helloEventBus receive string
        // messages.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class. Example: if the first pass is offline, isPrepared
        // is already cleared and ifReGetJson is set, so a later call with the network back takes
        // the else branch and reloads.
        if (isVisible && isPrepared) {
            isPrepared = false;
            if (NetIsOK(getActivity())) {
                //显示菊花加载图
                publicOrderLoading.setVisibility(View.VISIBLE);
                MKLoaderLoading.setVisibility(View.VISIBLE);
                getJsonData();
            } else {
                ifReGetJson = true;
                toastMessageWarn("当前网络不可用");
            }
        }else {
            // Reached on later calls: an offline state is remembered, and page 1 is reloaded once
            // the network returns, without showing the loading overlay.
            if (! NetIsOK(getActivity())) {
                ifReGetJson = true;
            } else if (NetIsOK(getActivity()) && ifReGetJson) {
                //网络恢复可用时，重新加载数据
                ifReGetJson = false;
                getJsonData();
            }
        }
    }

    @Override
    protected void getJsonData() {
        currentPage = 1;
        ifFirstGetData = true;
        // A fresh map is built here. onLoadMore, onRefresh and helloEventBus reuse it and change
        // only pageindex, so they depend on this method having run first.
        mapKey = new HashMap<String, Object>();
        mapKey.put("login_id",getLOGIN_ID());
        mapKey.put("pageindex", currentPage);
        mapKey.put("_task","P_waitForPayOrderList");
        jsonObjectPost = new JSONObject(mapKey);
        myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost.toString()));
    }

    @Override
    protected void initView() {
        publicOrderLoading = (RelativeLayout) view.findViewById(R.id.publicOrderLoading);
        MKLoaderLoading = (RelativeLayout) view.findViewById(R.id.MKLoaderLoading);
        publicNoData = (RelativeLayout) view.findViewById(R.id.publicNoData);
        orderListView = (XListView) view.findViewById(R.id.orderListView);
        orderListView.setXListViewListener(this);
        orderListView.setPullRefreshEnable(true);
        // Marking the fragment prepared before lazyLoad lets the first load start here if the page
        // is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onLoadMore() {
        if (NetIsOK(getActivity())) {
            // Example: with currentPage 2 and totalPage 3 it asks for page 3; at currentPage 3 the
            // list is told there is no more.
            if ((currentPage + 1) <= totalPage) {
                loadMoreData = true;
                // The page is raised before the reply arrives; getMyOrdersFail lowers it again if
                // the request fails.
                currentPage += 1;
                mapKey.put("pageindex", currentPage);
                jsonObjectPost = new JSONObject(mapKey);
                myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost.toString()));
            } else {
                orderListView.dataNoMore();
            }
        }else {
            toastMessageWarn("当前网络不可用");
            orderListView.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (NetIsOK(getActivity())) {
            ifFirstGetData = true;
            refreshData = true;
            // Old rows are cleared at once, and ifFirstGetData makes the reply build a new adapter
            // instead of appending.
            if (myOrdersAdapter != null) {
                myOrdersAdapter.clearListDatas();
            }
            currentPage = 1;
            mapKey.put("pageindex", currentPage);
            jsonObjectPost = new JSONObject(mapKey);
            myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost.toString()));
        }else {
            toastMessageWarn("当前网络不可用");
            orderListView.stopRefresh();
        }
    }

    @Override
    public void needReLogin() {
        // The host activity is finished before the login screen opens, with the StrUtils
        // login-state key and value as the extra.
        getActivity().finish();
        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED,
                LoginActivity.class);
    }

    @Override
    public void getMyOrdersSuccess(MyOrdersBean myOrdersBean) {
        // A null or empty list shows the no-data view instead, whatever request caused it.
        if (myOrdersBean.getOUTPUT().getList()!= null && ! myOrdersBean.getOUTPUT().getList().isEmpty()) {
            orderListView.setVisibility(View.VISIBLE);
            publicOrderLoading.setVisibility(View.GONE);
            MKLoaderLoading.setVisibility(View.GONE);
            publicNoData.setVisibility(View.GONE);
            publicOrderLoading.setVisibility(View.GONE);

            // A page-1 reply replaces the adapter. Otherwise only a pending load-more appends, and
            // any other reply changes nothing but the views' visibility.
            if (ifFirstGetData) {
                ifFirstGetData = false;
                totalPage = myOrdersBean.getOUTPUT().getTOTALPAGE();
                myOrdersAdapter = new MyOrdersAdapter(getActivity(),
                        myOrdersBean.getOUTPUT().getList());
                orderListView.setAdapter(myOrdersAdapter);
                myOrdersAdapter.notifyDataSetChanged();
                myOrdersAdapter.setGoToDetailInterface(this);
                if (refreshData) {
                    refreshData = false;
                    toastMessageSuccess("刷新成功");
                    orderListView.stopRefresh();
                }
                // Example: one page holding 7 orders turns pull-up loading off. One page holding
                // exactly 10 leaves it on, and onLoadMore then reports no more because 2 exceeds
                // totalPage 1.
                if (totalPage == 1 && myOrdersBean.getOUTPUT().getList().size() < 10) {
                    orderListView.setPullLoadEnable(false);
                    orderListView.dataNoMore();
                } else {
                    orderListView.setPullLoadEnable(true);
                }
            } else if (loadMoreData) {
                myOrdersAdapter.addListDatas(myOrdersBean.getOUTPUT().getList());
                myOrdersAdapter.notifyDataSetChanged();
                loadMoreData = false;
                orderListView.stopLoadMore();
            }
        }else {
            orderListView.setVisibility(View.GONE);
            publicOrderLoading.setVisibility(View.VISIBLE);
            MKLoaderLoading.setVisibility(View.GONE);
            publicNoData.setVisibility(View.VISIBLE);
            // Both list animations are stopped so that a refresh or load-more that returned
            // nothing does not keep spinning.
            refreshData = false;
            orderListView.stopLoadMore();
            orderListView.stopRefresh();
        }
    }

    @Override
    public void getMyOrdersFail(String strFail) {
        // The loading indicators are hidden and the list stays as it was.
        toastMessageError(strFail);
        publicOrderLoading.setVisibility(View.GONE);
        MKLoaderLoading.setVisibility(View.GONE);
        // Only a load-more asks past page 1: its page is given back, so the next load-more asks for it again.
        if (currentPage > 1) {
            currentPage--;
        }
        orderListView.stopLoadMore();
        orderListView.stopRefresh();
        loadMoreData = false;
        refreshData = false;
    }

    @Override
    public void goToOrderActivity(String name, String orderId) {
        // Opens the order detail screen, passing the name and the order id as string extras.
        Intent intent = new Intent(getActivity() , MyOrdersDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void goToSureActivity(String ORDER_ID, int GOODS_COUNT, Double money) {
        Intent intent = new Intent(getActivity() , SureOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", ORDER_ID);
        // The count and the money are turned into strings, and activityFlag is set to "1"
        // alongside them.
        bundle.putString("GOODS_COUNT", String.valueOf(GOODS_COUNT));
        bundle.putString("activityFlag", "1");
        bundle.putString("money", String.valueOf(money));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus to match the registration made in onCreateView.
        super.onDestroyView();
        // 解除注册
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * 接收消息的方法
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message){
        // Reloads page 1 the way onRefresh does, but without setting refreshData, so no success
        // toast is shown; it uses the mapKey built by getJsonData.
        if (message.equals("regetOrderJson")) {
            ifFirstGetData = true;
            if (myOrdersAdapter != null) {
                myOrdersAdapter.clearListDatas();
            }
            currentPage = 1;
            mapKey.put("pageindex", currentPage);
            jsonObjectPost = new JSONObject(mapKey);
            myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost.toString()));
        }

        // Checked separately from the reload message: it finishes the host activity and opens
        // MyOrdersActivity with viewPagerPos set to "2".
        if (message.equals("resetOrderDetail")) {
            getActivity().finish();
            goToActivity("viewPagerPos", "2", MyOrdersActivity.class);
        }
    }
}
