package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.GoodsNoteDataListener;

/**
 * params is the request as one String; results reach the listener.
 */
public interface GoodsNoteDataModel {
    void postData(String params, GoodsNoteDataListener goodsNoteDataListener);

}
