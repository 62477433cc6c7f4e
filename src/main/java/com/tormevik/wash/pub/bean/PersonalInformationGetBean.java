/*
 * Holds a code string and a message string and an OUTPUT wrapping a personInfoMap with the same
 * nine string fields as PersonalInformationBean's. Because they are separate types, the two cannot
 * be assigned to each other. Fields start as null and change only through setters that store
 * values without checks. OUTPUT and personInfoMap are non-static inner classes, each created
 * through an instance of its enclosing class.
 */
package com.tormevik.wash.pub.bean;

public class PersonalInformationGetBean {
	private String RESP_CODE;
	private String RESP_MSG;
	private  OUTPUT OUTPUT;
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

		private personInfoMap personInfoMap;

		public personInfoMap getPersonInfoMap() {
			return personInfoMap;
		}

		public void setPersonInfoMap(personInfoMap personInfoMap) {

			this.personInfoMap = personInfoMap;
		}

		/**
		 * NICK_NAME is declared first and the other eight fields after the accessors; Java lets
		 * methods use fields declared later in the class, so this order has no effect at run time.
		 */
		public class personInfoMap {
			private String NICK_NAME;

			public String getNICK_NAME() {
				return NICK_NAME;
			}

			public void setNICK_NAME(String NICK_NAME) {
				this.NICK_NAME = NICK_NAME;
			}

			public String getAVATAR() {
				return AVATAR;
			}

			public void setAVATAR(String AVATAR) {
				this.AVATAR = AVATAR;
			}

			public String getCODE() {
				return CODE;
			}

			public void setCODE(String CODE) {
				this.CODE = CODE;
			}

			public String getCITY() {
				return CITY;
			}

			public void setCITY(String CITY) {
				this.CITY = CITY;
			}

			public String getNAME() {
				return NAME;
			}

			public void setNAME(String NAME) {
				this.NAME = NAME;
			}

			public String getSEX() {
				return SEX;
			}

			public void setSEX(String SEX) {
				this.SEX = SEX;
			}

			public String getPHONE() {
				return PHONE;
			}

			public void setPHONE(String PHONE) {
				this.PHONE = PHONE;
			}

			public String getSTREET_NAME() {
				return STREET_NAME;
			}

			public void setSTREET_NAME(String STREET_NAME) {
				this.STREET_NAME = STREET_NAME;
			}

			public String getIIUV() {
				return IIUV;
			}

			public void setIIUV(String IIUV) {
				this.IIUV = IIUV;
			}

			private String CODE;
			private String NAME;
			private String SEX;
			private String PHONE;
			private String STREET_NAME;
			private String IIUV;
			private String AVATAR;
			private String CITY;
		}

	}
}
