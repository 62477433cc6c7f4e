/*
 * Shows a user's orders as ListView rows with shop, order id, item count, total, order time, a
 * status label and a type icon. The adapter keeps its own list. It is filled by copying the
 * constructor argument, extended by addListDatas and emptied by clearListDatas. Clicking a row
 * goes through GoToDetailInterface: orders with status 1 go to goToSureActivity with count and
 * total, and all others go to goToOrderActivity with name and id.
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

public class AllOrdersAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderListInfo> listDatas = new ArrayList<>();
    private GoToDetailInterface goToDetailInterface;

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not affect the rows.
     */
    public AllOrdersAdapter(Context context, List<MyOrderListInfo> listDatas) {
        this.context = context;
        if (this.listDatas != null) {
            this.listDatas.clear();
        }
        this.listDatas.addAll(listDatas);
    }

    /**
     * Appends without calling notifyDataSetChanged, so the caller must call it for the new rows to
     * appear.
     */
    public void addListDatas(List<MyOrderListInfo> listDatas) {
        this.listDatas.addAll(listDatas);
    }

    public void clearListDatas() {
        this.listDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    /**
     * Returns the position boxed as an Integer, not the order object.
     */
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
        // A new row looks up every view once and keeps them in a ViewHolder on its tag; a recycled
        // row reuses that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.myorders_item, null);
            viewHolder.linearLayoutOrderItem = (LinearLayout) convertView.findViewById(R.id.linearLayoutOrderItem);
            viewHolder.good_img = (ImageView) convertView.findViewById(R.id.imgGoods);
            viewHolder.shopName = (TextView) convertView.findViewById(R.id.shopName);
            viewHolder.orderState = (TextView) convertView.findViewById(R.id.orderState);
            viewHolder.orderNumber = (TextView) convertView.findViewById(R.id.orderNumber);
            viewHolder.washNumber = (TextView) convertView.findViewById(R.id.washNumber);
            viewHolder.washMoney = (TextView) convertView.findViewById(R.id.washMoney);
            viewHolder.linearLayoutOrderItem = (LinearLayout) convertView.findViewById(R.id.linearLayoutOrderItem);
            viewHolder.viewSelegment = convertView.findViewById(R.id.viewSelegment);
            viewHolder.orderStateImg = (ImageView) convertView.findViewById(R.id.order_state_img);
            viewHolder.orderTime = (TextView) convertView.findViewById(R.id.orderTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.shopName.setText(listDatas.get(position).getSHOP_NAME());
        viewHolder.orderNumber.setText("订单编号: " + listDatas.get(position).getORDER_ID());
        viewHolder.washNumber.setText("洗涤件数:" + listDatas.get(position).getGOODS_COUNT() + "件");
        // The total is printed as String.valueOf renders the Double, with no fixed decimals: 12.5
        // shows as "¥ 12.5".
        viewHolder.washMoney.setText("¥ " + String.valueOf(listDatas.get(position).getTOTAL_AMOUNT()));

        // Formats ORDER_TIME through DateUtil.timeStamp2Date with an empty format argument.
        viewHolder.orderTime.setText("下单时间:" + DateUtil.timeStamp2Date(listDatas.get(position).getORDER_TIME(), ""));

        final int orderStatus = listDatas.get(position).getORDER_STATUS();
        //选项卡
        if (position == 0) {
            viewHolder.viewSelegment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewSelegment.setVisibility(View.GONE);
        }


        // Maps order status codes to labels, and several codes share one label. A code not listed
        // shows no label.
        if (orderStatus == 1) {
            viewHolder.orderState.setText("待完善");
        } else if (orderStatus == 2) {
            viewHolder.orderState.setText("待支付");
        } else if (orderStatus == 3 || orderStatus == 4 || orderStatus == 17 || orderStatus == 19) {
            viewHolder.orderState.setText("待取件");
        } else if (orderStatus == 6 || orderStatus == 7 || orderStatus == 8 || orderStatus == 9 || orderStatus == 10 || orderStatus == 11 || orderStatus == 12 || orderStatus == 5) {
            viewHolder.orderState.setText("待签收");
        } else if (listDatas.get(position).getORDER_STATUS() == 15) {
            viewHolder.orderState.setText("待评价");
        } else if (listDatas.get(position).getORDER_STATUS() == 13) {
            viewHolder.orderState.setText("待签收");
        } else if (listDatas.get(position).getORDER_STATUS() == 16) {
            viewHolder.orderState.setText("售后");
        } else if (listDatas.get(position).getORDER_STATUS() == 20) {
            viewHolder.orderState.setText("已评价");
        } else if (orderStatus == 14) {
            viewHolder.orderState.setText("待退款");
        } else {
            viewHolder.orderState.setText("");
        }

        //订单分类
        final int orderType = listDatas.get(position).getORDER_TYPE();
        // ORDER_TYPE values 1, 2 and 3 each pick a status icon. The checks are independent ifs,
        // but at most one can match.
        if (orderType == 1) {
            viewHolder.orderStateImg.setImageResource(R.mipmap.orderstateone);
        }
        if (orderType == 2) {
            viewHolder.orderStateImg.setImageResource(R.mipmap.orderstatetwo);
        }
        if (orderType == 3) {
            viewHolder.orderStateImg.setImageResource(R.mipmap.orderstatethree);
        }

        // Glide loads AVATAR asynchronously into the row image, with the request tied to context.
        Glide.with(context)
                .load(listDatas.get(position).getAVATAR())
                .into(viewHolder.good_img);


        // orderStatus is captured when the row is bound. goToDetailInterface must be set before
        // any row is clicked. Status 1 calls goToSureActivity with id, goods count and total;
        // every other status calls goToOrderActivity with name and id.
        viewHolder.linearLayoutOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderStatus == 1) {
                    goToDetailInterface.goToSureActivity(listDatas.get(position).getORDER_ID(),
                            listDatas.get(position).getGOODS_COUNT(),
                            listDatas.get(position).getTOTAL_AMOUNT());
                } else {
                    goToDetailInterface.goToOrderActivity(listDatas.get(position).getNAME(),
                            listDatas.get(position).getORDER_ID());
                }
            }
        });
        return convertView;
    }

    public void setGoToDetailInterface(GoToDetailInterface goToDetailInterface) {
        this.goToDetailInterface = goToDetailInterface;
    }

    public interface GoToDetailInterface {
        void goToOrderActivity(String name, String orderId);

        void goToSureActivity(String orderId, int goodsCount, Double totalMoney);
    }

    /**
     * Holds the row's views. The fields are private but reachable from the adapter because it is
     * the enclosing class.
     */
    public class ViewHolder {
        private LinearLayout linearLayoutOrderItem;
        private ImageView good_img;
        private TextView shopName;
        private TextView orderState;
        private TextView orderNumber;
        private TextView washNumber;
        private TextView washMoney;
        private View viewSelegment;
        ImageView orderStateImg;
        private TextView orderTime;
    }
}
