/*
 * Holds a code string and a message string and an inner OUTPUT wrapping one list of ReceptionInfo
 * records; all fields start as null.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.ReceptionInfo;

import java.util.List;

public class ReceptionBean {
	private String RESP_CODE;
	private String RESP_MSG;
	private OUTPUT OUTPUT;

	public OUTPUT getOUTPUT() {
		return OUTPUT;
	}

	public void setOUTPUT(OUTPUT OUTPUT) {
		this.OUTPUT = OUTPUT;
	}

	public String getRESP_MSG() {
		return RESP_MSG;
	}

	public void setRESP_MSG(String RESP_MSG) {
		this.RESP_MSG = RESP_MSG;
	}

	public String getRESP_CODE() {
		return RESP_CODE;
	}

	public void setRESP_CODE(String RESP_CODE) {
		this.RESP_CODE = RESP_CODE;
	}

	/**
	 * Non-static inner class, so each instance needs, and keeps a reference to, its enclosing
	 * ReceptionBean.
	 */
	public class OUTPUT{
		private List<ReceptionInfo> list;

		public List<ReceptionInfo> getList() {
			return list;
		}

		public void setList(List<ReceptionInfo> list) {
			this.list = list;
		}	
	}
}
