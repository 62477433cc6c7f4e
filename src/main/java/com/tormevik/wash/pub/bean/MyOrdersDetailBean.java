/*
 * Holds one order-detail result as plain data: a code string and a message string at the top, and
 * an OUTPUT object that groups a user, two addresses, a shop, an order and six lists of records
 * from other info types. Every member is a getter or a setter that stores or returns a reference
 * without checks or copies. A caller that changes a list after setting it therefore changes what
 * the bean holds. OUTPUT and all its map types are non-static inner classes, so each is built
 * through an instance of its enclosing class, for example bean.new OUTPUT() and then output.new
 * orderMap().
 */
package com.tormevik.wash.pub.bean;

import com.tormevik.wash.pub.info.FetchCourierListInfo;
import com.tormevik.wash.pub.info.OrderCourlistInfo;
import com.tormevik.wash.pub.info.OrderEvalListInfo;
import com.tormevik.wash.pub.info.UserNoteInfo;

import java.util.List;

public class MyOrdersDetailBean {
	/**
	 * Both strings start as empty strings rather than null, so getRESP_CODE and getRESP_MSG return
	 * "" until a setter runs; a null only appears if one is set explicitly.
	 */
	private String RESP_CODE = "";
	private String RESP_MSG  = "";
	/**
	 * Stays null until setOUTPUT is called, so callers of getOUTPUT must handle null before
	 * reading any nested map or list.
	 */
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
	 * Non-static inner class; each of its eleven fields starts as null and is filled only through
	 * its own setter, and no field depends on another.
	 */
	public class OUTPUT	{
		private userMap userMap;
		private sendAddressMap sendAddressMap;
		private List<FetchCourierListInfo>fetchCourierList;
		private fetchAddrMap fetchAddrMap;
		private shopMap shopMap;
		private orderMap orderMap;
		/**
		 * These three note lists share the UserNoteInfo element type and differ only by field;
		 * their setters take lower-case parameters and assign to the capitalised fields.
		 */
		private List<UserNoteInfo>ShopNoteList;
		private List<UserNoteInfo>CourierNoteList;
		private List<UserNoteInfo>UserNoteList;
		/**
		 * sendCourierList and fetchCourierList use different element types, OrderCourlistInfo and
		 * FetchCourierListInfo, so entries of one cannot be put in the other.
		 */
		private List<OrderCourlistInfo> sendCourierList;
		private List<OrderEvalListInfo> orderEvalList;
		
		
		
		public List<OrderCourlistInfo> getSendCourierList() {
			return sendCourierList;
		}
		public void setSendCourierList(List<OrderCourlistInfo> sendCourierList) {
			this.sendCourierList = sendCourierList;
		}
		public List<UserNoteInfo> getCourierNoteList() {
			return CourierNoteList;
		}
		public void setCourierNoteList(List<UserNoteInfo> courierNoteList) {
			CourierNoteList = courierNoteList;
		}
		public List<UserNoteInfo> getShopNoteList() {
			return ShopNoteList;
		}
		public void setShopNoteList(List<UserNoteInfo> shopNoteList) {
			ShopNoteList = shopNoteList;
		}
		public List<UserNoteInfo> getUserNoteList() {
			return UserNoteList;
		}
		public void setUserNoteList(List<UserNoteInfo> userNoteList) {
			UserNoteList = userNoteList;
		}
		public List<OrderEvalListInfo> getOrderEvalList() {
			return orderEvalList;
		}
		public void setOrderEvalList(List<OrderEvalListInfo> orderEvalList) {
			this.orderEvalList = orderEvalList;
		}
		public List<FetchCourierListInfo> getFetchCourierList() {
			return fetchCourierList;
		}
		public void setFetchCourierList(List<FetchCourierListInfo> fetchCourierList) {
			this.fetchCourierList = fetchCourierList;
		}
		public shopMap getShopMap() {
			return shopMap;
		}
		public void setShopMap(shopMap shopMap) {
			this.shopMap = shopMap;
		}
		public fetchAddrMap getFetchAddrMap() {
			return fetchAddrMap;
		}
		public void setFetchAddrMap(fetchAddrMap fetchAddrMap) {
			this.fetchAddrMap = fetchAddrMap;
		}
		public sendAddressMap getSendAddressMap() {
			return sendAddressMap;
		}
		public void setSendAddressMap(sendAddressMap sendAddressMap) {
			this.sendAddressMap = sendAddressMap;
		}
		public userMap getUserMap() {
			return userMap;
		}
		public void setUserMap(userMap userMap) {
			this.userMap = userMap;
		}
		public orderMap getOrderMap() {
			return orderMap;
		}
		public void setOrderMap(orderMap orderMap) {
			this.orderMap = orderMap;
		}
		/**
		 * Nested inside the inner OUTPUT class, so creating one needs an OUTPUT instance; both
		 * strings are null until set.
		 */
		public	class userMap{
			private String NICK_NAME;
			private String AVATAR;
			public String getAVATAR() {
				return AVATAR;
			}
			public void setAVATAR(String aVATAR) {
				AVATAR = aVATAR;
			}
			public String getNICK_NAME() {
				return NICK_NAME;
			}
			public void setNICK_NAME(String nICK_NAME) {
				NICK_NAME = nICK_NAME;
			}
		}
			public class sendAddressMap{
				private String ADDR_ID;
				private String CITY;
				private String STREET_NAME;
				/**
				 * LONGITUDE and DIMENSION are kept as strings, so any caller that needs numbers
				 * must parse them and handle null or non-numeric text itself.
				 */
				private String LONGITUDE;
				private String DIMENSION;
				public String getLONGITUDE() {
					return LONGITUDE;
				}

				public void setLONGITUDE(String LONGITUDE) {
					this.LONGITUDE = LONGITUDE;
				}

				public String getDIMENSION() {
					return DIMENSION;
				}

				public void setDIMENSION(String DIMENSION) {
					this.DIMENSION = DIMENSION;
				}

				/**
				 * Does what the default no-argument constructor would; as an inner class, its real
				 * constructor still takes the enclosing OUTPUT instance.
				 */
				public sendAddressMap(){}

				public String getADDR_ID() {
					return ADDR_ID;
				}
				public void setADDR_ID(String ADDR_ID) {
					this.ADDR_ID = ADDR_ID;
				}
				public String getCITY() {
					return CITY;
				}
				public void setCITY(String cITY) {
					CITY = cITY;
				}
				public String getSTREET_NAME() {
					return STREET_NAME;
				}
				public void setSTREET_NAME(String sTREET_NAME) {
					STREET_NAME = sTREET_NAME;
				}
			
			}
			/**
			 * Has the same five string fields as sendAddressMap but is a separate type, so moving
			 * an address from one to the other means copying each field by hand.
			 */
			public class fetchAddrMap{
				private String ADDR_ID;
				private String CITY;
				private String STREET_NAME;
				private String LONGITUDE;
				private String DIMENSION;
				public String getADDR_ID() {
					return ADDR_ID;
				}
				public void setADDR_ID(String ADDR_ID) {
					this.ADDR_ID = ADDR_ID;
				}
				public String getCITY() {
					return CITY;
				}
				public void setCITY(String CITY) {
					this.CITY = CITY;
				}
				public String getSTREET_NAME() {
					return STREET_NAME;
				}
				public void setSTREET_NAME(String STREET_NAME) {
					this.STREET_NAME = STREET_NAME;
				}
				public String getLONGITUDE() {
					return LONGITUDE;
				}
				public void setLONGITUDE(String LONGITUDE) {
					this.LONGITUDE = LONGITUDE;
				}
				public String getDIMENSION() {
					return DIMENSION;
				}
				public void setDIMENSION(String DIMENSION) {
					this.DIMENSION = DIMENSION;
				}	
			}
			public	class shopMap{
				private String SHOP_ID;
				private String SHOP_NAME;
				private String SHOP_PIC;
				private String BUSINESS_TEL;
				
				public String getSHOP_ID() {
					return SHOP_ID;
				}
				public void setSHOP_ID(String SHOP_ID) {
					this.SHOP_ID = SHOP_ID;
				}
				public String getSHOP_NAME() {
					return SHOP_NAME;
				}
				public void setSHOP_NAME(String SHOP_NAME) {
					this.SHOP_NAME = SHOP_NAME;
				}
				public String getSHOP_PIC() {
					return SHOP_PIC;
				}
				public void setSHOP_PIC(String SHOP_PIC) {
					this.SHOP_PIC = SHOP_PIC;
				}
				public String getBUSINESS_TEL() {
					return BUSINESS_TEL;
				}
				public void setBUSINESS_TEL(String BUSINESS_TEL) {
					this.BUSINESS_TEL = BUSINESS_TEL;
				}
				
			}
			/**
			 * Mixes string, int and double fields; the primitive ones are never null and read as 0
			 * or 0.0 until set, so an unset status, count, type or amount looks the same as a real
			 * zero.
			 */
			public class orderMap {
				private String ORDER_ID;
				/**
				 * The three time fields are plain strings; nothing here parses them or checks
				 * their format.
				 */
				private String FETCH_DATE;
				private String ORDER_TIME;
				private String SEND_DATE;
				private int ORDER_STATUS;
				/**
				 * Amounts are doubles, so arithmetic on them can carry binary rounding, for
				 * example 0.1 + 0.2 gives 0.30000000000000004; any rounding for display is left to
				 * the caller.
				 */
				private double REAL_AMOUNT;
				private double TOTAL_AMOUNT;
				private int GOODS_COUNT;
				 private int  ORDER_TYPE;
				
				public int getORDER_TYPE() {
					return ORDER_TYPE;
				}
				public void setORDER_TYPE(int oRDER_TYPE) {
					ORDER_TYPE = oRDER_TYPE;
				}
				public String getORDER_ID() {
					return ORDER_ID;
				}
				public void setORDER_ID(String oRDER_ID) {
					ORDER_ID = oRDER_ID;
				}
				public double getTOTAL_AMOUNT() {
					return TOTAL_AMOUNT;
				}
				public void setTOTAL_AMOUNT(double tOTAL_AMOUNT) {
					TOTAL_AMOUNT = tOTAL_AMOUNT;
				}
				public double getREAL_AMOUNT() {
					return REAL_AMOUNT;
				}
				public void setREAL_AMOUNT(double rEAL_AMOUNT) {
					REAL_AMOUNT = 	rEAL_AMOUNT;
				}
				
				public int getORDER_STATUS() {
					return ORDER_STATUS;
				}
				public void setORDER_STATUS(int oRDER_STATUS) {
					ORDER_STATUS = oRDER_STATUS;
				}
				public int getGOODS_COUNT() {
					return GOODS_COUNT;
				}
				public void setGOODS_COUNT(int gOODS_COUNT) {
					GOODS_COUNT = gOODS_COUNT;
				}
				public String getFETCH_DATE() {
					return FETCH_DATE;
				}
				public void setFETCH_DATE(String FETCH_DATE) {
					this.FETCH_DATE = FETCH_DATE;
				}
				public String getORDER_TIME() {
					return ORDER_TIME;
				}
				public void setORDER_TIME(String ORDER_TIME) {
					this.ORDER_TIME = ORDER_TIME;
				}
				public String getSEND_DATE() {
					return SEND_DATE;
				}
				public void setSEND_DATE(String SEND_DATE) {
					this.SEND_DATE = SEND_DATE;
				}
				

			}
	}


}
