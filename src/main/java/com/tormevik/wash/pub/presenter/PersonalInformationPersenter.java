package com.tormevik.wash.pub.presenter;

/**
 * Upload and fetch of personal data both take one string.
 */
public interface PersonalInformationPersenter {

    /**
     * 上传个人信息
     */
    void postPersonalInformationData(String str);


    /**
     * 获取个人信息
     *
     * @param str
     */
    void getPersonalInformationData(String str);

    /**
     * 上传个人头像
     *
     * @param str
     */
    void getUserImg(String str);


}
