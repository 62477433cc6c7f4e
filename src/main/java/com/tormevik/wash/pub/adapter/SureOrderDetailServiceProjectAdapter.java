/*
 * Lists the service items of an order to confirm, reusing the price-difference row layout. Each
 * row shows the item name, its total price after a yuan sign, and the count. Rows are recycled
 * through a ViewHolder kept in the view's tag, and all three texts are set on every call.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.PayOrderDetailServiceProjectInfo;

import java.util.List;

/**
 * 确认订单的服务项目列表: name, total price and count, as in the price-difference rows.
 */
public class SureOrderDetailServiceProjectAdapter extends BaseAdapter {
    private Context context;
    private List<PayOrderDetailServiceProjectInfo> list;

    public SureOrderDetailServiceProjectAdapter(Context context, List<PayOrderDetailServiceProjectInfo> list) {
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
            // Inflated only when no row is recycled; the lookups below run once per row view.
            view = View.inflate(context, R.layout.item_difference_rv, null);
            holder.serviceName = (TextView) view.findViewById(R.id.dif_name_txt);
            holder.serviceMoney = (TextView) view.findViewById(R.id.dif_money_txt);
            holder.serviceNum = (TextView) view.findViewById(R.id.dif_count_txt);
            // The tag carries the holder, so the else branch gets the views back without
            // searching.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.serviceName.setText(list.get(i).getS_NAME());
        // The ￥ sign is prefixed to TOTAL_PRICE as it arrives, with no number formatting.
        holder.serviceMoney.setText("￥" + list.get(i).getTOTAL_PRICE());
        // String.valueOf keeps this on the text overload of setText; TextView.setText with an int
        // looks up a string resource id instead.
        holder.serviceNum.setText(String.valueOf(list.get(i).getNUM()));
        return view;
    }

    /**
     * Holds the three text views of one row between calls.
     */
    public class ViewHolder {
        private TextView serviceName;
        private TextView serviceMoney;
        private TextView serviceNum;
    }
}
