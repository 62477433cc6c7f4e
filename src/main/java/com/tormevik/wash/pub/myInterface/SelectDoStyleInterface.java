/*
 * Callback contract: one method receives five String fields, the other receives a price String.
 */
package com.tormevik.wash.pub.myInterface;

public interface SelectDoStyleInterface {


    void getWashTypeData(String goodsId, String goodsNum, String SP_ATTR, String SP_NAME, String SP_VALUES);
    void selectWashTypeFinished(String goodsPrice);
}
