/*
 * Backs a grid of goods where a tap adds one unit of that item and a long press removes one.
 * Counts per position live in mapNum, and order rows per position live in mapJsonData; the
 * constructor fills both from the goods list. getView reads the counts to show or hide the badge
 * and attaches the two listeners. Each change rewrites the row for that position, then passes the
 * whole accumulated listData to the JosnDataInterface callback, so the receiver sees every item
 * touched so far and not just the latest change.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.GoodsInfo;
import com.tormevik.wash.pub.myInterface.JosnDataInterface;
import com.tormevik.wash.pub.putJsonData.FFAdapterJsonData;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FFAdapter extends BaseAdapter {// 带数量加减的适配器(首页)
	private List<GoodsInfo> goodsInfo;
	private Context context;

	// 用来存放商品数量的Map
	private Map<Integer, Integer> mapNum = new HashMap<Integer, Integer>();
	private String shop_id;
	// 提交商品各种信息
	private JosnDataInterface josnDataInterface;

	/**
	 * Shared scratch reference: each listener points it at the row for the touched position before
	 * editing it, so it carries no meaning between touches.
	 */
	private FFAdapterJsonData ffAdapterJsonData;
	/**
	 * Holds one order row per position, created in the constructor; the same row object is later
	 * put into listData, so edits made through this map also show in the list.
	 */
	private Map<Integer, FFAdapterJsonData> mapJsonData = new HashMap<Integer, FFAdapterJsonData>();
	/**
	 * Holds rows in the order their items were first tapped; a row enters on its first tap and no
	 * shown code removes it, even when its count falls back to zero.
	 */
	private List<FFAdapterJsonData> listData = new ArrayList<FFAdapterJsonData>();
	private GoodView mGoodView;

	/**
	 * Keys 0 to size-1 are seeded with count 0 and an empty row, so later lookups by position find
	 * an entry; a null or empty list leaves both maps empty.
	 */
	public FFAdapter(Context context, List<GoodsInfo> goodsInfo, String shop_id) {
		this.context = context;
		this.goodsInfo = goodsInfo;
		this.shop_id = shop_id;
		mGoodView = new GoodView(context);

		if (goodsInfo != null && goodsInfo.size() > 0) {
			if (mapNum != null) {
				mapNum.clear();
			}
			for (int i = 0; i < goodsInfo.size(); i++) {
				mapNum.put(i, 0);
				mapJsonData.put(i, new FFAdapterJsonData());
			}
		}
	}

	/**
	 * Must be called before the first tap or long press, because the click handlers call
	 * josnDataInterface with no null check.
	 */
	public void setJosnDataInterface(JosnDataInterface josnDataInterface) {
		this.josnDataInterface = josnDataInterface;
	}

	@Override
	public int getCount() {
		return goodsInfo.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the GoodsInfo, so a caller that needs the item must
		// index goodsInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Child views are inflated and looked up only for a fresh row; a recycled row brings its
		// holder back through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.first_fragment_gridview_item, null);
			holder.ffgiRelative = (RelativeLayout) convertView.findViewById(R.id.ffgiRelative);
			holder.goodNumBcRelative = (RelativeLayout) convertView.findViewById(R.id.goodNumBcRelative);
			holder.good_img = (ImageView) convertView.findViewById(R.id.good_img); // 图片
			holder.goodNumBc = (ImageView) convertView.findViewById(R.id.goodNumBc);// 数量背景
			holder.goodNum = (TextView) convertView.findViewById(R.id.goodNum); // 数量
			holder.goodsName = (TextView) convertView.findViewById(R.id.goodsName);// 名字
			holder.newPrice = (TextView) convertView.findViewById(R.id.newPrice); // 现价格
			holder.oldPrice = (TextView) convertView.findViewById(R.id.oldPrice); // 原价格
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 商品图片
		Glide.with(context).load(goodsInfo.get(position).getPIC()).into(holder.good_img);
		// 商品数量
		if (mapNum.get(position) == 0) {
			holder.goodNumBcRelative.setVisibility(RelativeLayout.GONE);
		} else {
			holder.goodNumBcRelative.setVisibility(RelativeLayout.VISIBLE);
			holder.goodNum.setText(mapNum.get(position) + "");
		}

		// Listeners are replaced on every bind, so each one captures the position and holder of
		// the current bind.
		holder.ffgiRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				// On a tap the count goes up by one, a floating "+1" is shown, and the badge is
				// updated in place without notifyDataSetChanged before the row is synced.
				int number = mapNum.get(position);
				holder.goodNumBc.setImageResource(R.drawable.first_fragment_gridview_circle);
				holder.goodNumBcRelative.setVisibility(RelativeLayout.VISIBLE);
				mGoodView.setText("+1");
				mGoodView.show(view);
				number = number + 1;
				mapNum.put(position, number);
				holder.goodNum.setText(mapNum.get(position) + "");

				// 同步数据
				ffAdapterJsonData = mapJsonData.get(position);
				// The goods id and default price are rewritten on every tap, so a row whose id was
				// blanked by a long press to zero gets its id back.
				ffAdapterJsonData.setGoods_id(goodsInfo.get(position).getGOODS_ID());
				ffAdapterJsonData.setPrice(goodsInfo.get(position).getDefault_wash_price());

				// 商品价格
				if (goodsInfo.get(position).getACTIVITY_PRICE() != null
						&& !goodsInfo.get(position).getACTIVITY_PRICE().equals("null")
						&& !goodsInfo.get(position).getACTIVITY_PRICE().isEmpty()
						&& !(goodsInfo.get(position).getACTIVITY_PRICE().equals(goodsInfo.get(position).getDefault_wash_price()))) {
					// The activity price is charged only when it is non-null, not the text "null",
					// non-empty and different from the default price; e.g. default "20" with
					// activity "15" charges "15", while an activity price of "20" or "" charges
					// "20".
					ffAdapterJsonData.setReal_price(goodsInfo.get(position).getACTIVITY_PRICE());

				} else {
					ffAdapterJsonData.setReal_price(goodsInfo.get(position).getDefault_wash_price());
				}

				// Num holds the new count as text, e.g. a third tap stores "3".
				ffAdapterJsonData.setNum(mapNum.get(position) + "");

				mapJsonData.put(position, ffAdapterJsonData);
				// An entry already in listData keeps its place (indexOf); a new one is added at the end.
				try {
					// indexOf compares by equals and returns -1 for a missing row; set then throws
					// and the catch appends the row instead.
					listData.set(listData.indexOf(mapJsonData.get(position)), mapJsonData.get(position));
				} catch (Exception e) {
					listData.add(ffAdapterJsonData);
				}
				// The callback gets the whole list, not only the changed row.
				josnDataInterface.bundleJosnData(listData);
			}

		});

		holder.ffgiRelative.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(final View view) {
				// Above 1 a long press drops the count by one and keeps the goods id; at 1 it
				// drops the count to 0 and blanks the goods id; at 0 nothing changes.
				int number = mapNum.get(position);
				boolean flag = false;
				if (number > 1) {
					holder.goodNumBc.setImageResource(R.drawable.first_fragment_gridview_circle);
					holder.goodNumBcRelative.setVisibility(RelativeLayout.VISIBLE);
					mGoodView.setText("-1");
					mGoodView.show(view);
					number = number - 1;
					mapNum.put(position, number);
					holder.goodNum.setText(mapNum.get(position) + "");

					// Rebinds all rows, so getView hides the badge once the count reaches 0.
					FFAdapter.this.notifyDataSetChanged();

					// 同步数据
					ffAdapterJsonData = mapJsonData.get(position);
					ffAdapterJsonData.setGoods_id(goodsInfo.get(position).getGOODS_ID());
					ffAdapterJsonData.setPrice(goodsInfo.get(position).getDefault_wash_price());

					if (goodsInfo.get(position).getACTIVITY_PRICE() != null && !goodsInfo.get(position).getACTIVITY_PRICE().equals("null")
							&& !goodsInfo.get(position).getACTIVITY_PRICE().isEmpty() && !(goodsInfo.get(position).getACTIVITY_PRICE().equals(goodsInfo.get(position).getDefault_wash_price()))) {// 根据活动价来决定支付价格
						ffAdapterJsonData.setReal_price(goodsInfo.get(position).getACTIVITY_PRICE());

					} else {
						ffAdapterJsonData.setReal_price(goodsInfo.get(position).getDefault_wash_price());
					}

					ffAdapterJsonData.setNum(mapNum.get(position) + "");

					mapJsonData.put(position, ffAdapterJsonData);
					try {
						listData.set(listData.indexOf(mapJsonData.get(position)), mapJsonData.get(position));
					} catch (Exception e) {
						listData.add(ffAdapterJsonData);
					}
					josnDataInterface.bundleJosnData(listData);
					flag = true;
				} else if (number == 1) {
					holder.goodNumBc.setImageResource(R.drawable.first_fragment_gridview_circle);
					holder.goodNumBcRelative.setVisibility(RelativeLayout.VISIBLE);
					mGoodView.setText("-1");
					mGoodView.show(view);
					number = number - 1;
					mapNum.put(position, number);
					holder.goodNum.setText(mapNum.get(position) + "");

					FFAdapter.this.notifyDataSetChanged();
					// 同步数据
					ffAdapterJsonData = mapJsonData.get(position);
					// The row stays in listData, so the receiver still gets it, now with an empty
					// goods id and num "0".
					ffAdapterJsonData.setGoods_id("");
					ffAdapterJsonData.setPrice(goodsInfo.get(position).getDefault_wash_price());

					if (goodsInfo.get(position).getACTIVITY_PRICE() != null && !goodsInfo.get(position).getACTIVITY_PRICE().equals("null")
							&& !goodsInfo.get(position).getACTIVITY_PRICE().isEmpty() && !(goodsInfo.get(position).getACTIVITY_PRICE().equals(goodsInfo.get(position).getDefault_wash_price()))) {
						ffAdapterJsonData.setReal_price(goodsInfo.get(position).getACTIVITY_PRICE());

					} else {
						ffAdapterJsonData.setReal_price(goodsInfo.get(position).getDefault_wash_price());
					}

					ffAdapterJsonData.setNum(mapNum.get(position) + "");

					mapJsonData.put(position, ffAdapterJsonData);
					try {
						listData.set(listData.indexOf(mapJsonData.get(position)), mapJsonData.get(position));
					} catch (Exception e) {
						listData.add(ffAdapterJsonData);
					}
					josnDataInterface.bundleJosnData(listData);
					flag = true;
				}
				// Returns true only when a unit was removed, which marks the long press as
				// handled; at a count of 0 it returns false.
				return flag;
			}
		});

		// 商品名称
		holder.goodsName.setText(goodsInfo.get(position).getGOODS_NAME());
		// 商品价格
		// The same test as the price a pick is charged at: no activity price shows the default one.
		if (goodsInfo.get(position).getACTIVITY_PRICE() != null && !goodsInfo.get(position).getACTIVITY_PRICE().equals("null")
				&& !goodsInfo.get(position).getACTIVITY_PRICE().isEmpty()
				&& !(goodsInfo.get(position).getACTIVITY_PRICE().equals(goodsInfo.get(position).getDefault_wash_price()))) {
			// In the discount case the default price is shown struck through, e.g. "¥ 20" beside
			// "¥ 15".
			holder.oldPrice.setVisibility(TextView.VISIBLE);
			holder.oldPrice.setText("¥ " + goodsInfo.get(position).getDefault_wash_price());
			// setFlags replaces all of the paint's flags, so anti-aliasing must be passed again
			// along with the strike-through.
			holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.newPrice.setText("¥ " + goodsInfo.get(position).getACTIVITY_PRICE());
		} else {
			// The old price is hidden again because a recycled row may have shown it for another
			// item.
			holder.oldPrice.setVisibility(TextView.GONE);
			holder.newPrice.setText("¥ " + goodsInfo.get(position).getDefault_wash_price());
		}

		return convertView;
	}

	// 容器
	public class ViewHolder {
		private RelativeLayout ffgiRelative; // 整个条目布局
		private RelativeLayout goodNumBcRelative; // 数量相对布局
		private TextView goodNum; // 商品数量
		private TextView goodsName;// 商品名字
		private TextView newPrice;// 新价格
		private TextView oldPrice;// 老价格（带删除线的）
		private ImageView good_img; // 商品图片
		private ImageView goodNumBc; // 数量背景

	}
}
