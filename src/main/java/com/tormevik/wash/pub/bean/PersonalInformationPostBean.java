/*
 * Holds only a code string and a message string, each null until its setter runs; it has no OUTPUT
 * part.
 */
package com.tormevik.wash.pub.bean;

public class PersonalInformationPostBean {
	private String RESP_CODE;
	private String RESP_MSG;  
	public String getRESP_CODE() {
		return RESP_CODE;
	}
	public void setRESP_CODE(String rESP_CODE) {
		RESP_CODE = rESP_CODE;
	}
	public String getRESP_MSG() {
		return RESP_MSG;
	}
	public void setRESP_MSG(String rESP_MSG) {
		RESP_MSG = rESP_MSG;
	}
}
