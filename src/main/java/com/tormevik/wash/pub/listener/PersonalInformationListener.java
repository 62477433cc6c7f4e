/*
 * Callbacks for reading and posting personal information, each with its own bean on success and an
 * error string on failure.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.PersonalInformationGetBean;
import com.tormevik.wash.pub.bean.PersonalInformationPostBean;

/**
 * 个人信息页面
 */
public interface PersonalInformationListener {
    public void getPersonalInformationDataSuccess(PersonalInformationGetBean personalInformationGetBean);
    public void getPersonalInformationDataFail(String error);
    public void  postPersonalInformationDataSuccess(PersonalInformationPostBean personalInformationPostBean);
    public void postPersonalInformationDataFail(String error);
    /**
     * The user-image result arrives only as a string and has no matching failure callback.
     */
    public void getUserImgSuccess(String string);




}
