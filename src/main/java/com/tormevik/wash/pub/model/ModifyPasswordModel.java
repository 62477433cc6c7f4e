/*
 * Declares one operation that takes a params String and reports to a ModifyPasswordListener.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.ModifyPasswordListener;

public interface ModifyPasswordModel {
    void modifyPasswordData(String params, ModifyPasswordListener modifyPasswordListener);
}
