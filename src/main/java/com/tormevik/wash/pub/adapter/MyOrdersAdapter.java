/*
 * Lists orders, each row showing the shop, order id, item count, total, order time and an image
 * chosen by order type. A tap on a row goes to one of two GoToDetailInterface callbacks, picked by
 * the order status. Items sit in the adapter's own list: the constructor fills it, addListDatas
 * appends to it and clearListDatas empties it. The callback must be set before any row is tapped,
 * since the listener calls it without a null check.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.MyOrderListInfo;
import com.tormevik.wash.pub.tools.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersAdapter extends BaseAdapter {
	private List<MyOrderListInfo> listDatas = new ArrayList<MyOrderListInfo>();

	private Context context;

	private GoToDetailInterface goToDetailInterface;// 点击事件跳转

	public void setGoToDetailInterface(
			GoToDetailInterface goToDetailInterface) {
		this.goToDetailInterface = goToDetailInterface;
	}

	/**
	 * list must not be null, because addAll throws on null; its items are copied into listDatas,
	 * so later changes to the caller's list are not seen.
	 */
	public MyOrdersAdapter(Context context, List<MyOrderListInfo> list) {
		this.context = context;

		if (listDatas != null) {
			listDatas.clear();
		}
		listDatas.addAll(list);
	}

	/**
	 * Unlike clearListDatas this does not call notifyDataSetChanged, so the caller must refresh
	 * the view after appending.
	 */
	public void addListDatas(List<MyOrderListInfo> list) {
		listDatas.addAll(list);
	}

	public void clearListDatas() {
		listDatas.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listDatas.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns the position, not the order.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder orderViewHolder;
		if (convertView == null) {
			orderViewHolder = new ViewHolder();

			convertView = View.inflate(context, R.layout.myorders_item, null);
			orderViewHolder.linearLayoutOrderItem = (LinearLayout) convertView.findViewById(R.id.linearLayoutOrderItem);
			orderViewHolder.good_img = (ImageView) convertView.findViewById(R.id.imgGoods); // 图片
			orderViewHolder.shopName = (TextView) convertView.findViewById(R.id.shopName);// 商店名字
			orderViewHolder.orderState = (TextView) convertView.findViewById(R.id.orderState); // 订单状态
			orderViewHolder.orderNumber = (TextView) convertView.findViewById(R.id.orderNumber);// 订单号
			orderViewHolder.washNumber = (TextView) convertView.findViewById(R.id.washNumber);// 洗涤件数
			orderViewHolder.washMoney = (TextView) convertView.findViewById(R.id.washMoney);// 订单总价格
			orderViewHolder.linearLayoutOrderItem = (LinearLayout) convertView.findViewById(R.id.linearLayoutOrderItem);
			orderViewHolder.viewSelegment = convertView.findViewById(R.id.viewSelegment);
			orderViewHolder.orderStateImg = (ImageView) convertView.findViewById(R.id.order_state_img);
			orderViewHolder.orderTime = (TextView) convertView.findViewById(R.id.orderTime);// 订单生成时间
			convertView.setTag(orderViewHolder);
		} else {
			orderViewHolder = (ViewHolder) convertView.getTag();
		}

		orderViewHolder.shopName.setText(listDatas.get(position).getSHOP_NAME()); // 商店名
		orderViewHolder.orderNumber.setText("订单编号: " + listDatas.get(position).getORDER_ID()); // 订单编号
		orderViewHolder.washNumber.setText("洗涤件数:" + listDatas.get(position).getGOODS_COUNT() + "件");
		// String.valueOf gives the total as decimal text, e.g. 35 becomes "¥ 35.0".
		orderViewHolder.washMoney.setText("¥ " + String.valueOf(listDatas.get(position).getTOTAL_AMOUNT())); // 支付的总金额
		orderViewHolder.orderTime.setText("下单时间:"+DateUtil.timeStamp2Date(listDatas.get(position).getORDER_TIME(), ""));
		// 订单状态
		final int orderStatus = listDatas.get(position).getORDER_STATUS();
		// Only the first row shows viewSelegment; the else branch hides it again on a recycled row
		// that was first earlier.
		if (position==0) {
			orderViewHolder.viewSelegment.setVisibility(View.VISIBLE);
		}else {
			orderViewHolder.viewSelegment.setVisibility(View.GONE);
		}

		// Status 1 and status 2 each get their own label, statuses 3, 4, 17 and 19 share one
		// label, and 5 to 13 share another; 14, 15, 16 and 20 each map to a label of their own.
		if (orderStatus == 1) {
			orderViewHolder.orderState.setText("待完善");
		} else if (orderStatus == 2) {
			orderViewHolder.orderState.setText("待支付");
		} else if(orderStatus==3||orderStatus==4||orderStatus==17||orderStatus==19){//待取件
			orderViewHolder.orderState.setText("待取件");
		}else if(orderStatus==6||orderStatus==7||orderStatus==8
				||orderStatus==9||orderStatus==10||orderStatus==11
				||orderStatus==12||orderStatus==5){
			orderViewHolder.orderState.setText("待签收");
		}else if(listDatas.get(position).getORDER_STATUS()==15){
			orderViewHolder.orderState.setText("待评价");
		}else if(listDatas.get(position).getORDER_STATUS()==13){
			orderViewHolder.orderState.setText("待签收");
		}else if(listDatas.get(position).getORDER_STATUS()==16){
			orderViewHolder.orderState.setText("售后");
		}else if(listDatas.get(position).getORDER_STATUS()==20){
			orderViewHolder.orderState.setText("已评价");
		}else if(orderStatus==14){
			orderViewHolder.orderState.setText("待退款");
		}

		// The label is hidden on every row, so the text set above is never visible in this list.
		orderViewHolder.orderState.setVisibility(View.GONE); // 隐藏订单状态

		int order_type = listDatas.get(position).getORDER_TYPE();
		// Order types 1, 2 and 3 each set a state image; other types set none in this bind.
		if (order_type == 1) {
			orderViewHolder.orderStateImg.setImageResource(R.mipmap.orderstateone);
		}
		if (order_type == 2) {
			orderViewHolder.orderStateImg.setImageResource(R.mipmap.orderstatetwo);
		}
		if (order_type == 3) {
			orderViewHolder.orderStateImg.setImageResource(R.mipmap.orderstatethree);
		}

		// 图片
		Glide.with(context).load(listDatas.get(position).getAVATAR()).into(orderViewHolder.good_img);

		// A status-1 order goes to goToSureActivity with its id, count and total, and every other
		// status goes to goToOrderActivity with its name and id; the status used is the one
		// captured when the row was bound.
		orderViewHolder.linearLayoutOrderItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderStatus == 1) {
					//完善订单状态
					goToDetailInterface.goToSureActivity(listDatas.get(position).getORDER_ID(), listDatas
							.get(position).getGOODS_COUNT(), listDatas.get(position).getTOTAL_AMOUNT());
				} else {
					goToDetailInterface.goToOrderActivity(
							listDatas.get(position).getNAME(), listDatas
									.get(position).getORDER_ID());
				}
			}
		});

		return convertView;
	}

	public class ViewHolder {
		private LinearLayout linearLayoutOrderItem;
		private View viewSelegment;
		ImageView orderStateImg;
		private TextView orderState; // 订单状态
		private TextView orderTime;// 订单时间
		private TextView orderNumber;// 订单编号
		private TextView shopName; // 商店名
		private TextView washNumber;// 洗涤件数
		private TextView washMoney;// 支付的总金额
		private ImageView good_img;

	}

	public interface GoToDetailInterface {
		void goToSureActivity(String order_id, int goods_count, Double total_amount);

		void goToOrderActivity(String name, String order_id);
	}
}
