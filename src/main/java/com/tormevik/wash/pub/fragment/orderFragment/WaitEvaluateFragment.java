/*
 * Lists the orders returned for the task value set in getJsonData in a pull-to-refresh XListView,
 * fetching them page by page through MyOrdersPersenter, which answers through getMyOrdersSuccess
 * or getMyOrdersFail. The first load runs from lazyLoad once initView has found the views.
 * getJsonData builds the request map for page 1, and onRefresh, onLoadMore and the
 * "regetOrderJson" event only change its page number before posting it again. currentPage,
 * totalPage and the flags ifFirstGetData, loadMoreData and refreshData carry state from a request
 * to its callback and decide whether a response replaces the list or is appended to it. Tapping an
 * order opens MyOrdersDetailActivity.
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
import com.tormevik.wash.pub.view.activity.MyOrdersDetailActivity;
import com.tormevik.wash.pub.widget.XListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * function：待评价
 */

public class WaitEvaluateFragment extends BaseOrderFragment implements XListView.IXListViewListener, MyOrdersView, MyOrdersAdapter.GoToDetailInterface {

    private View view;

    private XListView orderListView;

    public RelativeLayout publicOrderLoading;
    public RelativeLayout MKLoaderLoading;
    public RelativeLayout publicNoData;

    /**
     * Set true by initView and cleared by the lazyLoad call that starts the initial fetch, so that
     * fetch runs once for each initView.
     */
    private boolean isPrepared = false;

    private MyOrdersPersenter myOrdersPersenter;
    /**
     * 1-based page index sent as pageindex; onLoadMore raises it and every full reload resets it
     * to 1.
     */
    private int currentPage = 1;
    /**
     * Page count taken from the first page's response; onLoadMore stops asking once currentPage
     * reaches it.
     */
    private int totalPage;
    private MyOrdersAdapter myOrdersAdapter;
    /**
     * While true, the next successful response with rows replaces the list and rebuilds the
     * adapter instead of appending to it.
     */
    private boolean ifFirstGetData = true;
    private boolean loadMoreData = false;
    private boolean refreshData = false;
    /**
     * Set when a load is wanted while the network is down, so a later lazyLoad call made with the
     * network back runs getJsonData.
     */
    private boolean ifReGetJson = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once per fragment instance, but initView runs on every call,
        // which marks the views prepared again and can repeat the initial fetch.
        if (view==null){
            view =inflater.inflate(R.layout.order_new_fragment,container,false);
        }
        // The presenter must exist before initView, because initView calls lazyLoad, which can
        // post a request at once.
        myOrdersPersenter =new MyOrdersPersenterImpl(this);

        // Lets helloEventBus receive posted strings; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Example: after initView while visible and online, the loading panels show and page 1 is
        // requested; while offline, only the retry flag is set and a warning is shown.
        if (isVisible&&isPrepared){
            isPrepared=false;
            if(NetIsOK(getActivity())){
                publicOrderLoading.setVisibility(View.VISIBLE);
                MKLoaderLoading.setVisibility(View.VISIBLE);
                getJsonData();
            }else{
                ifReGetJson=true;
                toastMessageWarn("当前网络不可用");
            }
        }else{
            // Later calls: offline keeps the retry flag set; online with the flag set clears it
            // and reloads page 1 without showing the loading panels.
            if(!NetIsOK(getActivity())){
                ifReGetJson=true;
            }else {
                if (NetIsOK(getActivity())&&ifReGetJson){
                    ifReGetJson=false;
                    getJsonData();
                }
            }
        }
    }

    @Override
    protected void getJsonData() {
        // Resetting both values sends the response through the replace path of getMyOrdersSuccess.
        currentPage=1;
        ifFirstGetData=true;
        // A fresh map each time; the other request paths reuse it and overwrite only pageindex, so
        // login_id and the task value always come from here.
        mapKey = new HashMap<String,Object>();
        mapKey.put("login_id",getLOGIN_ID());
        mapKey.put("pageindex",currentPage);
        mapKey.put("_task","P_waitFoeEvakuateList");
        jsonObjectPost = new JSONObject(mapKey);

        // The JSON text is passed through base64.encode before the presenter posts it.
        myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost.toString()));
    }

    @Override
    protected void initView() {
        publicOrderLoading= (RelativeLayout) view.findViewById(R.id.publicOrderLoading);
        MKLoaderLoading= (RelativeLayout) view.findViewById(R.id.MKLoaderLoading);
        publicNoData= (RelativeLayout) view.findViewById(R.id.publicNoData);
        orderListView= (XListView) view.findViewById(R.id.orderListView);
        orderListView.setXListViewListener(this);
        orderListView.setPullRefreshEnable(true);

        // Marks the views as found so the lazyLoad call just below can start the initial fetch.
        isPrepared=true;
        lazyLoad();
    }

    @Override
    public void onLoadMore() {
        if (NetIsOK(getActivity())){
            // Example: currentPage 2 and totalPage 3 asks for page 3; at page 3, 4 > 3, so the
            // list is told there is no more data and nothing is posted.
            if (currentPage+1<=totalPage){
                loadMoreData=true;
                currentPage++;
                mapKey.put("pageindex", currentPage);
                jsonObjectPost = new JSONObject(mapKey);
                myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost.toString()));
            }else{
                orderListView.dataNoMore();
            }
        }else {
            toastMessageWarn("当前网络不可用");
            orderListView.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (NetIsOK(getActivity())){
            ifFirstGetData=true;
            refreshData=true;
            // The adapter stays null until a first page with rows arrives; clearing it empties the
            // list while the new page 1 is awaited.
            if (myOrdersAdapter!=null){
                myOrdersAdapter.clearListDatas();
            }
            currentPage=1;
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
        getActivity().finish();
        goToActivity(StrUtils.LOGINSTATE,StrUtils.LOGINNEED, LoginActivity.class);
    }

    @Override
    public void getMyOrdersSuccess(MyOrdersBean myOrdersBean) {
        // A null or empty list takes the no-data branch, whichever kind of request it answers.
        if (myOrdersBean.getOUTPUT().getList()!=null&&!myOrdersBean.getOUTPUT().getList().isEmpty()){
            orderListView.setVisibility(View.VISIBLE);
            publicOrderLoading.setVisibility(View.GONE);
            MKLoaderLoading.setVisibility(View.GONE);
            publicNoData.setVisibility(View.GONE);
            publicOrderLoading.setVisibility(View.GONE);
            // Replace path: a new adapter holds this page, and totalPage is read only from this
            // response.
            if (ifFirstGetData){
                ifFirstGetData=false;
                totalPage = myOrdersBean.getOUTPUT().getTOTALPAGE();
                myOrdersAdapter = new MyOrdersAdapter(getActivity(), myOrdersBean.getOUTPUT().getList());
                orderListView.setAdapter(myOrdersAdapter);
                myOrdersAdapter.notifyDataSetChanged();
                myOrdersAdapter.setGoToDetailInterface(this);
                // Only onRefresh sets refreshData, so the initial load and the event-driven reload
                // get no toast and no stopRefresh here.
                if (refreshData){
                    refreshData=false;
                    toastMessageSuccess("刷新成功");
                    orderListView.stopRefresh();
                }
                // Load-more is turned off only for one page with fewer than 10 rows. For example,
                // 7 rows on 1 page disables it, while 10 rows on 1 page leaves it on, and the next
                // pull ends at dataNoMore because 2 > 1.
                if (totalPage==1&&myOrdersBean.getOUTPUT().getList().size()<10){
                    orderListView.setPullLoadEnable(false);
                    orderListView.dataNoMore();
                }else {
                    orderListView.setPullLoadEnable(true);
                }
            }else {
                // A response that is neither a first page nor a load-more changes nothing.
                if (loadMoreData){
                    myOrdersAdapter.addListDatas(myOrdersBean.getOUTPUT().getList());
                    myOrdersAdapter.notifyDataSetChanged();
                    loadMoreData=false;
                    orderListView.stopLoadMore();
                }
            }
        }else {
            orderListView.setVisibility(View.GONE);
            publicOrderLoading.setVisibility(View.VISIBLE);
            MKLoaderLoading.setVisibility(View.GONE);
            publicNoData.setVisibility(View.VISIBLE);
            // Both pull indicators are stopped so a refresh or load-more that came back empty does
            // not keep spinning.
            refreshData=false;
            orderListView.stopLoadMore();
            orderListView.stopRefresh();
        }
    }

    @Override
    public void getMyOrdersFail(String strFail) {
        toastMessageError(strFail);
        publicOrderLoading.setVisibility(View.GONE);
        MKLoaderLoading.setVisibility(View.GONE);
        // Only a load-more asks past page 1: its page is given back, so the next load-more asks for it again.
        if (currentPage > 1) {
            currentPage--;
        }
        // A failure may answer any kind of request, so both indicators and both flags are cleared.
        orderListView.stopLoadMore();
        orderListView.stopRefresh();
        loadMoreData=false;
        refreshData=false;
    }

    @Override
    public void goToOrderActivity(String name, String orderId) {
        Intent intent = new Intent(getActivity(), MyOrdersDetailActivity.class);
        Bundle bundle = new Bundle();
        // The order name and id travel as extras under the keys "name" and "orderId", which is how
        // the receiving screen must look them up.
        bundle.putString("name", name);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void goToSureActivity(String ORDER_ID, int GOODS_COUNT, Double money) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; without this, the bus would keep delivering
        // events to a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }
    // reloads the first page when "regetOrderJson" is posted
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        // Unlike onRefresh, this does not check the network or set refreshData, so a successful
        // reply shows no toast.
        if (message.equals("regetOrderJson")){
            ifFirstGetData=true;
            if (myOrdersAdapter!=null){
                myOrdersAdapter.clearListDatas();
            }
            currentPage=1;
            mapKey.put("pageindex", currentPage);
            jsonObjectPost = new JSONObject(mapKey);
            myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost.toString()));
        }

    }

}
