/*
 * Holds a login reply: status code, message and an OUTPUT carrying a userMap of address fields and
 * a list object of account details. Despite its name, list is a single record, not a collection.
 * Its nested classes are non-static inner classes of OUTPUT, which is itself an inner class of
 * LoginBean, so building them in code needs both enclosing instances.
 */
package com.tormevik.wash.pub.bean;

public class LoginBean {
    
    /**
     * Non-static, so Java code must create it as bean.new OUTPUT().
     */
    public class OUTPUT{
        
        private list list;
        
        private userMap userMap;

        public userMap getUserMap() {
            return userMap;
        }

        public void setUserMap(userMap userMap) {
            this.userMap = userMap;
        }

        public list getList() {
            return list;
        }

        public void setList(list list) {
            this.list = list;
        }

        public class userMap{
            
            private String ADDR_ID;
            
            private String CITY;
            
            private String STREET_NAME;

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
        }

        /**
         * A single record type, so getList() returns one of these, not a collection.
         */
        public class list{
            
            /**
             * LOGIN_ID and login_id are separate fields because Java names are case-sensitive;
             * each has its own getter and setter, and setting one leaves the other unchanged.
             */
            private String LOGIN_ID;

            private String ACCOUNT;
            
            private String NICK_NAME;
            
            private String AVATAR;
            
            private String USER_ID;

            private String PAY_PASSWORD;
            
            private String login_id;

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

            public String getPAY_PASSWORD() {
                return PAY_PASSWORD;
            }

            public void setPAY_PASSWORD(String PAY_PASSWORD) {
                this.PAY_PASSWORD = PAY_PASSWORD;
            }

            public String getLOGIN_ID() {
                return LOGIN_ID;
            }

            public void setLOGIN_ID(String LOGIN_ID) {
                this.LOGIN_ID = LOGIN_ID;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_ID(String USER_ID) {
                this.USER_ID = USER_ID;
            }

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public String getLogin_id() {
                return login_id;
            }

            public void setLogin_id(String login_id) {
                this.login_id = login_id;
            }
        }
    }
    
    private OUTPUT OUTPUT;

    public OUTPUT getOUTPUT() {
        return OUTPUT;
    }

    public void setOUTPUT(OUTPUT OUTPUT) {
        this.OUTPUT = OUTPUT;
    }


    /**
     * Starts as "", so getRESP_CODE() returns an empty string, not null, on a bean whose code was
     * never set, and RESP_CODE.equals(...) does not throw there.
     */
    private String RESP_CODE = "";

    private String RESP_MSG = "";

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
}
