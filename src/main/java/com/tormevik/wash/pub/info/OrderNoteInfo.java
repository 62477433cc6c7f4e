/*
 * Wraps a single note string, NOTE_CONTENT, with a getter and setter and no checks.
 */
package com.tormevik.wash.pub.info;

public class OrderNoteInfo {

    private String NOTE_CONTENT;

    public String getNOTE_CONTENT() {
        return NOTE_CONTENT;
    }

    public void setNOTE_CONTENT(String NOTE_CONTENT) {
        this.NOTE_CONTENT = NOTE_CONTENT;
    }

}
