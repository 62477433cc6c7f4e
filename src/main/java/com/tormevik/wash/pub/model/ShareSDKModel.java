/*
 * Declares one operation taking a params String and a ShareSDKLinsenter for the result.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.ShareSDKLinsenter;

public interface ShareSDKModel {
    void postData(String params, ShareSDKLinsenter sdkListener);
}
