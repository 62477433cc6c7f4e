/*
 * Share callbacks where both outcomes arrive as plain strings.
 */
package com.tormevik.wash.pub.view.Iview;

public interface ShareSDKView {
    void shareSDKSuccess(String success);
    void shareSDKFail(String fail);
}
