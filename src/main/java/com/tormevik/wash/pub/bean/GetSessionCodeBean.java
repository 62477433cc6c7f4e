/*
 * Holds a server reply: status code, message and an OUTPUT that nests a code_id object carrying
 * msg_id. A caller reaches the value through getOUTPUT().getCode_id().getMsg_id() and must check
 * each step for null.
 */
package com.tormevik.wash.pub.bean;

public class GetSessionCodeBean {

    private String RESP_CODE;
    private String RESP_MSG;

    private OUTPUT OUTPUT;

    public OUTPUT getOUTPUT() {
        return OUTPUT;
    }

    public void setOUTPUT(OUTPUT OUTPUT) {
        this.OUTPUT = OUTPUT;
    }

    public String getRESP_MSG() {
        return RESP_MSG;
    }

    public void setRESP_MSG(String RESP_MSG) {
        this.RESP_MSG = RESP_MSG;
    }

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }

    public static class OUTPUT {
        private code_id code_id;

        public code_id getCode_id() {
            return code_id;
        }

        public void setCode_id(code_id code_id) {
            this.code_id = code_id;
        }

        /**
         * Non-static inner class, so direct construction needs an OUTPUT instance, written
         * output.new code_id().
         */
        public class code_id {
            private String msg_id;

            public String getMsg_id() {
                return msg_id;
            }

            public void setMsg_id(String msg_id) {
                this.msg_id = msg_id;
            }
        }
    }
}
