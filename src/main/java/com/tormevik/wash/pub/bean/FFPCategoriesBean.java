/*
 * Holds a server reply as a status code, a message and an OUTPUT whose only content is a list of
 * FFDefortCycleViewInfo entries. Callers read getOUTPUT().getList(), and either step yields null
 * when nothing set that part, so both need a null check before iterating.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.FFDefortCycleViewInfo;

import java.util.List;

/**
 * Description:APP服务器返回全部信息
 */

public class FFPCategoriesBean {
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

    public static class OUTPUT{
        private List<FFDefortCycleViewInfo> list;

        public List<FFDefortCycleViewInfo> getList() {
            return list;
        }

        public void setList(List<FFDefortCycleViewInfo> list) {
            this.list = list;
        }
    }
}
