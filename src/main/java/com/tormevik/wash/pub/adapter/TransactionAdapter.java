/*
 * Lists transaction records with their name, time and amount. The adapter starts with an empty
 * list, so it shows no rows until addData hands it a list. addData swaps in the new list and calls
 * notifyDataSetChanged, which makes the ListView ask again for the count and the rows. Row views
 * are recycled through a ViewHolder in the tag.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.bean.BeanAalanceDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细: each row shows TRADE_NAME, PAY_TIME and PAY_AMOUNT.
 */
public class TransactionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount returns 0 before the first addData.
     */
    private List<BeanAalanceDetail.Detail> list = new ArrayList<>();

    public TransactionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the given list in place of the current rows.
     */
    public void addData(List<BeanAalanceDetail.Detail> data) {
        // The reference is kept, not copied, and it must not be null because getCount calls size
        // on it.
        list = data;
        // Makes the list view ask for the count and rows again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the record itself for the row at index i.
        return list.get(i);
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
            view = View.inflate(context, R.layout.item_transaction, null);
            holder.tradeName = (TextView) view.findViewById(R.id.tradeName);
            holder.payTime = (TextView) view.findViewById(R.id.payTime);
            holder.payAmount = (TextView) view.findViewById(R.id.payAmount);
            // Stored so a recycled row gets its three text views back without findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All three texts are written on each call, so a recycled row shows only the current
        // record.
        holder.tradeName.setText(list.get(i).getTRADE_NAME());
        holder.payTime.setText(list.get(i).getPAY_TIME());
        holder.payAmount.setText(list.get(i).getPAY_AMOUNT());
        return view;
    }

    public class ViewHolder {
        private TextView tradeName;
        private TextView payTime;
        private TextView payAmount;
    }
}
