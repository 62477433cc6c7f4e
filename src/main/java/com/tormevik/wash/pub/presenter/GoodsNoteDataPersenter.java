/*
 * One request method taking a String; GoodsNoteDataPersenterImpl hands it to its model as well.
 */
package com.tormevik.wash.pub.presenter;

public interface GoodsNoteDataPersenter {
    void postNoteData(String params);
}
