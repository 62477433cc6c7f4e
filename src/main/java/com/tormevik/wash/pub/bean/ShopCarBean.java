/*
 * Holds RESP_CODE and RESP_MSG plus a static nested OUTPUT. OUTPUT groups two lists,
 * ShoppingListInfo items in list and ShopInfo items in list1, along with a TOTALPAGE count. Every
 * field is set only through its setter, and nothing links the two lists or checks TOTALPAGE
 * against them.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.ShopInfo;
import com.tormevik.wash.pub.info.ShoppingListInfo;

import java.util.List;

public class ShopCarBean {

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

    public static class OUTPUT{
        private List<ShoppingListInfo> list;
        private List<ShopInfo> list1;
        public List<ShoppingListInfo> getList() {
            return list;
        }

        public void setList(List<ShoppingListInfo> list) {
            this.list = list;
        }
        public List<ShopInfo> getList1() {
            return list1;
        }

        /**
         * The parameter is named list, but it is stored in list1, not in list.
         */
        public void setList1(List<ShopInfo> list) {
            this.list1 = list;
        }

        public int getTOTALPAGE() {
            return TOTALPAGE;
        }

        public void setTOTALPAGE(int TOTALPAGE) {
            this.TOTALPAGE = TOTALPAGE;
        }

        /**
         * This field is declared after its accessors. As an int it reads 0 until setTOTALPAGE is
         * called.
         */
        private int TOTALPAGE;

    }
}
