/*
 * Goods-delete callbacks: a GoodsDeleteBean on success, an error string on failure.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.GoodsDeleteBean;

public interface  GoodsDeleteView {
    void deleteGoodsSucces(GoodsDeleteBean goodsDeleteBean);
    void deleteGoodsFail(String error);
}
