/*
 * Password-entry result callbacks named Ydou, both passing plain strings, with no re-login hook.
 */
package com.tormevik.wash.pub.listener;

/**
 * Y币支付界面
 */
public interface YdouPassListener {
    public void inputPassSuccess(String success);
    public void inputPassFail(String error);

}
