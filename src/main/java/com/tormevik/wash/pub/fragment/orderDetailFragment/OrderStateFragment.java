/*
 * Shows the processing steps of one order in a pull-to-refresh list. The view creation reads the
 * order id from the arguments, and initView wires the refresh listener and calls getData when the
 * network is up, as onRefresh does on a pull. getData posts the task name, order id and login id
 * as Base64-encoded JSON through the shared APIService. Its callback decodes the reply with Gson,
 * keeps the finished and processing steps, reverses them and shows them through a new
 * OrderStateAdapter, or sends the user to login on a re-login code.
 */
package com.tormevik.wash.pub.fragment.orderDetailFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.OrderStateAdapter;
import com.tormevik.wash.pub.base.BaseOrderFragment;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.OrderStateBean;
import com.tormevik.wash.pub.info.OrderStateInfo;
import com.tormevik.wash.pub.service.APIService;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.activity.LoginActivity;
import com.tormevik.wash.pub.widget.PaginationListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单状态查询
 */
public class OrderStateFragment extends BaseOrderFragment implements
		PaginationListView.OnRefreshListener{

	private View view;
	private boolean isPrepared = false;
	private PaginationListView listView;
	private String mOrderId;
	private OrderStateAdapter orderStateAdapter;
	private List<OrderStateInfo> listDatas = new ArrayList<OrderStateInfo>();
	private String orderId = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			// 避免重复加载布局文件
			view = inflater.inflate(R.layout.order_statefragment, container,
					false);
		}

		// Read here only for the log line below; the request uses mOrderId, which initView reads
		// from the same argument.
		orderId = getArguments().getString("orderId");
		Log.i("orderId---", orderId + "---" + getLOGIN_ID());

		initView();

		return view;
	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	protected void getJsonData() {
		
	}

	@Override
	protected void initView() {

		if (getArguments() != null) {
			mOrderId = getArguments().getString("orderId");
		}

		listView = (PaginationListView) view.findViewById(R.id.listView);
		listView.setOnRefreshListener(this);

		isPrepared = true;
		listDatas.clear();
		if (NetIsOK(getActivity())) {// 判断是否有网络
			getData();
		} else {
			toastMessageWarn("当前网络不可用");
		}

	}

	@Override
	public void onLoadMore() {
		// The steps come back in one reply with no page index, so a load-more pull ends at once
		// with nothing to add.
		listView.dataHasFinish();
	}

	@Override
	public void onRefresh() {
		if (NetIsOK(getActivity())) {
			listDatas.clear();
			getData();
		} else {
			listView.refreshComplete();
			toastMessageWarn("当前网络不可用");
		}
	}

	private void getData() {
		mapKey = new HashMap<String, Object>();
		mapKey.put("_task", "P_OrderProcess");
		mapKey.put("order_id", mOrderId);
		mapKey.put("login_id", getLOGIN_ID());
		jsonObjectPost = new JSONObject(mapKey);
		APIService mAService = ExpressApplication.getApiService();

		// 将json字符进行Base64编码
		YbdBase64 base64 = new YbdBase64();
		Call<String> call = mAService.orderProcess(base64.encode(jsonObjectPost
				.toString()));
		call.enqueue(new Callback<String>() {

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				listView.refreshComplete();
				toastMessageError("获取订单状态失败");
			}

			@Override
			public void onResponse(Call<String> call,
					Response<String> response) {
				// The screen may have been left before the reply came.
				if (getActivity() == null) {
					return;
				}
				// All four checks must pass: a 2xx status, no error body, a body to decode, and a
				// code equal to StrUtils.reponseCode. Any other reply gets the same failure toast
				// as a network error.
				if (response.isSuccessful() && response.errorBody() == null
						&& response.body() != null && response.code() == StrUtils.reponseCode) {
					Gson gson = new Gson();

					YbdBase64 base = new YbdBase64();

					// The body is Base64 text, so it is decoded to JSON before Gson maps it onto
					// OrderStateBean.
					OrderStateBean orderStateBean = gson.fromJson(
							base.decode(response.body()), OrderStateBean.class);
					if (orderStateBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
						listDatas.clear();
						for (int i = 0; i < orderStateBean.getOUTPUT()
								.getList().size(); i++) {
							// Only steps whose status is exactly finished or processing are kept.
							// For example, statuses finished, finished, processing, waiting give
							// three rows, and after the reverse below the processing step comes
							// first.
							if (orderStateBean.getOUTPUT().getList().get(i)
									.getPROCESS_STATUS().equals("finished")
									|| orderStateBean.getOUTPUT().getList()
											.get(i).getPROCESS_STATUS()
											.equals("processing")) {
								listDatas.add(orderStateBean.getOUTPUT()
										.getList().get(i));
							}
						}
						// 倒置集合顺序
						Collections.reverse(listDatas);
						// Each reply lists the steps anew, so two replies in flight (a refresh
						// during the first load) do not list a step twice.
						orderStateAdapter = new OrderStateAdapter(
								getActivity(), listDatas);
						listView.setAdapter(orderStateAdapter);
						orderStateAdapter.notifyDataSetChanged();

					} else if (orderStateBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
						// The host activity is finished before the login screen opens with state
						// "2", so going back from login does not return here.
						getActivity().finish();
						goToActivity(StrUtils.LOGINSTATE, "2",
								LoginActivity.class);
					} else {
						toastMessageError("获取订单状态失败");
					}
				} else {
					toastMessageError("获取订单状态失败");
				}
				listView.refreshComplete();
			}
		});

		// enqueue returns before the reply arrives, so this runs right after the request is sent,
		// ahead of the callback's own refreshComplete.
		listView.refreshComplete();
	}

}
