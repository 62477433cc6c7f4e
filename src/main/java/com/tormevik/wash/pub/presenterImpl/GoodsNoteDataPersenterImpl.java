/*
 * Presenter that passes the note-data request String to a GoodsNoteDataModelImpl, registering
 * itself as the listener. It relays the model's success bean or failure message to the
 * NoteDataView. Both relays do nothing when the view is null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.GoodsNoteDataBean;
import com.tormevik.wash.pub.listener.GoodsNoteDataListener;
import com.tormevik.wash.pub.model.GoodsNoteDataModel;
import com.tormevik.wash.pub.modelImpl.GoodsNoteDataModelImpl;
import com.tormevik.wash.pub.presenter.GoodsNoteDataPersenter;
import com.tormevik.wash.pub.view.Iview.NoteDataView;

/**
 * 商品注释页面Persenterimpl
 */
public class GoodsNoteDataPersenterImpl implements GoodsNoteDataListener, GoodsNoteDataPersenter {

    private NoteDataView noteDataView;
    private GoodsNoteDataModel noteDataModel;

    public GoodsNoteDataPersenterImpl(NoteDataView noteDataView) {
        this.noteDataView = noteDataView;
        noteDataModel = new GoodsNoteDataModelImpl();
    }

    @Override
    public void postNoteData(String str) {
        // Because this is the GoodsNoteDataListener, the model can report back through the two
        // methods below.
        noteDataModel.postData(str,this);
    }

    @Override
    public void getNoteDataSuccess(GoodsNoteDataBean noteDataBean) {
        if (noteDataView != null ){
            noteDataView.getNoteDataSuccess(noteDataBean);
        }
    }

    @Override
    public void getNoteDataFail(String strFail) {
        if (noteDataView != null){
            noteDataView.getNoteDataFail(strFail);
        }
    }
}
