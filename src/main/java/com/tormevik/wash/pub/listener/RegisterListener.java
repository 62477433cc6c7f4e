/*
 * Registration callbacks: a code request returns a GetSessionCodeBean, registration success
 * carries no data, and each failure gets an error string.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.GetSessionCodeBean;

public interface RegisterListener {
    public void getCodeSuccess(GetSessionCodeBean getSessionCodeBean);
    public void getCodeFail(String error);
    public void registerSuccess();
    public void registerFail(String error);
}
