/*
 * Holds the reply for one order's details: status code, message and an OUTPUT grouping a picture
 * string, the order figures, two addresses and a list of notes. Callers go through getOUTPUT() and
 * then the wanted getter, and each nested object is null when nothing set it. The three nested map
 * types are non-static inner classes of OUTPUT, so creating them in code needs an OUTPUT instance.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.OrderNoteInfo;

import java.util.List;

/**
 * Description:服务器获取订单信息
 */

public class GetSureOrderDetailBean {

    private String RESP_CODE;
    private String RESP_MSG;

    private OUTPUT OUTPUT;

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }

    public String getRESP_MSG() {
        return RESP_MSG;
    }

    public void setRESP_MSG(String RESP_MSG) {
        this.RESP_MSG = RESP_MSG;
    }

    public OUTPUT getOUTPUT() {
        return OUTPUT;
    }

    public void setOUTPUT(OUTPUT OUTPUT) {
        this.OUTPUT = OUTPUT;
    }

    /**
     * Static nested class, so it can be created without a GetSureOrderDetailBean; its own nested
     * classes cannot be created without an OUTPUT.
     */
    public static class OUTPUT {
        private String pic;

        private orderMap orderMap;

        private fetchAddrMap fetchAddrMap;

        private sendAddressMap sendAddressMap;

        /**
         * Capitalised field name, while its accessors are named getUserNoteList and
         * setUserNoteList, so the field and the accessor names differ in case.
         */
        private List<OrderNoteInfo> UserNoteList;

        public List<OrderNoteInfo> getUserNoteList() {
            return UserNoteList;
        }

        /**
         * The parameter is spelled userNoteList and the field UserNoteList, so the bare assignment
         * reaches the field without a this. qualifier; renaming the parameter to match the field
         * exactly would turn this line into a self-assignment that leaves the field unchanged.
         */
        public void setUserNoteList(List<OrderNoteInfo> userNoteList) {
            UserNoteList = userNoteList;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public orderMap getOrderMap() {
            return orderMap;
        }

        public void setOrderMap(orderMap orderMap) {
            this.orderMap = orderMap;
        }

        public fetchAddrMap getFetchAddrMap() {
            return fetchAddrMap;
        }

        public void setFetchAddrMap(fetchAddrMap fetchAddrMap) {
            this.fetchAddrMap = fetchAddrMap;
        }

        public sendAddressMap getSendAddressMap() {
            return sendAddressMap;
        }

        public void setSendAddressMap(sendAddressMap sendAddressMap) {
            this.sendAddressMap = sendAddressMap;
        }

        /**
         * Has the same five fields as fetchAddrMap but is a distinct type, so a value of one
         * cannot be assigned to the other; copying between them means calling each setter in turn.
         */
        public class sendAddressMap {
            private String ADDR_ID;
            private String NAME;
            private String PHONE;
            private String CITY;
            private String STREET_NAME;

            public String getADDR_ID() {
                return ADDR_ID;
            }

            public void setADDR_ID(String ADDR_ID) {
                this.ADDR_ID = ADDR_ID;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getPHONE() {
                return PHONE;
            }

            public void setPHONE(String PHONE) {
                this.PHONE = PHONE;
            }

            public String getCITY() {
                return CITY;
            }

            public void setCITY(String CITY) {
                this.CITY = CITY;
            }

            public String getSTREET_NAME() {
                return STREET_NAME;
            }

            public void setSTREET_NAME(String STREET_NAME) {
                this.STREET_NAME = STREET_NAME;
            }
        }

        /**
         * Mirrors sendAddressMap field for field; when an address field is added, both classes
         * need it, or only one of the two addresses will carry it.
         */
        public class fetchAddrMap {
            private String ADDR_ID;
            private String NAME;
            private String PHONE;
            private String CITY;
            private String STREET_NAME;

            public String getADDR_ID() {
                return ADDR_ID;
            }

            public void setADDR_ID(String ADDR_ID) {
                this.ADDR_ID = ADDR_ID;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getPHONE() {
                return PHONE;
            }

            public void setPHONE(String PHONE) {
                this.PHONE = PHONE;
            }

            public String getCITY() {
                return CITY;
            }

            public void setCITY(String CITY) {
                this.CITY = CITY;
            }

            public String getSTREET_NAME() {
                return STREET_NAME;
            }

            public void setSTREET_NAME(String STREET_NAME) {
                this.STREET_NAME = STREET_NAME;
            }
        }

        /**
         * Wider than the orderMap in GenerateOrdeBean: it adds ORDER_STATUS, FETCH_DATE, SEND_DATE
         * and DIFFERENCETIME. The two are unrelated types, so neither can stand in for the other.
         */
        public class orderMap {
            private String ORDER_ID;
            private String GOODS_COUNT;
            /**
             * Amounts are text, so comparing them as strings gives the wrong order:
             * "12.50".compareTo("9.80") is negative because '1' sorts before '9', though 12.50 is
             * the larger amount; parse before comparing.
             */
            private String TOTAL_AMOUNT;
            private String REAL_AMOUNT;
            /**
             * Status is text as well; compare it with equals rather than ==, because two equal
             * strings need not be the same object.
             */
            private String ORDER_STATUS;
            /**
             * Dates and DIFFERENCETIME are stored exactly as given, with no parsing or checking in
             * this class.
             */
            private String FETCH_DATE;
            private String SEND_DATE;
            private String DIFFERENCETIME;
            private String ORDER_TIME;

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public String getTOTAL_AMOUNT() {
                return TOTAL_AMOUNT;
            }

            public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
                this.TOTAL_AMOUNT = TOTAL_AMOUNT;
            }

            public String getORDER_STATUS() {
                return ORDER_STATUS;
            }

            public void setORDER_STATUS(String ORDER_STATUS) {
                this.ORDER_STATUS = ORDER_STATUS;
            }

            public String getGOODS_COUNT() {
                return GOODS_COUNT;
            }

            public void setGOODS_COUNT(String GOODS_COUNT) {
                this.GOODS_COUNT = GOODS_COUNT;
            }

            public String getFETCH_DATE() {
                return FETCH_DATE;
            }

            public void setFETCH_DATE(String FETCH_DATE) {
                this.FETCH_DATE = FETCH_DATE;
            }

            public String getORDER_TIME() {
                return ORDER_TIME;
            }

            public void setORDER_TIME(String ORDER_TIME) {
                this.ORDER_TIME = ORDER_TIME;
            }

            public String getSEND_DATE() {
                return SEND_DATE;
            }

            public void setSEND_DATE(String SEND_DATE) {
                this.SEND_DATE = SEND_DATE;
            }

            public String getDIFFERENCETIME() {
                return DIFFERENCETIME;
            }

            public void setDIFFERENCETIME(String DIFFERENCETIME) {
                this.DIFFERENCETIME = DIFFERENCETIME;
            }

            public String getREAL_AMOUNT() {
                return REAL_AMOUNT;
            }

            public void setREAL_AMOUNT(String REAL_AMOUNT) {
                this.REAL_AMOUNT = REAL_AMOUNT;
            }

        }
    }
}
