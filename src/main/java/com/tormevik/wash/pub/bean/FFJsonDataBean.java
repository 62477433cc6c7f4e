/*
 * Reply holder for a category listing: OUTPUT pairs a shop_id string with a list of CategriesInfo.
 * Unlike the other beans here, the code and the message start as empty strings, so the getters
 * return "" rather than null until a setter overwrites them.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.CategriesInfo;

import java.util.List;

public class FFJsonDataBean {

    /**
     * OUTPUT : {"list":[{"CATEGORY_ID":"328fcebb6364c44faa1e90f3f4e8e6","CATEGORY_NAME":"服装","CATEGORY_PIC":"","PCATEGORY_ID":"e9a79d603eb24362a2e28bb9a8294589"}],"shop_id":"12"}
     * RESP_MSG :
     * RESP_CODE : 0000
     */

    private String RESP_MSG = "";
    private String RESP_CODE = "";
    /**
     * CATEGORY_ID : 328fcebb6364c44faa1e90f3f4e8e6
     * CATEGORY_NAME : 服装
     * CATEGORY_PIC :
     * PCATEGORY_ID : e9a79d603eb24362a2e28bb9a8294589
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
     * Non-static inner class, so creating it in code needs an enclosing FFJsonDataBean; shop_id
     * and list are both null until set.
     */
    public class OUTPUT {
        /**
         * Sample value "12", held as text.
         */
        private String shop_id;
        private List<CategriesInfo> list;


        public List<CategriesInfo> getList() {
            return list;
        }

        public void setList(List<CategriesInfo> list) {
            this.list = list;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }
    }
}
