/*
 * Holds a code string and a message string and an OUTPUT wrapping one list of QueryCouponsInfo
 * records; all fields start as null.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.QueryCouponsInfo;

import java.util.List;

public class QueryPubCouponBean {
	private String RESP_CODE;
	private String RESP_MSG;
	private OUTPUT OUTPUT;

	public QueryPubCouponBean.OUTPUT getOUTPUT() {
		return OUTPUT;
	}

	public void setOUTPUT(QueryPubCouponBean.OUTPUT OUTPUT) {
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
	 * Declared static, so it can be created as new QueryPubCouponBean.OUTPUT() without any
	 * enclosing bean instance, and it holds no reference to one.
	 */
	public static class OUTPUT {
		private List<QueryCouponsInfo> list;

		public List<QueryCouponsInfo> getList() {
			return list;
		}

		public void setList(List<QueryCouponsInfo> list) {
			this.list = list;
		}
	}
}
