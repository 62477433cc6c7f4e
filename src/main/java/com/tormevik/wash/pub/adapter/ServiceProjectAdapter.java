/*
 * Lists service items with their name, starting price and chosen count, plus a minus and a plus
 * button for each. getView recycles rows through a ViewHolder tag and colors the count by whether
 * it is zero. Button taps do not change counts here. They report the item's S_ID to the
 * ServiceProjectInterface set by setServiceProjectInterface. A new count only appears after
 * listDatas changes and the list is redrawn.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.ServiceProjectInfo;

import java.util.List;

/**
 * 服务项目ListView适配器
 */
public class ServiceProjectAdapter extends BaseAdapter {
	private List<ServiceProjectInfo> listDatas;
	private Context context;


	public ServiceProjectAdapter(Context context, List<ServiceProjectInfo> listDatas) {
		super();
		this.listDatas = listDatas;
		this.context = context;
	}

	@Override
	public int getCount() {
		return listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Used only inside the button listeners, so it must be set before any button is tapped.
	 */
	private ServiceProjectInterface serviceProjectInterface;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.service_project_list_item, null);
			viewHolder.serviceName = (TextView) convertView.findViewById(R.id.serviceName);
			viewHolder.serviceMoney = (TextView) convertView.findViewById(R.id.serviceMoney);
			viewHolder.reduceTextView = (RelativeLayout) convertView.findViewById(R.id.reduceTextView);
			viewHolder.goodsNumber = (TextView) convertView.findViewById(R.id.goodsNumber);
			viewHolder.addTextView = (RelativeLayout) convertView.findViewById(R.id.addTextView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.serviceName.setText(listDatas.get(position).getS_NAME());
		// The price is shown after a yen sign and two spaces and is followed by 起; a PRICE of 30
		// gives "¥  30起".
		viewHolder.serviceMoney.setText("¥  " + listDatas.get(position).getPRICE() + "起");
		// A nonzero count uses color_f55150 and zero uses color_8b8b8b. Both branches set a color,
		// so a recycled row never keeps the previous one.
		if (listDatas.get(position).getNUM() != 0) {
			viewHolder.goodsNumber.setTextColor(context.getResources().getColor(R.color.color_f55150));
		} else {
			viewHolder.goodsNumber.setTextColor(context.getResources().getColor(R.color.color_8b8b8b));

		}

		viewHolder.goodsNumber.setText(listDatas.get(position).getNUM()+"");
		// NUM is read at tap time, not at bind time. At zero the listener calls disAbleReduce
		// instead of reduceNum, so this button never asks for a count below zero.
		viewHolder.reduceTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listDatas.get(position).getNUM() == 0) {
					serviceProjectInterface.disAbleReduce();
				} else {
					serviceProjectInterface.reduceNum(listDatas.get(position).getS_ID());
				}
			}
		});
		// The plus button has no upper limit here; every tap sends addNum with the item's S_ID.
		viewHolder.addTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				serviceProjectInterface.addNum(listDatas.get(position).getS_ID());
			}
		});

		return convertView;
	}

	public class ViewHolder {
		private TextView serviceName;
		private TextView serviceMoney;
		private RelativeLayout reduceTextView;
		private TextView goodsNumber;
		private RelativeLayout addTextView;
	}

	public interface ServiceProjectInterface {
		void addNum(String id);
		void reduceNum(String id);
		void disAbleReduce();
	}

	public void setServiceProjectInterface(ServiceProjectInterface serviceProjectInterface) {
		this.serviceProjectInterface = serviceProjectInterface;
	}
}
