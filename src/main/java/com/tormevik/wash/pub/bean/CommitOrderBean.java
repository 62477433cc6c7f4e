/*
 * Reply holder for a submitted order: OUTPUT contains a message and a nested list object with the
 * order id and the amount. Despite its name, list is a single object, not a collection, matching
 * the sample's {"order_id":...,"real_amount":0.01}.
 */
package com.tormevik.wash.pub.bean;

public class CommitOrderBean {


    /**
     * OUTPUT : {"list":{"order_id":"201708141111489","real_amount":0.01},"message":""}
     * RESP_CODE : 0000
     * RESP_MSG :
     */

    private OUTPUT OUTPUT;
    private String RESP_CODE;
    private String RESP_MSG;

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
     * Static nested class, so it can be created without an enclosing CommitOrderBean.
     */
    public static class OUTPUT {
        /**
         * list : {"order_id":"201708141111489","real_amount":0.01}
         * message :
         */

        private list list;
        private String message;

        public list getList() {
            return list;
        }

        public void setList(list list) {
            this.list = list;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * The lower-case class shares its name with the field of that type; it models one object,
         * not a List.
         */
        public static class list {
            /**
             * order_id : 201708141111489
             * real_amount : 0.01
             */

            private String order_id;
            /**
             * Primitive double, so it reads 0.0 when never set, and a value such as 0.01 is held
             * in binary floating point, not exactly.
             */
            private double real_amount;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public double getReal_amount() {
                return real_amount;
            }

            public void setReal_amount(double real_amount) {
                this.real_amount = real_amount;
            }
        }
    }
}
