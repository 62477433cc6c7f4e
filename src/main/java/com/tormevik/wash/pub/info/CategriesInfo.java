/*
 * Serializable category with a type, a name and its list of GoodsInfo items; GoodsInfo is
 * Serializable too, so the group serializes when the list implementation does.
 */
package com.tormevik.wash.pub.info;

import java.io.Serializable;
import java.util.List;

public class CategriesInfo implements Serializable {

    private String CATEGORY_TYPE;

    public String getCATEGORY_TYPE() {
        return CATEGORY_TYPE;
    }

    public void setCATEGORY_TYPE(String CATEGORY_TYPE) {
        this.CATEGORY_TYPE = CATEGORY_TYPE;
    }

    private String CATEGORY_NAME;

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }

    /**
     * Stored by reference as given; null until setGoods runs.
     */
    private List<GoodsInfo> goods;

    public List<GoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsInfo> goods) {
        this.goods = goods;
    }


}
