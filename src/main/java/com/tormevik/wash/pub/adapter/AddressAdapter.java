/*
 * Binds a list of addresses to swipeable ListView rows, each wrapped in a SlideView that can slide
 * open. The constructor turns each AddressInfo into a MessageItem for the visible text. Click
 * handlers and the default-address check read the original AddressInfo list at the same position,
 * so both lists must keep the same order and length. Every user action goes out through the
 * DeleteAddressInterface, and so does reporting the current default address during binding. That
 * callback must be set with setDeleteAddressInterface before rows are drawn. onSlide keeps at most
 * one row open at a time.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.AddressInfo;
import com.tormevik.wash.pub.widget.SlideView;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter implements
        SlideView.OnSlideListener {
    private Context context;
    private SlideView mLastSlideViewWithStatusOn;
    private List<AddressInfo> listDatas;
    private DeleteAddressInterface deleteAddressInterface;
    private List<MessageItem> mMessageItems = new ArrayList<>();

    /**
     * Builds the display items once. getCount counts mMessageItems, so later changes to list are
     * not reflected in the row count. The detail line joins city and street with no separator:
     * city "A" and street "B 5" give "AB 5".
     */
    public AddressAdapter(Context context, List<AddressInfo> list) {
        this.context = context;
        this.listDatas = list;

        for (int i = 0; i < list.size(); i++) {
            MessageItem item = new MessageItem();
            item.name = list.get(i).getNAME();
            item.phone = list.get(i).getPHONE();
            item.addressDetal = list.get(i).getCITY() + list.get(i).getSTREET_NAME();
            mMessageItems.add(item);
        }
    }


    @Override
    public int getCount() {
        return mMessageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any recycled row is a SlideView returned by this method, so the cast holds. A new row
        // wraps the inflated item layout and registers this adapter as its slide listener.
        SlideView slideView = (SlideView) convertView;
        final ViewHolder holder;

        if (slideView == null) {
            View itemView = View.inflate(context,
                    R.layout.address_list_item, null);

            slideView = new SlideView(context);
            slideView.setContentView(itemView);

            holder = new ViewHolder(slideView);
            slideView.setOnSlideListener(this);
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }
        // The item records its current SlideView. shrink() closes it, so a recycled row that was
        // slid open for another address starts closed.
        final MessageItem item = mMessageItems.get(position);
        item.slideView = slideView;
        item.slideView.shrink();

        holder.name.setText(item.name);
        holder.phone.setText(item.phone);
        holder.addressDetal.setText(item.addressDetal);

        // A DEFAULT_ADDRESS of "1" marks the default. Binding that row also reports its id, name,
        // phone and city+street to the callback, so the callback fires each time the row is drawn.
        // The value must be non-null, since equals is called on it.
        if (listDatas.get(position).getDEFAULT_ADDRESS().equals("1")) {
            holder.imgViewCheckBox.setChecked(true);
            deleteAddressInterface.bunddleSelectAddressData(listDatas.get(position).getADDR_ID(), listDatas.get(position).getNAME(), listDatas.get(position).getPHONE(), listDatas.get(position).getCITY() + listDatas.get(position).getSTREET_NAME());

        } else {
            holder.imgViewCheckBox.setChecked(false);

        }

        // The check box and its surrounding layout both ask the callback to make this address the
        // default, passing the CheckBox itself along with the id.
        holder.imgViewCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAddressInterface.setDefaultAddress(listDatas.get(position).getADDR_ID(), holder.imgViewCheckBox);
            }
        });
        //设置默认地址
        holder.checkBox_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAddressInterface.setDefaultAddress(listDatas.get(position).getADDR_ID(), holder.imgViewCheckBox);
            }
        });


        // Tapping deleteHolder passes only the address id to the callback.
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //删除地址
                deleteAddressInterface.onDeleteAddress(listDatas.get(position).getADDR_ID());
            }
        });

        // Arguments follow the interface order: phone, name, CITY as cityId, CODE as areaId,
        // STREET_NAME as address, the id, then the default flag.
        holder.imgModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAddressInterface.modifyAddress(listDatas.get(position).getPHONE(), listDatas.get(position).getNAME(), listDatas.get(position).getCITY(), listDatas.get(position).getCODE(), listDatas.get(position).getSTREET_NAME(), listDatas.get(position).getADDR_ID(), listDatas.get(position).getDEFAULT_ADDRESS());
            }
        });

        return slideView;
    }

    /**
     * Closes any other row that is still open. Only SLIDE_STATUS_ON records the sliding row as the open
     * one.
     */
    @Override
    public void onSlide(View view, int status) {
        // Views are compared by identity, so sliding the already-open row again does not close it.
        if (mLastSlideViewWithStatusOn != null
                && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        if (status == SlideView.SLIDE_STATUS_ON) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }

    /**
     * Caches the views found inside the SlideView, which holds the inflated item layout, so
     * recycled rows skip repeated findViewById calls.
     */
    private static class ViewHolder {
        public TextView addressDetal;
        public TextView name;
        public TextView phone;
        public ViewGroup deleteHolder;
        public ImageView imgModify;
        public RelativeLayout checkBox_ll;
        public CheckBox imgViewCheckBox;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.textName);
            phone = (TextView) view.findViewById(R.id.textPhone);
            deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
            addressDetal = (TextView) view.findViewById(R.id.addressDetal);
            imgViewCheckBox = (CheckBox) view.findViewById(R.id.imgViewCheckBox);
            imgModify = (ImageView) view.findViewById(R.id.imgModify);
            checkBox_ll = (RelativeLayout) view.findViewById(R.id.checkBox_ll);
        }
    }

    /**
     * Display data for one row. slideView is reassigned on every getView, so it refers to
     * whichever row last showed this item.
     */
    public class MessageItem {
        public String name;
        public String phone;
        public String addressDetal;
        public SlideView slideView;
        public ImageView imgViewCheckBox;
        public ImageView imgModify;
    }

    public void setDeleteAddressInterface(DeleteAddressInterface deleteAddressInterface) {
        this.deleteAddressInterface = deleteAddressInterface;
    }

    /**
     * Callback to the owning screen. Every call carries the address id from the AddressInfo at the
     * row's position.
     */
    public interface DeleteAddressInterface {
        //设置默认地址
        void setDefaultAddress(String addressId, CheckBox check);

        //删除地址
        void onDeleteAddress(String addressId);

        //选择地址
        void bunddleSelectAddressData(String addressId, String name, String phone, String address);

        //修改地址
        void modifyAddress(String phone, String name, String cityId, String areaId, String address, String addressId, String isDefault);
    }
}
