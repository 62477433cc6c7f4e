/*
 * Holds one evaluation entry as three strings, a note, a degree and a name, with no parsing, so
 * callers that compare DEGREE numerically must parse it first.
 */
package com.tormevik.wash.pub.info;

public class OrderEvalListInfo {
    private String NOTE;

    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    private String DEGREE;

    public String getDEGREE() {
        return DEGREE;
    }

    public void setDEGREE(String DEGREE) {
        this.DEGREE = DEGREE;
    }

    private String NAME;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
