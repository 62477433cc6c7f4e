/*
 * Holds a paged list reply: status code, message and an OUTPUT with a total page count and a list
 * of MyCouponsInfo entries.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.MyCouponsInfo;

import java.util.List;

public class MyCouponsBean {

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
     * Non-static inner class, so constructing it in code needs a MyCouponsBean, written bean.new
     * OUTPUT().
     */
    public class OUTPUT {
        /**
         * An int, so it reads 0 when never set; a loop over pages 1 to TOTALPAGE then runs no
         * iterations.
         */
        private int TOTALPAGE;

        private List<MyCouponsInfo> list;

        public int getTOTALPAGE() {
            return TOTALPAGE;
        }

        public void setTOTALPAGE(int TOTALPAGE) {
            this.TOTALPAGE = TOTALPAGE;
        }

        public List<MyCouponsInfo> getList() {
            return list;
        }

        public void setList(List<MyCouponsInfo> list) {
            this.list = list;
        }


    }
}
