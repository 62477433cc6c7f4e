/*
 * Shows a list of coupons, each row holding an image, currency symbol, discount value, name,
 * amount text and time. The adapter keeps its own list: the constructor copies the given items,
 * addDatas appends more and clearDatas empties it, and both of these refresh the view.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.MyCouponsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适配器 查看优惠券的类
 */
public class MyCouponsAdapter extends BaseAdapter {
	/**
	 * The adapter's own copy of the items; getView reads only this list, so changes to a caller's
	 * list appear only through the methods below.
	 */
	private List<MyCouponsInfo> listdatas = new ArrayList<MyCouponsInfo>();

	private Context context;

	/**
	 * datas must not be null, because addAll throws on a null collection.
	 */
	public MyCouponsAdapter(Context context, List<MyCouponsInfo> datas) {
		this.context = context;
		if (listdatas != null) {
			listdatas.clear();
		}
		listdatas.addAll(datas);
	}

	public void clearDatas() {
		if (listdatas != null) {
			listdatas.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends after the current items, e.g. 10 rows shown plus 10 added gives 20 rows.
	 */
	public void addDatas(List<MyCouponsInfo> datas) {
		listdatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listdatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the coupon.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_coupons_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.imgView); // 优惠卷图片
			holder.tvMoneyType = (TextView) convertView
					.findViewById(R.id.tv_money_type);
			holder.tvValue = (TextView) convertView.findViewById(R.id.tv_value);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvEnough = (TextView) convertView
					.findViewById(R.id.tv_enough);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 优惠卷图片
		Glide.with(context).load(listdatas.get(position).getCOUPON_PIG())
				.into(holder.img);
		MyCouponsInfo info = listdatas.get(position);
		holder.tvMoneyType.setText(info.getCOUPON_SYMBOL());
		// Concatenating "" hands setText a String whatever type the discount has, e.g. 5 shows
		// "5".
		holder.tvValue.setText(info.getCOUPON_DISCOUNT() + "");
		holder.tvName.setText(info.getCOUPON_NAME());
		holder.tvEnough.setText(info.getCOUPON_AMOUNT());
		holder.tvTime.setText(info.getTIME());
		return convertView;
	}

	// 容器
	public class ViewHolder {
		private ImageView img; // 优惠券图片
		private TextView tvMoneyType;
		private TextView tvValue;
		private TextView tvName;
		private TextView tvEnough;
		private TextView tvTime;

	}
}
