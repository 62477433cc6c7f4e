/*
 * Note-data callbacks: a GoodsNoteDataBean on success, a failure string otherwise.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.GoodsNoteDataBean;

public interface NoteDataView {
    void getNoteDataSuccess(GoodsNoteDataBean goodsNoteDataBean);
    void getNoteDataFail(String fail);
}
