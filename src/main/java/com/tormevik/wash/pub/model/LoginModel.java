/*
 * Declares a single operation, postData, which takes params and a LoginListener for the outcome.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.LoginListener;

public interface LoginModel {
    void postData(String params, LoginListener loginListener);
}
