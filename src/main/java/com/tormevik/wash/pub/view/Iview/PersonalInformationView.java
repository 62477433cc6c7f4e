/*
 * Profile callbacks: fetch and post each have a success/fail pair with their own bean, and
 * getUserImg receives an image URL string with no matching failure callback.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.PersonalInformationGetBean;
import com.tormevik.wash.pub.bean.PersonalInformationPostBean;

public interface PersonalInformationView {

    void getPersonalInformationDataSuccess(PersonalInformationGetBean personalInformationGetBean);
    void getPersonalInformationDataFail(String fail);
    void postPersonalInformationDataSuccess(PersonalInformationPostBean personalInformationPostBean);
    void postPersonalInformationDataFail(String fail);
    public void getUserImg(String imgUrl);
}
