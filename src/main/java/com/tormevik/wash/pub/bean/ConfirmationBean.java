/*
 * Reply holder whose OUTPUT wraps a list of ListBean goods rows, each with ids, a count, a name, a
 * picture path and an order status. Each row also carries an isCheck flag that is not part of the
 * sample payload and can be toggled locally.
 */
package com.tormevik.wash.pub.bean;

import java.util.List;

public class ConfirmationBean {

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
     * Static nested class; its list stays null when never set.
     */
    public static class OUTPUTBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested row type; COUNT and ORDER_STATUS are ints, reading 0 when never set, while
         * the ids, the name and the picture path are Strings.
         */
        public static class ListBean {
            /**
             * UID : adf7db221b8e16ade971385eb60566b8
             * GOODS_ID : bf963b03cf844bcb814f8d6a9ed16625
             * COUNT : 2
             * GOODS_NAME : 生活
             * PIC : C1/20189/2/adf7db221b8e16ade971385eb60566b8/bf963b03cf844bcb814f8d6a9ed16625.png
             * ORDER_STATUS : 0
             */

            private String UID;
            private String GOODS_ID;
            /**
             * Sample value 2; as a primitive, an absent count reads 0.
             */
            private int COUNT;
            private String GOODS_NAME;
            private String PIC;
            private int ORDER_STATUS;
            /**
             * Extra local flag that defaults to false; it is not among the sample fields.
             */
            private boolean isCheck;

            /**
             * Getter named isCheck and setter named setCheck, following the boolean property
             * pattern for the field isCheck.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getUID() {
                return UID;
            }

            public void setUID(String UID) {
                this.UID = UID;
            }

            public String getGOODS_ID() {
                return GOODS_ID;
            }

            public void setGOODS_ID(String GOODS_ID) {
                this.GOODS_ID = GOODS_ID;
            }

            public int getCOUNT() {
                return COUNT;
            }

            public void setCOUNT(int COUNT) {
                this.COUNT = COUNT;
            }

            public String getGOODS_NAME() {
                return GOODS_NAME;
            }

            public void setGOODS_NAME(String GOODS_NAME) {
                this.GOODS_NAME = GOODS_NAME;
            }

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public int getORDER_STATUS() {
                return ORDER_STATUS;
            }

            public void setORDER_STATUS(int ORDER_STATUS) {
                this.ORDER_STATUS = ORDER_STATUS;
            }
        }
    }
}
