/*
 * Holds a category type, name and picture string: the same CATEGORY_TYPE and CATEGORY_NAME pair as
 * CategriesInfo, but with PIC instead of a goods list and without Serializable.
 */
package com.tormevik.wash.pub.info;

public class FFDefortCycleViewInfo {

    private String CATEGORY_TYPE;

    public String getCATEGORY_TYPE() {
        return CATEGORY_TYPE;
    }

    public void setCATEGORY_TYPE(String CATEGORY_TYPE) {
        this.CATEGORY_TYPE = CATEGORY_TYPE;
    }

    private String CATEGORY_NAME;

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }

    private String PIC;

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }
}
