/*
 * Holds a code string and a message string, both starting as empty strings, and an inner OUTPUT
 * that wraps a single list of OrderGoodsInfo records.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.OrderGoodsInfo;

import java.util.List;

public class OrderGoodsBean {
	 private String RESP_CODE = "";
	 private String RESP_MSG  = "";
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
	 * Non-static inner class, so it is built as bean.new OUTPUT(); its list is null until setList
	 * stores the given reference.
	 */
	public class OUTPUT{
		private List<OrderGoodsInfo> list;

		public List<OrderGoodsInfo> getList() {
			return list;
		}

		public void setList(List<OrderGoodsInfo> list) {
			this.list = list;
		}
	}

}
