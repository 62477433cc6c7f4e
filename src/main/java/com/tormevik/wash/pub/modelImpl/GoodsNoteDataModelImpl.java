/*
 * Implements GoodsNoteDataModel as a BaseService subclass, the base from which the other model
 * implementations take apiService and gson.
 */
package com.tormevik.wash.pub.modelImpl;

import com.tormevik.wash.pub.base.BaseService;
import com.tormevik.wash.pub.listener.GoodsNoteDataListener;
import com.tormevik.wash.pub.model.GoodsNoteDataModel;

public class GoodsNoteDataModelImpl extends BaseService implements GoodsNoteDataModel {

    @Override
    public void postData(String params, final GoodsNoteDataListener goodsNoteDataListener) {

    }
}
