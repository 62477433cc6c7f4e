/*
 * Holds a code string and a message string and an inner OUTPUT that carries two lists side by
 * side: list with PayOrderDetailGoodsInfo entries and list1 with PayOrderDetailServiceProjectInfo
 * entries.
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.PayOrderDetailGoodsInfo;
import com.tormevik.wash.pub.info.PayOrderDetailServiceProjectInfo;

import java.util.List;

public class PayOrderDetailBean {
	private String RESP_CODE;
	private String RESP_MSG;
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

	public class OUTPUT {
		private List<PayOrderDetailGoodsInfo> list;
		/**
		 * The two lists are set and read independently; nothing ties their lengths or orders
		 * together, and either may be null while the other is set.
		 */
		private List<PayOrderDetailServiceProjectInfo> list1;

		public List<PayOrderDetailGoodsInfo> getList() {
			return list;
		}

		public void setList(List<PayOrderDetailGoodsInfo> list) {
			this.list = list;
		}

		public List<PayOrderDetailServiceProjectInfo> getList1() {
			return list1;
		}

		public void setList1(List<PayOrderDetailServiceProjectInfo> list1) {
			this.list1 = list1;
		}
	}

}
