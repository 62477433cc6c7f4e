/*
 * Reply holder with a response code, a message and an OUTPUT wrapper around a list of AddressInfo;
 * getOUTPUT returns null until it is set.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.AddressInfo;

import java.util.List;

public class AddresssBean {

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
     * Non-static inner class, so code that creates one needs an enclosing instance, as in bean.new
     * OUTPUT(); its list is null until set.
     */
    public class OUTPUT {
        private List<AddressInfo> addressList;

        public List<AddressInfo> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<AddressInfo> addressList) {
            this.addressList = addressList;
        }
    }
}
