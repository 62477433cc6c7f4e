/*
 * Reply holder with a code, a message and an OUTPUT whose YDouInfor list carries Abalance entries.
 * Every value inside an entry is a String, so callers must parse amounts themselves before doing
 * arithmetic with them.
 */
package com.tormevik.wash.pub.bean;

import java.util.List;

public class BeanAalance {

    /**
     * RESP_CODE : 0000
     * RESP_MSG :
     */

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
     * Non-static inner class holding three strings per entry; creating one in code needs an
     * enclosing BeanAalance instance.
     */
    public class Abalance {
        /**
         * CAN_EXTRACT_BALANCE :
         * YDOU : 生0
         */

        private String CAN_EXTRACT_BALANCE;
        private String CREATION_TIME;
        private String YDOU;

        public String getYDOU() {
            return YDOU;
        }

        public void setYDOU(String YDOU) {
            this.YDOU = YDOU;
        }

        public String getCAN_EXTRACT_BALANCE() {
            return CAN_EXTRACT_BALANCE;
        }

        public void setCAN_EXTRACT_BALANCE(String CAN_EXTRACT_BALANCE) {
            this.CAN_EXTRACT_BALANCE = CAN_EXTRACT_BALANCE;
        }

        public String getCREATION_TIME() {
            return CREATION_TIME;
        }

        public void setCREATION_TIME(String CREATION_TIME) {
            this.CREATION_TIME = CREATION_TIME;
        }
    }

    /**
     * Non-static inner wrapper; YDouInfor stays null, not empty, when never set.
     */
    public class OUTPUT {
        private List<Abalance> YDouInfor;

        public List<Abalance> getYDouInfor() {
            return YDouInfor;
        }

        public void setYDouInfor(List<Abalance> YDouInfor) {
            this.YDouInfor = YDouInfor;
        }
    }
}
