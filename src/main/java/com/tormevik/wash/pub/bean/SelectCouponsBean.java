/*
 * Holds a code string and a message string and a static OUTPUT whose static map carries two double
 * amounts and a boolean flag. Because both nested types are static, each can be created directly,
 * as in new SelectCouponsBean.OUTPUT.map(), with no enclosing instance.
 */
package com.tormevik.wash.pub.bean;

public class SelectCouponsBean {
	private String RESP_CODE;
	private String RESP_MSG;
	private OUTPUT OUTPUT;

	public SelectCouponsBean.OUTPUT getOUTPUT() {
		return OUTPUT;
	}

	public void setOUTPUT(SelectCouponsBean.OUTPUT OUTPUT) {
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

	public static class OUTPUT {
		private SelectCouponsBean.OUTPUT.map map;

		public static class map {
			/**
			 * These primitive fields start as 0.0, 0.0 and false, so a map that was never filled
			 * reads as zero amounts with the flag off, the same as one filled with those values.
			 */
			private double amount;
			private double dis_amount;  //折扣金额
			private boolean flag;

			public double getAmount() {
				return amount;
			}

			public void setAmount(double amount) {
				this.amount = amount;
			}

			public double getDis_amount() {
				return dis_amount;
			}

			public void setDis_amount(double dis_amount) {
				this.dis_amount = dis_amount;
			}

			/**
			 * Uses the is prefix that the JavaBeans convention gives to boolean properties.
			 */
			public boolean isFlag() {
				return flag;
			}

			public void setFlag(boolean flag) {
				this.flag = flag;
			}
		}

		public SelectCouponsBean.OUTPUT.map getMap() {
			return map;
		}

		public void setMap(SelectCouponsBean.OUTPUT.map map) {
			this.map = map;
		}
	}
}
