/*
 * Holds RESP_CODE and RESP_MSG plus an OUTPUT of four strings: app_code, app_update, url and
 * version. All are kept as plain strings with no parsing, so any number or flag meaning is left to
 * the code that reads them.
 */
package com.tormevik.wash.pub.bean;

public class VersionCodeBean {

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
     * This is an inner class rather than a static nested one, so constructing it needs a
     * VersionCodeBean instance, as bean.new OUTPUT(). Each of its four fields is null until set.
     */
    public class OUTPUT {

        private String app_code;
        private String app_update;
        private String url;
        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getApp_update() {
            return app_update;
        }

        public void setApp_update(String app_update) {
            this.app_update = app_update;
        }

        public String getApp_code() {
            return app_code;
        }

        public void setApp_code(String app_code) {
            this.app_code = app_code;
        }
    }
}
