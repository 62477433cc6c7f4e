/*
 * Parses a server reply with Gson into a status code, a message and an OUTPUTBean that carries a
 * single version string. The outer and the nested class both offer objectFromData, so either the
 * full reply or just its OUTPUT object can be parsed.
 */
package com.tormevik.wash.pub.bean;

import com.google.gson.Gson;

public class InteriorVersion {

    public static InteriorVersion objectFromData(String str) {

        return new Gson().fromJson(str, InteriorVersion.class);
    }

    private String RESP_CODE;
    private String RESP_MSG;
    private OUTPUTBean OUTPUT;

    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }

    public void setRESP_MSG(String RESP_MSG) {
        this.RESP_MSG = RESP_MSG;
    }

    public void setOUTPUT(OUTPUTBean OUTPUT) {
        this.OUTPUT = OUTPUT;
    }

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public String getRESP_MSG() {
        return RESP_MSG;
    }

    public OUTPUTBean getOUTPUT() {
        return OUTPUT;
    }

    public static class OUTPUTBean {
        public static OUTPUTBean objectFromData(String str) {

            return new Gson().fromJson(str, OUTPUTBean.class);
        }

        /**
         * Kept as text; no comparison logic lives here, so any ordering of versions is left to the
         * caller.
         */
        private String version;

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }
    }
}
