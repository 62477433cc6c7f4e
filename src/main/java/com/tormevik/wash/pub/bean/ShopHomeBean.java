/*
 * Holds RESP_CODE and RESP_MSG plus an OUTPUT that carries a page of ShopHomeInfo entries, five
 * int paging figures and a ShopAddress. Each value passes straight through its getter and setter
 * with no check. So the class keeps no rule tying DATASIZE, PAGEINDEX, PAGESIZE, TOTALPAGE and
 * TOTALROWS to each other or to the size of the list.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.ShopAddress;
import com.tormevik.wash.pub.info.ShopHomeInfo;

import java.util.List;

public class ShopHomeBean {

    private String RESP_CODE;//编号
    private String RESP_MSG;//错误信息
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
    private OUTPUT OUTPUT;

    public OUTPUT getOUTPUT() {
        return OUTPUT;
    }

    public void setOUTPUT(OUTPUT OUTPUT) {
        this.OUTPUT = OUTPUT;
    }

    /**
     * This is a static nested class, so an OUTPUT can be built without a ShopHomeBean.
     */
    public static class OUTPUT {
        private List<ShopHomeInfo> list;
        /**
         * The five int fields read 0 until they are set, so a caller cannot tell an unset count
         * from a real zero.
         */
        private int DATASIZE;
        private int PAGEINDEX;
        private int PAGESIZE;
        private int TOTALPAGE;
        private int TOTALROWS;
        /**
         * Despite the Map in its name, this is a single ShopAddress object, and it is null until
         * setAddressMap is called.
         */
        private ShopAddress addressMap;
        public List<ShopHomeInfo> getList() {
            return list;
        }

        public void setList(List<ShopHomeInfo> list) {
            this.list = list;
        }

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
        public ShopAddress getAddressMap(){return addressMap;}
        public void setAddressMap(ShopAddress addressMap){this.addressMap = addressMap;}
    }
}
