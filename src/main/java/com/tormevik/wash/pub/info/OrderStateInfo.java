/*
 * Mutable record for one process step of an order: number, id, name, parent id, order id,
 * operation time and status, all Strings with plain accessors and no validation. Steps relate to
 * each other only through the id strings; nothing here builds or checks that link.
 */
package com.tormevik.wash.pub.info;

public class OrderStateInfo {

    public String getPROCESS_NUMBER() {
        return PROCESS_NUMBER;
    }

    public void setPROCESS_NUMBER(String PROCESS_NUMBER) {
        this.PROCESS_NUMBER = PROCESS_NUMBER;
    }

    private String PROCESS_NUMBER;

    private String PROCESS_ID;
    public String getPROCESS_ID() {
        return PROCESS_ID;
    }

    public void setPROCESS_ID(String PROCESS_ID) {
        this.PROCESS_ID = PROCESS_ID;
    }
    private String PROCESS_NAME;
    public String getPROCESS_NAME() {
        return PROCESS_NAME;
    }

    public void setPROCESS_NAME(String PROCESS_NAME) {
        this.PROCESS_NAME = PROCESS_NAME;
    }

    private String PARENT_PROCESS_ID;

    public String getPARENT_PROCESS_ID() {
        return PARENT_PROCESS_ID;
    }

    public void setPARENT_PROCESS_ID(String PARENT_PROCESS_ID) {
        this.PARENT_PROCESS_ID = PARENT_PROCESS_ID;
    }

    private String ORDER_ID;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    /**
     * OPR_TIME is kept as given text, so ordering steps by time needs parsing by the caller.
     */
    private String OPR_TIME;

    public String getOPR_TIME() {
        return OPR_TIME;
    }

    public void setOPR_TIME(String OPR_TIME) {
        this.OPR_TIME = OPR_TIME;
    }

    /**
     * PROCESS_STATUS is a string, not an int like ORDER_STATUS in MyOrderListInfo.
     */
    private String PROCESS_STATUS;

    public String getPROCESS_STATUS() {
        return PROCESS_STATUS;
    }

    public void setPROCESS_STATUS(String PROCESS_STATUS) {
        this.PROCESS_STATUS = PROCESS_STATUS;
    }

}
