/*
 * Declares three operations that share one PersonalInformationListener type; each takes its
 * request as a params String, so one listener can handle every outcome.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.PersonalInformationListener;

public interface PersonalInformationModel {
    void postPersonalInformationData(String params, PersonalInformationListener personalInformationListener);

    void getPersonalInformationData(String params, PersonalInformationListener personalInformationListener);

    void getUserImg(String params, PersonalInformationListener personalInformationListener);
}
