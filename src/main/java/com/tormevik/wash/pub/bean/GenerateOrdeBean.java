/*
 * Holds a server reply: a status code and message plus OUTPUT, which wraps one orderMap of order
 * figures. Reading goes getOUTPUT(), then getOrderMap(), then a field getter, and any level can be
 * null when it was never set.
 */
package com.tormevik.wash.pub.bean;

public class GenerateOrdeBean {

    private String RESP_CODE;
    private String RESP_MSG;

    private OUTPUT OUTPUT;

    public OUTPUT getOUTPUT() {
        return OUTPUT;
    }

    public void setOUTPUT(OUTPUT OUTPUT) {
        this.OUTPUT = OUTPUT;
    }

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

    /**
     * Static, so it can be created without a GenerateOrdeBean; the orderMap nested inside it
     * cannot be created without an OUTPUT.
     */
    public static class OUTPUT {
        private orderMap orderMap;

        public orderMap getOrderMap() {
            return orderMap;
        }

        public void setOrderMap(orderMap orderMap) {
            this.orderMap = orderMap;
        }

        /**
         * Non-static inner class, so Java code must build it with an enclosing OUTPUT, as in
         * output.new orderMap(). It is a separate type from the orderMap in
         * GetSureOrderDetailBean, even though several fields share names.
         */
        public class orderMap {
            /**
             * All values are kept as text, so counts and amounts must be parsed before arithmetic;
             * for instance, TOTAL_AMOUNT "12.50" minus REAL_AMOUNT "10.00" only gives 2.50 after
             * both are converted to numbers.
             */
            private String ORDER_ID;
            private String GOODS_COUNT;
            private String TOTAL_AMOUNT;
            private String REAL_AMOUNT;
            private String ORDER_TIME;

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public String getGOODS_COUNT() {
                return GOODS_COUNT;
            }

            public void setGOODS_COUNT(String GOODS_COUNT) {
                this.GOODS_COUNT = GOODS_COUNT;
            }

            public String getTOTAL_AMOUNT() {
                return TOTAL_AMOUNT;
            }

            public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
                this.TOTAL_AMOUNT = TOTAL_AMOUNT;
            }

            public String getREAL_AMOUNT() {
                return REAL_AMOUNT;
            }

            public void setREAL_AMOUNT(String REAL_AMOUNT) {
                this.REAL_AMOUNT = REAL_AMOUNT;
            }

            public String getORDER_TIME() {
                return ORDER_TIME;
            }

            public void setORDER_TIME(String ORDER_TIME) {
                this.ORDER_TIME = ORDER_TIME;
            }
        }
    }
}
