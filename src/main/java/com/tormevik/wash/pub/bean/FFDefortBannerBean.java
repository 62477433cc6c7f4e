/*
 * Reply holder with a code, a message and an OUTPUT wrapping a list of FFDefortBannerInfo; its
 * structure matches FFBannerBean field for field.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.FFDefortBannerInfo;

import java.util.List;

public class FFDefortBannerBean {

    /**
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
     * Static nested wrapper that can be created without an outer instance; its list is null until
     * set.
     */
    public static class OUTPUT {
        private List<FFDefortBannerInfo> list;

        public List<FFDefortBannerInfo> getList() {
            return list;
        }

        public void setList(List<FFDefortBannerInfo> list) {
            this.list = list;
        }

    }
}
