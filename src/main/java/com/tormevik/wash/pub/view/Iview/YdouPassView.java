/*
 * YdouPass callbacks: success and failure each receive a plain string.
 */
package com.tormevik.wash.pub.view.Iview;

public interface YdouPassView {
    void   YdouPassSuccess(String success);

    void YdouPassFail(String fail);
}
