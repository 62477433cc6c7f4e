/*
 * Reply holder for a paged list of Detail records: OUTPUT carries the paging counters as ints next
 * to the list itself. The paging fields default to 0 when never set, and the list stays null. In
 * the sample, 2 rows at 10 per page fit on 1 page, with the page index starting at 1.
 */
package com.tormevik.wash.pub.bean;

import java.util.List;

public class BeanAalanceDetail {

    /**
     * RESP_CODE : 0000
     * RESP_MSG :
     */

    private String RESP_CODE;
    private String RESP_MSG;
    /**
     * DATASIZE : 2
     * PAGEINDEX : 1
     * PAGESIZE : 10
     * TOTALPAGE : 1
     * TOTALROWS : 2
     */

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
     * Non-static inner class, one per list record; all six fields are Strings, so the amount and
     * time arrive as text and must be parsed by the caller.
     */
    public class Detail {
        /**
         * PAY_AMOUNT : 1
         * PAY_TYPE : W
         */

        private String PAY_AMOUNT;
        private String PAY_TIME;
        /**
         * Sample value "W" shows the type is a short code string that is compared as text.
         */
        private String PAY_TYPE;
        private String TRADE_NAME;
        private String TRADE_ID;
        private String TRADE_TYPE;

        public String getTRADE_NAME() {
            return TRADE_NAME;
        }

        public void setTRADE_NAME(String TRADE_NAME) {
            this.TRADE_NAME = TRADE_NAME;
        }

        public String getTRADE_ID() {
            return TRADE_ID;
        }

        public void setTRADE_ID(String TRADE_ID) {
            this.TRADE_ID = TRADE_ID;
        }

        public String getPAY_TYPE() {
            return PAY_TYPE;
        }

        public void setPAY_TYPE(String PAY_TYPE) {
            this.PAY_TYPE = PAY_TYPE;
        }

        public String getPAY_TIME() {
            return PAY_TIME;
        }

        public void setPAY_TIME(String PAY_TIME) {
            this.PAY_TIME = PAY_TIME;
        }

        public String getPAY_AMOUNT() {
            return PAY_AMOUNT;
        }

        public void setPAY_AMOUNT(String PAY_AMOUNT) {
            this.PAY_AMOUNT = PAY_AMOUNT;
        }

        public String getTRADE_TYPE() {
            return TRADE_TYPE;
        }

        public void setTRADE_TYPE(String TRADE_TYPE) {
            this.TRADE_TYPE = TRADE_TYPE;
        }


    }

    /**
     * Non-static inner class; creating it in code needs an enclosing BeanAalanceDetail, as in
     * detail.new OUTPUT().
     */
    public class OUTPUT {
        /**
         * Counters are primitive ints, so absent values read as 0, not null: in the sample
         * DATASIZE 2 matches TOTALROWS 2 on the single page.
         */
        private int DATASIZE;
        private int PAGEINDEX;
        private int PAGESIZE;
        /**
         * With TOTALROWS 2 and PAGESIZE 10 the sample gives TOTALPAGE 1; the class itself computes
         * nothing and only stores what is set.
         */
        private int TOTALPAGE;
        private int TOTALROWS;
        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<Detail> list;

        public int getDATASIZE() {
            return DATASIZE;
        }

        public void setDATASIZE(int DATASIZE) {
            this.DATASIZE = DATASIZE;
        }

        public int getPAGEINDEX() {
            return PAGEINDEX;
        }

        public void setPAGEINDEX(int PAGEINDEX) {
            this.PAGEINDEX = PAGEINDEX;
        }

        public int getPAGESIZE() {
            return PAGESIZE;
        }

        public void setPAGESIZE(int PAGESIZE) {
            this.PAGESIZE = PAGESIZE;
        }

        public int getTOTALPAGE() {
            return TOTALPAGE;
        }

        public void setTOTALPAGE(int TOTALPAGE) {
            this.TOTALPAGE = TOTALPAGE;
        }

        public int getTOTALROWS() {
            return TOTALROWS;
        }

        public void setTOTALROWS(int TOTALROWS) {
            this.TOTALROWS = TOTALROWS;
        }

        public List<Detail> getList() {
            return list;
        }

        public void setList(List<Detail> list) {
            this.list = list;
        }
    }
}
