/*
 * Holds RESP_CODE, RESP_MSG and an OUTPUT that carries one IMGUID string, each through a plain
 * getter and setter.
 */
package com.tormevik.wash.pub.bean;

public class UserImgBean {

    private OUTPUT OUTPUT;
    private String                 RESP_CODE;
    private String                 RESP_MSG;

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
     * OUTPUT is an inner class, not a static one. Code outside this bean must therefore build it
     * from an existing bean, as bean.new OUTPUT().
     */
    public class OUTPUT {
        private String IMGUID;

        public String getIMGUID() {
            return IMGUID;
        }

        public void setIMGUID(String IMGUID) {
            this.IMGUID = IMGUID;
        }
    }
}
