/*
 * Lists order evaluations, each row showing a name, a note and a star rating. The first row also
 * shows a header text and a separating view, which every other row hides.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.OrderEvalListInfo;

import java.util.List;

public class EvaluListAdapter extends BaseAdapter {
    private Context context;
    private List<OrderEvalListInfo> orderEvalList;
    /**
     * Keeps the given list reference, so in-place changes show once notifyDataSetChanged is
     * called.
     */
    public EvaluListAdapter(Context context, List<OrderEvalListInfo> orderEvalList) {
        this.context = context;
        this.orderEvalList = orderEvalList;
    }

    @Override
    public int getCount() {
        return orderEvalList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.order_eval_list_item, null);
            viewHolder.collectionGoods = (TextView) convertView.findViewById(R.id.collectionGoods);
            viewHolder.collectionTextValue = (TextView) convertView.findViewById(R.id.collectionTextValue);
            viewHolder.textValue = (TextView) convertView.findViewById(R.id.textValue);
            viewHolder.orderViewFragment = convertView.findViewById(R.id.orderViewFragment);
            viewHolder.collectionRateVuale = (RatingBar) convertView.findViewById(R.id.collectionRateVuale);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.collectionGoods.setText(orderEvalList.get(position).getNAME());
        viewHolder.collectionTextValue.setText(orderEvalList.get(position).getNOTE());
        // Float.valueOf converts DEGREE into the float that RatingBar expects.
        viewHolder.collectionRateVuale.setRating(Float.valueOf(orderEvalList.get(position).getDEGREE()));

        // Visibility is set in both branches because a recycled view from row 0 would otherwise
        // keep the header showing on other rows.
        if(position == 0){
            viewHolder.textValue.setVisibility(View.VISIBLE);
            viewHolder.orderViewFragment.setVisibility(View.VISIBLE);
        }else{
            viewHolder.textValue.setVisibility(View.GONE);
            viewHolder.orderViewFragment.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        private TextView collectionGoods;
        private RatingBar collectionRateVuale;
        private TextView collectionTextValue;
        private TextView textValue;
        private View orderViewFragment;
    }
}
