package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.GoodsNoteDataListener;

/**
 * Despite its name, headMap is a plain String; results reach the listener.
 */
public interface GoodsNoteDataModel {
    void postData(String headMap, GoodsNoteDataListener baseListener);

}
