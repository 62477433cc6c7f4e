/*
 * Holds a JSON reply as a status code, a message and an OUTPUTBean wrapping a MapBean of five
 * counts. Each of the three classes has its own objectFromData factory that parses a string with
 * Gson, so a caller can parse either the whole reply or just a nested fragment.
 */
package com.tormevik.wash.pub.bean;

import com.google.gson.Gson;

public class GoodsNumBean {

    /**
     * Creates a new Gson on each call, which fills fields whose names match the JSON keys exactly,
     * such as RESP_CODE and OUTPUT; malformed text makes Gson throw JsonSyntaxException.
     */
    public static GoodsNumBean objectFromData(String str) {

        return new Gson().fromJson(str, GoodsNumBean.class);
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


        /**
         * Parses only the OUTPUT object, such as a string holding {"map":{...}}, not the whole
         * reply.
         */
        public static OUTPUTBean objectFromData(String str) {

            return new Gson().fromJson(str, OUTPUTBean.class);
        }

        private MapBean map;

        public void setMap(MapBean map) {
            this.map = map;
        }

        public MapBean getMap() {
            return map;
        }

        public static class MapBean {
            public static MapBean objectFromData(String str) {

                return new Gson().fromJson(str, MapBean.class);
            }

            /**
             * Counts arrive as text: Integer.parseInt("3") gives 3, while a field that was never
             * set stays null, and parseInt rejects that with NumberFormatException.
             */
            private String UNEVALUATE;
            private String UNPICKUP;
            private String UNRECEIVE;
            private String UNPAID;
            private String ANOMALY;

            public void setUNEVALUATE(String UNEVALUATE) {
                this.UNEVALUATE = UNEVALUATE;
            }

            public void setUNPICKUP(String UNPICKUP) {
                this.UNPICKUP = UNPICKUP;
            }

            public void setUNRECEIVE(String UNRECEIVE) {
                this.UNRECEIVE = UNRECEIVE;
            }

            public void setUNPAID(String UNPAID) {
                this.UNPAID = UNPAID;
            }

            public void setANOMALY(String ANOMALY) {
                this.ANOMALY = ANOMALY;
            }

            public String getUNEVALUATE() {
                return UNEVALUATE;
            }

            public String getUNPICKUP() {
                return UNPICKUP;
            }

            public String getUNRECEIVE() {
                return UNRECEIVE;
            }

            public String getUNPAID() {
                return UNPAID;
            }

            public String getANOMALY() {
                return ANOMALY;
            }
        }
    }
}
