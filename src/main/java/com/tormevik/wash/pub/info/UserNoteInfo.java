/*
 * Mutable holder for one customer-service note tied to an order. All four values are Strings that
 * stay null until set and pass through the getters and setters unchecked.
 */
package com.tormevik.wash.pub.info;

/**
 * 我的订单详情的客服的提示
 */
public class UserNoteInfo {
    private String NOTE_ID;

    public String getNOTE_ID() {
        return NOTE_ID;
    }

    public void setNOTE_ID(String NOTE_ID) {
        this.NOTE_ID = NOTE_ID;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    /**
     * The note time is kept as raw text, with no parsing or format check here.
     */
    public String getNOTE_TIME() {
        return NOTE_TIME;
    }

    public void setNOTE_TIME(String NOTE_TIME) {
        this.NOTE_TIME = NOTE_TIME;
    }

    public String getNOTE_CONTENT() {
        return NOTE_CONTENT;
    }

    public void setNOTE_CONTENT(String NOTE_CONTENT) {
        this.NOTE_CONTENT = NOTE_CONTENT;
    }

    private String ORDER_ID;
    private String NOTE_TIME;
    private String NOTE_CONTENT;

}
