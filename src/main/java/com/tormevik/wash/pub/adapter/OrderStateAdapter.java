/*
 * Feeds a ListView of order progress steps from a list of OrderStateInfo, one row per step showing
 * its name and time. getView reuses rows through a ViewHolder stored as the view tag and colors
 * each row by its PROCESS_STATUS. It then sizes a thin vertical line in the row to the measured
 * height of the row's layout. The list is held by reference, so the caller's changes show once the
 * list is redrawn.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.OrderStateInfo;
import com.tormevik.wash.pub.tools.DateUtil;

import java.util.List;

/**
 * 取件状态Adapter
 */

public class OrderStateAdapter extends BaseAdapter {
	private Context context;
	private List<OrderStateInfo> listDatas;

	public OrderStateAdapter(Context context, List<OrderStateInfo> listDatas) {
		super();
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	public int getCount() {
		// Logs the size on every call before reporting it to the list.
		Log.i("sizesasasas----", listDatas.size()+"----");
		return listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the OrderStateInfo at it; code wanting the data must
		// index listDatas.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a new row is inflated and has its child views looked up; a recycled row already
		// carries its ViewHolder as its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_order_state_express, null);
			viewHolder.relativeLative = (RelativeLayout) convertView.findViewById(R.id.relativeLative);
			viewHolder.textName = (TextView) convertView.findViewById(R.id.textName);
			viewHolder.textTime = (TextView) convertView.findViewById(R.id.textTime);
			viewHolder.viewH = convertView.findViewById(R.id.viewH);
			viewHolder.imgcircle = (ImageView) convertView.findViewById(R.id.imgcircle);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Only "finished" and "processing" change the look: finished rows get color_44c390 and the
		// green circle, processing rows get color_54a3db and the blue circle. Any other status
		// sets nothing here, so the row keeps the colors it was inflated with or last bound with.
		if (listDatas.get(position).getPROCESS_STATUS().equals("finished")) {
			viewHolder.textName.setTextColor(Color.parseColor("#44c390"));
			viewHolder.textTime.setTextColor(Color.parseColor("#44c390"));
			viewHolder.viewH.setBackgroundResource(R.color.color_44c390);
			viewHolder.imgcircle.setBackgroundResource(R.drawable.order_state_green);
		} else if (listDatas.get(position).getPROCESS_STATUS().equals("processing")) {
			viewHolder.textName.setTextColor(Color.parseColor("#54a3db"));
			viewHolder.textTime.setTextColor(Color.parseColor("#54a3db"));
			viewHolder.imgcircle.setBackgroundResource(R.drawable.order_state_blue);
			viewHolder.viewH.setBackgroundResource(R.color.color_54a3db);

		}

		// UNSPECIFIED specs with size 0 let relativeLative measure at its natural size, so
		// getMeasuredHeight gives the height that this row's content needs.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		viewHolder.relativeLative.measure(w, h);
		int height = viewHolder.relativeLative.getMeasuredHeight();
		RelativeLayout.LayoutParams ll_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The line viewH is sized in raw pixels: as tall as the measured layout, 3 px wide and 20
		// px from the left. These new params replace whatever the layout file gave it.
		ll_param.height = height;
		ll_param.width = 3;
		ll_param.leftMargin=20;
		viewHolder.viewH.setLayoutParams(ll_param);

		viewHolder.textName.setText(listDatas.get(position).getPROCESS_NAME());
		// OPR_TIME is turned into display text by DateUtil.timeStamp2Date, with an empty second
		// argument.
		viewHolder.textTime.setText(DateUtil.timeStamp2Date(listDatas.get(position).getOPR_TIME(), ""));
		return convertView;
	}

	/**
	 * Holds the row's looked-up child views so that recycled rows skip findViewById.
	 */
	public class ViewHolder {
		private TextView textName;
		private TextView textTime;
		private ImageView imgcircle;
		private View viewH;
		private RelativeLayout relativeLative;
	}

}
