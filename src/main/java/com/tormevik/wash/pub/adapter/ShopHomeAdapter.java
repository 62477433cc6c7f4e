/*
 * Lists shops, of which one can be marked as chosen. The chosen row is tracked by position in
 * checkPosition and changed through setCheckedPosition, which redraws every row. A shop whose
 * distance string is exactly "0" gets an extra section with a recommend label and the stored
 * address. Taps on the check image and on that address bar go to a CheckBoxInterface, which must
 * be set before the user taps. Prices are shown to two decimals, rounded half-up.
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
import com.tormevik.wash.pub.info.ShopHomeInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopHomeAdapter extends BaseAdapter {
    private List<ShopHomeInfo> listDatas = new ArrayList();
    private CheckBoxInterface checkBoxInterface;
    private Context context;
    /**
     * -1 means no row is chosen; only the row whose position equals this value shows the checked
     * image.
     */
    private int checkPosition = -1;
    private DecimalFormat df;
    private String address;

    public ShopHomeAdapter(Context context, List<ShopHomeInfo> shopHomeInfo, String address) {
        this.context = context;
        listDatas.addAll(shopHomeInfo);
        // Always two decimals, e.g. 3.456 gives "3.46" and 8 gives "8.00".
        df = new DecimalFormat("0.00");//格式化小数
        df.setRoundingMode(RoundingMode.HALF_UP);//设置舍入模式，四舍五入
        this.address = address;
    }

    /**
     * New shops are appended after the current rows, so checkPosition still points at the same
     * shop.
     */
    public void addDatas(List<ShopHomeInfo> shopHomeInfo) {
        listDatas.addAll(shopHomeInfo);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        if (listDatas != null) {
            listDatas.clear();
        }
        notifyDataSetChanged();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.shop_list_header, null);
            viewHolder.imgShop = (ImageView) convertView.findViewById(R.id.imgShop);
            viewHolder.shopNames = (TextView) convertView.findViewById(R.id.shopNames);
            viewHolder.shopHomeDistance = (TextView) convertView.findViewById(R.id.shopHomeDistance);
            viewHolder.textMoney = (TextView) convertView.findViewById(R.id.textMoney);
            viewHolder.recommendText = (TextView) convertView.findViewById(R.id.recommendText);
            viewHolder.shopHomecheckBox = (ImageView) convertView.findViewById(R.id.shopHomecheckBox);
            viewHolder.myAddressTxt = (TextView) convertView.findViewById(R.id.myAddressTxt);
            viewHolder.nearTxt = (TextView) convertView.findViewById(R.id.nearTxt);
            viewHolder.relativeBottom = (RelativeLayout) convertView.findViewById(R.id.relativeBottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the exact string "0" opens the address section; "0.0" or an empty distance gets the
        // zero-distance text below but not this section. In the else branch the old click listener
        // stays attached, but the section is hidden.
        if ("0".equals(listDatas.get(position).getDIATANCE())) {
            viewHolder.recommendText.setVisibility(View.VISIBLE);
            viewHolder.relativeBottom.setVisibility(View.VISIBLE);
            viewHolder.nearTxt.setVisibility(View.VISIBLE);
            viewHolder.relativeBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxInterface.onGotoAddress();
                }
            });
            viewHolder.myAddressTxt.setText(address);
        } else {
            viewHolder.recommendText.setVisibility(View.GONE);
            viewHolder.relativeBottom.setVisibility(View.GONE);
            viewHolder.nearTxt.setVisibility(View.GONE);
        }

        // With fewer than two shops, nearTxt is hidden even on the distance-"0" row.
        if (listDatas != null && listDatas.size() < 2) {
            viewHolder.nearTxt.setVisibility(View.GONE);
        }
        // If the shop image fails to load, logo2 is shown in its place.
        Glide.with(context).load(listDatas.get(position).getSHOP_PIC()).error(R.mipmap.logo2).into(viewHolder.imgShop);
        // The click only reports the position and shop id; the checked image changes only when the
        // listener calls setCheckedPosition.
        viewHolder.shopHomecheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBoxInterface.onCheckBoxChecked(position, listDatas.get(position).getSHOP_ID());
            }
        });
        if (checkPosition == position) {
            viewHolder.shopHomecheckBox.setImageResource(R.mipmap.checked_after);
        } else {
            viewHolder.shopHomecheckBox.setImageResource(R.mipmap.checked_before);
        }
        viewHolder.shopNames.setText(listDatas.get(position).getSHOP_NAME());
        // A missing distance and every zero form listed here show the zero-distance text; any
        // other value gets "km" appended, e.g. "1.5" gives "1.5km".
        if (listDatas.get(position).getDIATANCE() == null
                || listDatas.get(position).getDIATANCE().equals("null")
                || listDatas.get(position).getDIATANCE().equals("")
                || listDatas.get(position).getDIATANCE().equals("0")
                || listDatas.get(position).getDIATANCE().equals("0.0")
                || listDatas.get(position).getDIATANCE().equals("0.00")) {
            viewHolder.shopHomeDistance.setText("零距离");
        } else {
            viewHolder.shopHomeDistance.setText(listDatas.get(position).getDIATANCE() + "km");
        }
        // The price goes through df, so 12.5 shows as "¥  12.50".
        viewHolder.textMoney.setText("¥  " + df.format(listDatas.get(position).getSHOP_PRIC()));
        return convertView;
    }

    public void setCheckedPosition(int position) {
        // A full redraw is needed so the previously chosen row goes back to the unchecked image.
        checkPosition = position;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        private ImageView imgShop;
        private TextView shopNames;
        private TextView shopHomeDistance;
        private ImageView shopHomecheckBox;
        private TextView textMoney;
        private TextView recommendText;
        private TextView myAddressTxt;
        private TextView nearTxt;
        private RelativeLayout relativeBottom;
    }

    /**
     * 按钮点击接口回调
     */
    public interface CheckBoxInterface {
        public void onCheckBoxChecked(int position, String shopId);

        public void onGotoAddress();
    }

    public void setCheckBoxInterface(CheckBoxInterface checkBoxInterface) {
        this.checkBoxInterface = checkBoxInterface;
    }

    /**
     * 设置地址
     *
     * @param address
     */
    public void setAddress(String address) {
        // The redraw puts the new address into the row whose distance is "0"; other rows do not
        // show it.
        this.address = address;
        notifyDataSetChanged();
    }
}
