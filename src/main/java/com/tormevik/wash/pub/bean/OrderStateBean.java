/*
 * Holds a code string and a message string and an inner OUTPUT wrapping one list of OrderStateInfo
 * records; all three fields start as null, so the strings are not defaulted to "" here.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.OrderStateInfo;

import java.util.List;

public class OrderStateBean {
	private String 	 RESP_CODE;
	private String 	RESP_MSG;
	private OUTPUT OUTPUT;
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
	public OUTPUT getOUTPUT() {
		return OUTPUT;
	}
	public void setOUTPUT(OUTPUT oUTPUT) {
		OUTPUT = oUTPUT;
	}
	
	/**
	 * Inner class that needs an enclosing OrderStateBean instance to be constructed.
	 */
	public class OUTPUT{
		private List<OrderStateInfo>list;

		public List<OrderStateInfo> getList() {
			return list;
		}

		public void setList(List<OrderStateInfo> list) {
			this.list = list;
		}
		
	}

}
