package com.tormevik.wash.pub.adapter;

import android.content.Context;

import com.tormevik.wash.pub.info.PayOrderDetailGoodsInfo;

import java.util.List;

/**
 * 确认订单的衣物列表: the same row as the order goods list (YwGoodsAdapter).
 */
public class SureOrderDetailGoodsAdapter extends YwGoodsAdapter {

    @SuppressWarnings("unchecked")
    public SureOrderDetailGoodsAdapter(Context context, List<PayOrderDetailGoodsInfo> list) {
        super(context, (List) list);
    }
}
