package com.tormevik.wash.pub.putJsonData;

/**
 * One picked goods entry; Gson writes its field names as the keys of P_BatchAddShoppingCart's json.
 */
public class FFAdapterJsonData {
    private String goods_id;
    private String price;
    private String real_price;
    private String num;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
