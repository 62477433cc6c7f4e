/*
 * Single request method, YdouPassword, that takes one String and returns nothing to the caller.
 */
package com.tormevik.wash.pub.presenter;

public interface YdouPassPersenter {

    void YdouPassword(String url);
}
