package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.PayOrderDetailGoodsInfo;

import java.util.List;

/**
 * 确认订单的衣物列表: the same row as the order goods list (YwGoodsAdapter).
 */
public class SureOrderDetailGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<PayOrderDetailGoodsInfo> list;

    public SureOrderDetailGoodsAdapter(Context context, List<PayOrderDetailGoodsInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.yw_goods_listitem, null);
            holder.imgGoods = (ImageView) view.findViewById(R.id.imgGoods);
            holder.textGoodsName = (TextView) view.findViewById(R.id.textGoodsName);
            holder.textGoodsCount = (TextView) view.findViewById(R.id.textGoodsCount);
            holder.numberPrice = (TextView) view.findViewById(R.id.numberPrice);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.textGoodsName.setText(list.get(i).getGOODS_NAME());
        holder.textGoodsCount.setText(list.get(i).getCOUNT() + "件");
        holder.numberPrice.setText("¥ " + list.get(i).getPRICE());
        Glide.with(context).load(list.get(i).getPIC()).into(holder.imgGoods);
        return view;
    }

    public class ViewHolder {
        private ImageView imgGoods;
        private TextView textGoodsName;
        private TextView textGoodsCount;
        private TextView numberPrice;
    }
}
