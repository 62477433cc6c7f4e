/*
 * Backs a ListView of coupons, each row showing a QueryCouponsInfo's picture, a selection mark,
 * symbol, discount, name, threshold and time. Rows are recycled through a ViewHolder tag. Every
 * bind reloads the picture with Glide, chooses the mark image from COUPON_TAG and attaches a fresh
 * click listener. Tapping a row passes its COUPON_ID and UID to the SelectCouponsCheckInterface
 * set through setSelectCouponsCheckInterface. The adapter keeps no selection state itself.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.QueryCouponsInfo;

import java.util.List;

//优惠券列表ListView适配器

public class QueryCouponsAdapter extends BaseAdapter {
	private Context context;
	private List<QueryCouponsInfo> listDatas;

	public QueryCouponsAdapter(Context context, List<QueryCouponsInfo> listDatas) {
		super();
		this.context = context;
		this.listDatas = listDatas;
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
	 * Read only when a row is clicked, so it can be set after the adapter is attached as long as
	 * that happens before any tap.
	 */
	private SelectCouponsCheckInterface selectCouponsCheckInterface;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.query_coupons_item, null);
			// The mark image is the view with id imgCoupons and the coupon picture is the view
			// with id imgView, the reverse of what the field names suggest.
			viewHolder.imgCheckBox = (ImageView) convertView.findViewById(R.id.imgCoupons);
			viewHolder.imgCoupons = (ImageView) convertView.findViewById(R.id.imgView);
			viewHolder.query_couponsRelative = (RelativeLayout) convertView.findViewById(R.id.query_couponsRelative);
			viewHolder.tvMoneyType= (TextView) convertView.findViewById(R.id.tv_money_type);
			viewHolder.tvValue= (TextView) convertView.findViewById(R.id.tv_value);
			viewHolder.tvName= (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tvEnough= (TextView) convertView.findViewById(R.id.tv_enough);
			viewHolder.tvTime= (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Glide is started on every bind, so a recycled row gets the new item's picture loaded
		// into the same ImageView.
		Glide.with(context).load(listDatas.get(position).getCOUPON_PIG()).into(viewHolder.imgCoupons);
		// A COUPON_TAG of "0" shows checked_before; any other value, including an empty one, shows
		// checked_after.
		if (listDatas.get(position).getCOUPON_TAG().equals("0")) {
			viewHolder.imgCheckBox.setBackgroundResource(R.mipmap.checked_before);
		} else {
			viewHolder.imgCheckBox.setBackgroundResource(R.mipmap.checked_after);
		}
		// A new listener is attached on every bind, so the captured position always matches the
		// item currently shown in a recycled view.
		viewHolder.query_couponsRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectCouponsCheckInterface.selectCoupon(
						listDatas.get(position).getCOUPON_ID(),
						listDatas.get(position).getUID()
				);
			}
		});

		QueryCouponsInfo info = listDatas.get(position);
		viewHolder.tvMoneyType.setText(info.getCOUPON_SYMBOL());
		// Concatenating with "" turns the discount into text before it reaches setText.
		viewHolder.tvValue.setText(""+info.getCOUPON_DISCOUNT());
		viewHolder.tvName.setText(info.getCOUPON_NAME());
		viewHolder.tvEnough.setText(info.getCOUPON_AMOUNT());
		viewHolder.tvTime.setText(info.getTIME());
		return convertView;
	}

	public class ViewHolder {
		private ImageView imgCheckBox;
		private ImageView imgCoupons;
		private RelativeLayout query_couponsRelative;
		private TextView tvMoneyType;
		private TextView tvValue;
		private TextView tvName;
		private TextView tvEnough;
		private TextView tvTime;

	}

	public interface SelectCouponsCheckInterface {
		/**
		 * Receives the tapped coupon's COUPON_ID and its UID.
		 */
		void selectCoupon(String couponId, String uid);
	}
	public void setSelectCouponsCheckInterface(SelectCouponsCheckInterface selectCouponsCheckInterface) {
		this.selectCouponsCheckInterface = selectCouponsCheckInterface;
	}

}
