/*
 * Shows price-difference items from a DifferenceBean list in a RecyclerView, one row per ListBean
 * with its name, price and count. Rows are inflated with the application context, and ButterKnife
 * fills their TextViews when each ViewHolder is built. onBindViewHolder only sets text. The list
 * is kept by reference.
 */
package com.tormevik.wash.pub.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.bean.DifferenceBean;

import java.util.List;

public class PayDifferenceRVAdapter extends RecyclerView.Adapter<PayDifferenceRVAdapter.ViewHolder> {

    private List<DifferenceBean.OUTPUTBean.ListBean> list;

    public PayDifferenceRVAdapter(List<DifferenceBean.OUTPUTBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row gets no LayoutParams from the RecyclerView;
        // the parent argument is not used.
        View inflate = View.inflate(ExpressApplication.getContext(), R.layout.item_difference_rv, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DifferenceBean.OUTPUTBean.ListBean info = list.get(position);
        holder.difNameTxt.setText(info.getS_NAME());
        // The total price is shown as it comes from the bean, after a ￥ sign; a price of 25 shows
        // as ￥25.
        holder.difMoneyTxt.setText("￥" + info.getTOTAL_PRICE());
        // String.valueOf makes sure setText receives text whatever numeric type NUM has, rather
        // than a number that could be read as a resource id.
        holder.difCountTxt.setText(String.valueOf(info.getNUM()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dif_name_txt)
        TextView difNameTxt;
        @BindView(R.id.dif_money_txt)
        TextView difMoneyTxt;
        @BindView(R.id.dif_count_txt)
        TextView difCountTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView through
            // PayDifferenceRVAdapter$ViewHolder_ViewBinding; the returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
