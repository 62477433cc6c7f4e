/*
 * Declares one operation taking a params String and a YdouPassListener for the result.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.YdouPassListener;

public interface YdouPassModel {
    void validayPass(String params, YdouPassListener ydouPassListener);
}
