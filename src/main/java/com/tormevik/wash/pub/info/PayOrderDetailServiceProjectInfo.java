/*
 * Mutable service line of an order detail: an int count NUM, an int TOTAL_PRICE and a name string.
 */
package com.tormevik.wash.pub.info;

public class PayOrderDetailServiceProjectInfo {

    private int NUM;

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    /**
     * Stored as given, not computed from NUM; both ints default to 0.
     */
    private int TOTAL_PRICE;

    public int getTOTAL_PRICE() {
        return TOTAL_PRICE;
    }

    public void setTOTAL_PRICE(int TOTAL_PRICE) {
        this.TOTAL_PRICE = TOTAL_PRICE;
    }


    private String S_NAME;

    public String getS_NAME() {
        return S_NAME;
    }

    public void setS_NAME(String s_NAME) {
        S_NAME = s_NAME;
    }
}
