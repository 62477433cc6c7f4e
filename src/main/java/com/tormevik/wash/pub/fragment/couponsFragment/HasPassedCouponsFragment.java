/*
 * Pages a coupon list from the server into an XListView, sending the task name
 * "P_queryCouponStale" with the current login id. onCreateView binds the views and the presenter,
 * then calls lazyLoad, which requests page 1 through getJsonData only while the fragment is
 * visible. The presenter answers through getMyCouponsSuccess, getMyCouponsFail or needReLogin.
 * Pull-to-refresh and load-more reuse the request map that getJsonData built and change only the
 * page index. The page counters and the two flags are shared by these callbacks: they tell a first
 * page from an appended one and undo a page step that failed.
 */
package com.tormevik.wash.pub.fragment.couponsFragment;

import android.os.Bundle;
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

public class HasPassedCouponsFragment extends BaseOrderFragment implements MyCouponsView,XListView.IXListViewListener {

	private View view;
	/**
	 * Set once the views are bound and cleared by lazyLoad, so each view creation triggers at most
	 * one automatic load.
	 */
	private boolean isPrepared = false;
	private XListView listView;
	private RelativeLayout public_main_loading;
	private RelativeLayout publicNoJsonData;
	private RelativeLayout publicLoading;
	/**
	 * 1-based index of the page last requested; onLoadMore raises it before sending and
	 * getMyCouponsFail lowers it again.
	 */
	private int currentPage =1;
	/**
	 * Page count taken from the reply to the first page; it is the upper bound that onLoadMore
	 * checks.
	 */
	private int totalPage;
	/**
	 * While true, the next successful reply replaces the list (first load or refresh) instead of
	 * being appended.
	 */
	private boolean ifFirstGetData = true;
	/**
	 * Set by onLoadMore so that a failure rolls back currentPage rather than hiding the list.
	 */
	private boolean ifLoadMore = false;
	private MyCouponsAdapter myCouponsAdapter;
	private MyCouponsAdapter getMyCouponsAdapter;
	private List<MyCouponsInfo> listdatas = new ArrayList<MyCouponsInfo>();
	private MyCouponsPersenter myCouponsPersenter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused if onCreateView runs again, but the presenter and
		// the view lookups are redone each time.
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
		// isVisible comes from the base class; clearing isPrepared stops repeat loads until
		// onCreateView sets it again.
		if (!isVisible || !isPrepared) {
			return;
		} else {
			isPrepared = false;
			ifFirstGetData = true;


			getJsonData();
		}
	}

	@Override
	protected void getJsonData() {
		// Without a login id no request is made and the user is sent to LoginActivity.
		if (getLOGIN_ID() != null && !getLOGIN_ID().isEmpty()) {

			if (NetIsOK(getActivity())) {
				listdatas.clear();
				if (myCouponsAdapter != null){
					myCouponsAdapter.clearDatas();
				}
				// A full load always restarts at page 1 with the adapter emptied and the list
				// hidden until the reply arrives.
				currentPage=1;
				listView.setVisibility(View.GONE);


				// The map is rebuilt only here, and onLoadMore and onRefresh just overwrite its
				// "pageindex", so they depend on this method having run first.
				mapKey = new HashMap<String, Object>();
				mapKey.put("_task", "P_queryCouponStale");
				mapKey.put("login_id", getLOGIN_ID());
				mapKey.put("pageindex", currentPage);
				jsonObjectPost = new JSONObject(mapKey);
				public_main_loading.setVisibility(View.VISIBLE);

				// The map's JSON text goes through base64.encode before the presenter posts it,
				// and the answer comes back through one of the view callbacks.
				myCouponsPersenter.postMyCouponsParams(base64.encode(jsonObjectPost.toString()));
			} else {
				toastMessageWarn("当前网络不可用");
			}

		} else {
			goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED,
					LoginActivity.class);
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
		// This check runs before the first-page/next-page split, so an empty reply to any request
		// shows the no-data panel and hides the list.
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

				// Load-more is turned off only for a single page with fewer than 10 rows:
				// totalPage 1 with 7 rows disables it, while totalPage 1 with 10 rows leaves it
				// on, and the next onLoadMore then finds 2 > 1 and calls dataNoMore.
				if (totalPage == 1 && myCouponsBean.getOUTPUT().getList().size() < 10) {
					listView.setPullLoadEnable(false);
					listView.dataNoMore();
				} else {
					listView.setPullLoadEnable(true);
				}
			} else {
				ifLoadMore = false;
				// Later pages are appended to the adapter created for the first page.
				myCouponsAdapter.addDatas(myCouponsBean.getOUTPUT().getList());
				listView.stopLoadMore();
			}
		}
	}

	@Override
	public void getMyCouponsFail(String strFail) {
		if (ifLoadMore){
			ifLoadMore = false;
			// Example: if loading page 3 fails, currentPage returns to 2, so the next pull asks
			// for page 3 again.
			currentPage --;
			listView.stopLoadMore();
		} else {
			// Only a failed full load hides the list: after a failed load-more the loaded pages stay.
			listView.setVisibility(View.GONE);
		}
		toastMessageError(strFail);
	}

	@Override
	public void needReLogin() {
		// Opens LoginActivity and leaves the host activity running.
		goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED,
				LoginActivity.class);
	}

	@Override
	public void onLoadMore() {
		if (NetIsOK(getActivity())){
			ifLoadMore = true;
			// With currentPage 2 and totalPage 3, page 3 is requested; once page 3 is reached, no
			// request is sent and the list shows no more data.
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
			// Unlike getJsonData, the list stays visible during the request; ifFirstGetData makes
			// the reply build a new adapter in place of the old rows.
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
