/*
 * Lists the user's after-sales orders page by page in a pull-to-refresh XListView. Requests go out
 * as Base64-encoded JSON through a MyOrdersPersenterImpl, which answers through
 * getMyOrdersSuccess, getMyOrdersFail or needReLogin. The flags ifFirstGetData, loadMoreData and
 * refreshData record what started a request, so the success handler knows whether to build a new
 * adapter or append a page. getJsonData must build the request map before a load-more, a refresh
 * or the EventBus reload, because those change only its pageindex. The EventBus string
 * regetOrderJson reloads the first page.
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
 * 订单管理界面Fragment2
 * 
 */
public class AfterSaleFragment extends BaseOrderFragment implements
		XListView.IXListViewListener, MyOrdersView, MyOrdersAdapter.GoToDetailInterface {

	/**
	 * Kept across view re-creation so the layout is inflated once. The presenter, the EventBus
	 * registration and initView are still redone on each onCreateView.
	 */
	private View view;
	private boolean isPrepared = false;
	public RelativeLayout publicOrderLoading, publicNoData, MKLoaderLoading;// 提示Layout
	private XListView orderListView;
	private MyOrdersPersenter myOrdersPersenter;
	private MyOrdersAdapter myOrdersAdapter;
	/**
	 * One-based page number sent as pageindex. The first load, a refresh and the EventBus reload
	 * set it back to 1.
	 */
	private int currentPage = 1;
	private int totalPage;
	private boolean ifNetIsOK = false;
	private boolean ifFirstGetData = true;
	private boolean loadMoreData = false;
	private boolean refreshData = false;
	/**
	 * Set whenever lazyLoad finds no network, so a later lazyLoad call with the network back
	 * fetches the first page.
	 */
	private boolean ifReGetJson = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			// 避免重复加载布局文件
			view = inflater.inflate(R.layout.order_new_fragment, container,
					false);
		}
		myOrdersPersenter = new MyOrdersPersenterImpl(this);
		EventBus.getDefault().register(this);
		initView();
		return view;
	}

	@Override
	protected void lazyLoad() {
		// isVisible comes from the base class. Outside the visible-and-prepared case no first load
		// starts: a fetch marked pending by ifReGetJson is retried once the network is back, and
		// with no network the mark is set.
		if (!isVisible || !isPrepared) {
			if (!NetIsOK(getActivity())) {
				ifReGetJson = true;
			} else if (NetIsOK(getActivity())) {
				if (ifReGetJson) {
					ifReGetJson = false;
					getJsonData();
				}
			}
		} else {
			// Cleared so that later lazyLoad calls take the first branch. The first-page load with
			// its loading layouts then runs once per initView.
			isPrepared = false;
			if (NetIsOK(getActivity())) {
				// 获取数据
				publicOrderLoading.setVisibility(View.VISIBLE);
				MKLoaderLoading.setVisibility(View.VISIBLE);
				getJsonData();
			} else {
				ifReGetJson = true;
				toastMessageWarn("当前网络不可用");
			}
		}
	}

	@Override
	protected void getJsonData() {
		currentPage = 1;
		ifFirstGetData = true;
		mapKey = new HashMap<>();
		mapKey.put("login_id", getLOGIN_ID());
		mapKey.put("pageindex", currentPage);
		mapKey.put("_task", "P_AfterSalesOrderList");
		jsonObjectPost = new JSONObject(mapKey);
		myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost
				.toString()));
	}

	@Override
	protected void initView() {
		publicOrderLoading = (RelativeLayout) view
				.findViewById(R.id.publicOrderLoading);
		MKLoaderLoading = (RelativeLayout) view
				.findViewById(R.id.MKLoaderLoading);
		publicNoData = (RelativeLayout) view.findViewById(R.id.publicNoData);
		orderListView = (XListView) view.findViewById(R.id.orderListView);
		orderListView.setXListViewListener(this);
		orderListView.setPullRefreshEnable(true);
		isPrepared = true;
		lazyLoad();
	}

	@Override
	public void onLoadMore() {
		if (NetIsOK(getActivity())) {
			// Example: with totalPage 3, pages 2 and 3 are fetched. At currentPage 3 the check 4
			// <= 3 fails, so the list shows no more data instead of sending a request.
			if (currentPage + 1 <= totalPage) {
				loadMoreData = true;
				currentPage++;
				mapKey.put("pageindex", currentPage);
				jsonObjectPost = new JSONObject(mapKey);
				myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost
						.toString()));
			} else {
				orderListView.dataNoMore();
			}
		} else {
			toastMessageWarn("当前网络不可用");
			orderListView.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		if (NetIsOK(getActivity())) {
			ifFirstGetData = true;
			refreshData = true;
			// The old rows are removed before the reply comes, and ifFirstGetData makes the
			// success handler build a new adapter for page 1.
			if (myOrdersAdapter != null) {
				myOrdersAdapter.clearListDatas();
			}
			currentPage = 1;
			mapKey.put("pageindex", currentPage);
			jsonObjectPost = new JSONObject(mapKey);
			myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost
					.toString()));
		} else {
			toastMessageWarn("当前网络不可用");
			orderListView.stopRefresh();
		}
	}

	@Override
	public void needReLogin() {
		getActivity().finish();
		goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED,
				LoginActivity.class);
	}

	@Override
	public void getMyOrdersSuccess(MyOrdersBean myOrdersBean) {

		// An empty or missing page hides the list and shows the no-data layout, whichever request
		// asked for it.
		if (myOrdersBean.getOUTPUT().getList() == null
				|| myOrdersBean.getOUTPUT().getList().isEmpty()) {
			orderListView.setVisibility(View.GONE);
			publicOrderLoading.setVisibility(View.VISIBLE);
			MKLoaderLoading.setVisibility(View.GONE);
			publicNoData.setVisibility(View.VISIBLE);
			refreshData = false;
			orderListView.stopLoadMore();
			orderListView.stopRefresh();
		} else {
			orderListView.setVisibility(View.VISIBLE);
			publicOrderLoading.setVisibility(View.GONE);
			MKLoaderLoading.setVisibility(View.GONE);
			publicNoData.setVisibility(View.GONE);
			publicOrderLoading.setVisibility(View.GONE);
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
				// Pull-up loading is turned off only for a single page of under 10 rows. totalPage
				// 1 with 7 rows disables it, while totalPage 1 with 10 rows leaves it on, and the
				// next pull then ends in dataNoMore.
				if (totalPage == 1
						&& myOrdersBean.getOUTPUT().getList().size() < 10) {
					orderListView.setPullLoadEnable(false);
					orderListView.dataNoMore();
				} else {
					orderListView.setPullLoadEnable(true);
				}
			} else if (loadMoreData) {
				myOrdersAdapter.addListDatas(myOrdersBean.getOUTPUT()
						.getList());
				myOrdersAdapter.notifyDataSetChanged();
				loadMoreData = false;
				orderListView.stopLoadMore();
			}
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
		orderListView.stopLoadMore();
		orderListView.stopRefresh();
		// Both flags are cleared but ifFirstGetData is left as it was, so after a failed first
		// load or refresh the next good reply still builds a new adapter.
		loadMoreData = false;
		refreshData = false;
	}

	@Override
	public void goToOrderActivity(String name, String orderId) {
		Intent intent = new Intent(getActivity(), MyOrdersDetailActivity.class);
		Bundle bundle = new Bundle();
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
		// Pairs with the register call in onCreateView, so each view creation registers once and
		// no reload events arrive after the view is gone.
		EventBus.getDefault().unregister(this);
	}

	// 该方法要声明，方法名可以自定义，@Subscribe(threadMode = ThreadMode.MainThread)表示在主线程中接收消息
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void helloEventBus(String message) {
		// Reloads page 1 the same way as onRefresh, but refreshData is not set. The success
		// handler therefore shows no refresh toast and does not call stopRefresh.
		if (message.equals("regetOrderJson")) {
			ifFirstGetData = true;
			if (myOrdersAdapter != null) {
				myOrdersAdapter.clearListDatas();
			}
			currentPage = 1;
			mapKey.put("pageindex", currentPage);
			jsonObjectPost = new JSONObject(mapKey);
			myOrdersPersenter.postMyOrdersParams(base64.encode(jsonObjectPost
					.toString()));
		}
	}

}
