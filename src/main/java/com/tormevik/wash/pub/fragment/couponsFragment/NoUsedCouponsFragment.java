/*
 * Fills a pull-to-refresh XListView with coupon records fetched page by page, using the task name
 * "P_queryCouponUnused" with the login id. onCreateView binds the widgets and the presenter and
 * calls lazyLoad, which starts getJsonData for page 1 when the fragment is visible. The presenter
 * replies through getMyCouponsSuccess, getMyCouponsFail or needReLogin. onRefresh and onLoadMore
 * resend the request map built by getJsonData with a new page index. Shared page counters and
 * flags decide whether a reply replaces or extends the list, and they undo a page step that
 * failed.
 */
package com.tormevik.wash.pub.fragment.couponsFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.MyCouponsAdapter;
import com.tormevik.wash.pub.base.BaseOrderFragment;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.MyCouponsBean;
import com.tormevik.wash.pub.info.MyCouponsInfo;
import com.tormevik.wash.pub.presenter.MyCouponsPersenter;
import com.tormevik.wash.pub.presenterImpl.MyCouponsPersenterImpl;
import com.tormevik.wash.pub.view.Iview.MyCouponsView;
import com.tormevik.wash.pub.view.activity.LoginActivity;
import com.tormevik.wash.pub.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NoUsedCouponsFragment extends BaseOrderFragment implements MyCouponsView,XListView.IXListViewListener {

	private View view;
	/**
	 * Raised when the views are bound and dropped by lazyLoad, so each view creation triggers at
	 * most one automatic load.
	 */
	private boolean isPrepared = false;
	private XListView listView;
	private RelativeLayout public_main_loading;
	private RelativeLayout publicNoJsonData;
	private RelativeLayout publicLoading;
	/**
	 * 1-based current page; onLoadMore increments it before sending and a failed load-more
	 * decrements it.
	 */
	private int currentPage =1;
	/**
	 * Read from the first page's reply and used by onLoadMore as the last valid page.
	 */
	private int totalPage;
	/**
	 * True when the next successful reply should rebuild the list rather than append to it.
	 */
	private boolean ifFirstGetData = true;
	/**
	 * Tells getMyCouponsFail that the failed request was a load-more.
	 */
	private boolean ifLoadMore = false;
	private MyCouponsAdapter myCouponsAdapter;
	private MyCouponsAdapter getMyCouponsAdapter;
	private List<MyCouponsInfo> listdatas = new ArrayList<MyCouponsInfo>();
	private MyCouponsPersenter myCouponsPersenter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is reused across onCreateView calls; the presenter and the widget
		// lookups are recreated each time.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_refresh_listviews,
					container, false);
		}
		myCouponsPersenter = new MyCouponsPersenterImpl(this);

		initView();
		isPrepared = true;
	lazyLoad();
		return view;

	}

	@Override
	protected void lazyLoad() {
		// Requires the inherited isVisible flag and bound views; resetting isPrepared keeps this
		// from loading twice.
		if (!isVisible || !isPrepared) {
			return;
		} else {
			isPrepared = false;
			ifFirstGetData = true;
			Log.i("mycoupns-----","ok");
			getJsonData();
		}
	}

	@Override
	protected void getJsonData() {
		// Without a login id, LoginActivity is opened and nothing is requested.
		if (getLOGIN_ID() != null && !getLOGIN_ID().isEmpty()) {

			if (NetIsOK(getActivity())) {
				listdatas.clear();
				if (myCouponsAdapter != null){
					myCouponsAdapter.clearDatas();
				}
				// A full load resets to page 1 and empties any earlier adapter before asking
				// again.
				currentPage=1;
				listView.setVisibility(View.GONE);
				// mapKey is created only here, and onLoadMore and onRefresh change just
				// "pageindex" in it, so they need this method to have run first.
				mapKey = new HashMap<String, Object>();
				mapKey.put("_task", "P_queryCouponUnused");
				mapKey.put("login_id", getLOGIN_ID());
				mapKey.put("pageindex", currentPage);
				jsonObjectPost = new JSONObject(mapKey);
				public_main_loading.setVisibility(View.VISIBLE);
				// Besides the main loading panel, this load also shows publicLoading; an empty
				// reply hides publicLoading again.
				publicLoading.setVisibility(View.VISIBLE);
				// The map's JSON text passes through base64.encode, and the presenter posts it and
				// answers through the view callbacks.
				myCouponsPersenter.postMyCouponsParams(base64.encode(jsonObjectPost.toString()));
			} else {
				toastMessageWarn("当前网络不可用");
			}

		} else {
			goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED,LoginActivity.class);
		}
	}

	@Override
	protected void initView() {
		publicNoJsonData = (RelativeLayout) view.findViewById(R.id.publicNoJsonData);
		publicLoading = (RelativeLayout) view.findViewById(R.id.publicLoading);
		listView = (XListView) view.findViewById(R.id.listView);
		public_main_loading = (RelativeLayout) view.findViewById(R.id.public_main_loading);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
	}

	@Override
	public void getMyCouponsSuccess(MyCouponsBean myCouponsBean) {
		// The empty check runs before the first/next split, so an empty page from any request
		// shows the no-data panel.
		if(myCouponsBean.getOUTPUT().getList() == null || myCouponsBean.getOUTPUT().getList().isEmpty()){
			publicNoJsonData.setVisibility(View.VISIBLE);
			publicLoading.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			listView.stopRefresh();
		}else{
			if (ifFirstGetData) {
				ifFirstGetData = false;
				totalPage = myCouponsBean.getOUTPUT().getTOTALPAGE();
				myCouponsAdapter = new MyCouponsAdapter(getActivity(),myCouponsBean.getOUTPUT().getList());
				listView.setAdapter(myCouponsAdapter);
				myCouponsAdapter.notifyDataSetChanged();
				public_main_loading.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listView.stopRefresh();
				// Example: totalPage 1 with 9 rows turns load-more off; totalPage 1 with 10 rows
				// keeps it on, and the next onLoadMore then sees 2 > 1 and calls dataNoMore.
				if (totalPage == 1 && myCouponsBean.getOUTPUT().getList().size() < 10) {
					listView.setPullLoadEnable(false);
					listView.dataNoMore();
				} else {
					listView.setPullLoadEnable(true);
				}
			} else {
				ifLoadMore = false;
				// Pages after the first are added to the adapter built from page 1.
				myCouponsAdapter.addDatas(myCouponsBean.getOUTPUT().getList());
				listView.stopLoadMore();
			}
		}
	}

	@Override
	public void getMyCouponsFail(String strFail) {
		if (ifLoadMore){
			ifLoadMore = false;
			// A failure while loading page 2 sets currentPage back to 1, so the next pull asks for
			// page 2 again.
			currentPage --;
			listView.stopLoadMore();
		} else {
			// Only a failed full load hides the list: after a failed load-more the loaded pages stay.
			listView.setVisibility(View.GONE);
		}
		// On both failure paths the main loading panel is hidden, so it does not stay on screen
		// after an error.
		public_main_loading.setVisibility(View.GONE);
		toastMessageError(strFail);
	}

	@Override
	public void needReLogin() {
		// The host activity is closed before LoginActivity opens, so the user cannot go back to
		// it.
		getActivity().finish();
		goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED,LoginActivity.class);
	}

	@Override
	public void onLoadMore() {
		if (NetIsOK(getActivity())){
			ifLoadMore = true;
			// With currentPage 3 and totalPage 4, page 4 is requested; at page 4 no request is
			// sent and the list shows no more data.
			if(currentPage + 1<=totalPage){
				currentPage ++;
				mapKey.put("pageindex", currentPage);
				jsonObjectPost = new JSONObject(mapKey);
				myCouponsPersenter.postMyCouponsParams(base64.encode(jsonObjectPost.toString()));
			}
			else{
				listView.dataNoMore();
			}
		}else {
			toastMessageWarn("当前网络不可用");
		}
	}

	@Override
	public void onRefresh() {
		if (NetIsOK(getActivity())){
			// The list stays visible during the refresh; ifFirstGetData makes the reply swap in a
			// new adapter in place of the old rows.
			ifFirstGetData = true;
			listdatas.clear();
			currentPage =1 ;
			mapKey.put("pageindex", currentPage);
			jsonObjectPost = new JSONObject(mapKey);
			myCouponsPersenter.postMyCouponsParams(base64.encode(jsonObjectPost.toString()));
		}else {
			toastMessageError("当前网络不可用");
		}
	}

}
