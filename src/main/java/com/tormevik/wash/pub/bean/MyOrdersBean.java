/*
 * Holds a paged reply of MyOrderListInfo entries with a total page count, plus a status code and
 * message that start as empty strings rather than null.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.MyOrderListInfo;

import java.util.List;

/**
 * Description:数据显示更多页面等服务器返回数据
 */

public class MyOrdersBean {

    private String RESP_CODE = "";
    private String RESP_MSG = "";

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
     * Non-static inner class, so Java code builds it from an existing bean with bean.new OUTPUT().
     */
    public class OUTPUT {
        /**
         * Defaults to 0 when unset; with TOTALPAGE 3 a check such as page < TOTALPAGE holds for
         * pages 1 and 2, but with 0 it is false even for page 1.
         */
        private int TOTALPAGE;

        private List<MyOrderListInfo> list;

        public int getTOTALPAGE() {
            return TOTALPAGE;
        }

        public void setTOTALPAGE(int TOTALPAGE) {
            this.TOTALPAGE = TOTALPAGE;
        }

        public List<MyOrderListInfo> getList() {
            return list;
        }

        public void setList(List<MyOrderListInfo> list) {
            this.list = list;
        }


    }
}
