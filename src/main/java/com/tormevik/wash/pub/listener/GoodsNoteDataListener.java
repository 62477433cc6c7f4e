/*
 * Success and failure callbacks for loading goods note data, delivering a GoodsNoteDataBean or an
 * error string.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.GoodsNoteDataBean;

/**
 * 衣物备注接口
 */
public interface GoodsNoteDataListener {
    public void getNoteDataSuccess(GoodsNoteDataBean goodsNoteDataBean);
    public void getNoteDataFail(String error);


}
