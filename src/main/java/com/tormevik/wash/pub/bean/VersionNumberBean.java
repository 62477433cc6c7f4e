/*
 * Holds RESP_CODE, RESP_MSG and an OUTPUT that carries only a version string, a narrower shape
 * than VersionCodeBean.
 */
package com.tormevik.wash.pub.bean;

public class VersionNumberBean {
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
     * This is a static nested class, unlike the inner OUTPUT in VersionCodeBean, so it can be
     * created without a VersionNumberBean.
     */
    public static class OUTPUT {

        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
