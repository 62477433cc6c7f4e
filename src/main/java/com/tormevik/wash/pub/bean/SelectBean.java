/*
 * Holds a code string and a message string and declares an inner OUTPUT type whose map keeps
 * amount and dis_amount as strings, so any number in them stays as text and must be parsed by
 * whoever reads it.
 */
package com.tormevik.wash.pub.bean;

public class SelectBean {
	private String RESP_CODE;
	private String RESP_MSG;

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
    public class OUTPUT{
		private map map;
		public SelectBean.OUTPUT.map getMap() {
			return map;
		}
		public void setMap(SelectBean.OUTPUT.map map) {
			this.map = map;
		}
		private class map{
			/**
			 * Both values are null until set; no conversion or check happens on assignment.
			 */
			private String amount;
			private String dis_amount;
			public String getAmount() {
				return amount;
			}
			public void setAmount(String amount) {
				this.amount = amount;
			}
			public String getDis_amount() {
				return dis_amount;
			}
			public void setDis_amount(String dis_amount) {
				this.dis_amount = dis_amount;
			}

		}
	}

}
