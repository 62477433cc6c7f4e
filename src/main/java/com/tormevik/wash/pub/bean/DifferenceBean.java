/*
 * Reply holder whose OUTPUT carries a SUM and a list of ListBean rows with a count, a total price
 * and a name. The sample shows an empty list with SUM 0, so callers must handle zero rows.
 */
package com.tormevik.wash.pub.bean;

import java.util.List;

public class DifferenceBean {

    /**
     * RESP_CODE : 0000
     * RESP_MSG :
     * OUTPUT : {"SUM":0,"list":[]}
     */

    private String RESP_CODE;
    private String RESP_MSG;
    private OUTPUTBean OUTPUT;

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

    public OUTPUTBean getOUTPUT() {
        return OUTPUT;
    }

    public void setOUTPUT(OUTPUTBean OUTPUT) {
        this.OUTPUT = OUTPUT;
    }

    /**
     * Static nested class; SUM is stored as a String even though the sample shows the number 0.
     */
    public static class OUTPUTBean {
        /**
         * SUM : 0
         * list : []
         */

        private String SUM;
        private List<ListBean> list;

        public String getSUM() {
            return SUM;
        }

        public void setSUM(String SUM) {
            this.SUM = SUM;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested row type: NUM is an int (sample 13) and TOTAL_PRICE is a String (sample
         * "36.8000").
         */
        public static class ListBean {
            /**
             * NUM : 13
             * TOTAL_PRICE : 36.8000
             */

            private int NUM;
            /**
             * Stored as text, so the four decimal places of "36.8000" are kept exactly as
             * received.
             */
            private String TOTAL_PRICE;
            /**
             * Not among the sample fields, so it may stay null.
             */
            private String S_NAME;

            public int getNUM() {
                return NUM;
            }

            public void setNUM(int NUM) {
                this.NUM = NUM;
            }

            public String getTOTAL_PRICE() {
                return TOTAL_PRICE;
            }

            public void setTOTAL_PRICE(String TOTAL_PRICE) {
                this.TOTAL_PRICE = TOTAL_PRICE;
            }

            public String getS_NAME() {
                return S_NAME;
            }

            public void setS_NAME(String S_NAME) {
                this.S_NAME = S_NAME;
            }
        }
    }
}
