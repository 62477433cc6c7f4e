/*
 * Holds RESP_CODE and RESP_MSG strings plus an OUTPUT object that wraps a list of
 * ServiceProjectInfo entries, so a reader goes from the bean to getOUTPUT and then to getList.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.ServiceProjectInfo;

import java.util.List;

public class ServiceProjectBean {
    /**
     * Unlike the empty-string defaults in ServiceProjectAddBean, these fields start as null.
     */
    private String RESP_CODE ;
    private String RESP_MSG ;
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
     * This is a static nested class, so it can be created on its own without a ServiceProjectBean
     * instance. Its list stays null until setList is called.
     */
    public static class OUTPUT {
        private List<ServiceProjectInfo> list;

        public List<ServiceProjectInfo> getList() {
            return list;
        }

        public void setList(List<ServiceProjectInfo> list) {
            this.list = list;
        }

    }
}
