/*
 * Inflates the item_coupon_window layout and keeps references to its list, its inner list
 * container and its close label. It then sizes the root to the full screen width and two thirds of
 * the screen height, both taken from StrUtils. All of this happens once, in the constructor.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.StrUtils;

public class CouponPopupWindow {
    private Context context;
    private RelativeLayout relativeLayout, relativeLayoutListView;
    private ListView coupon_window_listview;
    private TextView closeWindow;

    public CouponPopupWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_coupon_window, null);
        relativeLayoutListView = (RelativeLayout) relativeLayout.findViewById(R.id.relativeLayoutListView);
        coupon_window_listview = (ListView) relativeLayout.findViewById(R.id.coupon_window_listview);
        closeWindow = (TextView) relativeLayout.findViewById(R.id.closeWindow);

        RelativeLayout.LayoutParams relativeLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLp.width = StrUtils.widthPxiels;
        // Integer division runs first: a height of 1920 gives 640 * 2 = 1280, and 1921 also gives
        // 1280 because the remainder is dropped.
        relativeLp.height = StrUtils.heightPixels / 3 * 2;
        relativeLayout.setLayoutParams(relativeLp);

    }

}
