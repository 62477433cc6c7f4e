/*
 * Holds a code string and a message string and an OUTPUT that wraps one personInfoMap of nine
 * string fields describing a person. All fields start as null and change only through their
 * setters, which store the given value without checks. OUTPUT and personInfoMap are non-static
 * inner classes, so a personInfoMap is built through an OUTPUT instance, which is itself built
 * through a bean instance.
 */
package com.tormevik.wash.pub.bean;

public class PersonalInformationBean {
	private String RESP_CODE;
	private String RESP_MSG;
	private OUTPUT OUTPUT;
	
	public OUTPUT getOUTPUT() {
		return OUTPUT;
	}
	public void setOUTPUT(OUTPUT oUTPUT) {
		OUTPUT = oUTPUT;
	}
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

	public class OUTPUT {
		private personInfoMap personInfoMap;

		public personInfoMap getPersonInfoMap() {
			return personInfoMap;
		}

		/**
		 * The parameter is named map but holds a personInfoMap; the setter stores that reference
		 * as is.
		 */
		public void setPersonInfoMap(personInfoMap map) {
			this.personInfoMap = map;
		}

		public class personInfoMap {
			private String CODE;
			private String NAME;
			private String SEX;
			private String PHONE;
			private String STREET_NAME;
			/**
			 * Every field, IIUV included, is a string with no format check, so callers must handle
			 * null for any field that was never set.
			 */
			private String IIUV;
			private String AVATAR;
			private String CITY;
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
		}
	}
}
