/*
 * Declares two operations, each taking a params String and a RegisterListener for the result.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.RegisterListener;

public interface RegisterModel {
    void getSessionCode(String params, RegisterListener registerListener);

    void postRegisterData(String params, RegisterListener registerListener);
}
