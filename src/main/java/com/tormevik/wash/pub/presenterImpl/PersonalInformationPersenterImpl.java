/*
 * Relays a personal information screen's three requests to its model: loading the profile, saving
 * edits and fetching the user image URL. Each request passes its string unchanged to a
 * PersonalInformationModel, together with this object, which receives the results as the
 * PersonalInformationListener. Loading and saving each answer with a bean on success or a message
 * on failure. The image result arrives as a string through getUserImgSuccess. Each callback
 * forwards to the view only when the view is not null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.PersonalInformationGetBean;
import com.tormevik.wash.pub.bean.PersonalInformationPostBean;
import com.tormevik.wash.pub.listener.PersonalInformationListener;
import com.tormevik.wash.pub.model.PersonalInformationModel;
import com.tormevik.wash.pub.modelImpl.PersonalInformationModelImpl;
import com.tormevik.wash.pub.presenter.PersonalInformationPersenter;
import com.tormevik.wash.pub.view.Iview.PersonalInformationView;

public class PersonalInformationPersenterImpl implements PersonalInformationListener, PersonalInformationPersenter {
    private PersonalInformationModel personalInformationModel;
    private PersonalInformationView personalInformationView;

    public PersonalInformationPersenterImpl(PersonalInformationView personalInformationView) {
        this.personalInformationView = personalInformationView;
        personalInformationModel = new PersonalInformationModelImpl();
    }

    /**
     * 个人信息入参
     * @param PersonalInformationDataGet
     */
    @Override
    public void getPersonalInformationData(String PersonalInformationDataGet) {
        // The result arrives through getPersonalInformationDataSuccess with a
        // PersonalInformationGetBean, or through getPersonalInformationDataFail.
        personalInformationModel.getPersonalInformationData(PersonalInformationDataGet,this);
    }

    /**
     * 编辑个人信息入参
     * @param PostPersonalInformationData
     */
    @Override
    public void postPersonalInformationData(String PostPersonalInformationData) {
        // A successful save returns a different bean type, PersonalInformationPostBean, so load
        // results and save results are not interchangeable.
        personalInformationModel.postPersonalInformationData(PostPersonalInformationData,this);
    }

    /**
     * 获取用户头像URl
     * @param getUserImg
     */
    @Override
    public void getUserImg(String getUserImg) {
        personalInformationModel.getUserImg(getUserImg,this);
    }

    /**
     * 请求个人信息
     * @param getBean
     */
    @Override
    public void getPersonalInformationDataSuccess(PersonalInformationGetBean getBean) {
        if (personalInformationView != null){
            personalInformationView.getPersonalInformationDataSuccess(getBean);
        }
    }

    @Override
    public void getPersonalInformationDataFail(String strMsg) {
        if (personalInformationView != null){
            personalInformationView.getPersonalInformationDataFail(strMsg);
        }
    }

    /**
     *编辑个人信息
     * @param postBean
     */
    @Override
    public void postPersonalInformationDataSuccess(PersonalInformationPostBean postBean) {
        if (personalInformationView != null){
            personalInformationView.postPersonalInformationDataSuccess(postBean);
        }
    }

    @Override
    public void postPersonalInformationDataFail(String strMsg) {
        if (personalInformationView != null){
            personalInformationView.postPersonalInformationDataFail(strMsg);
        }
    }

    /**
     * 获取用户头像URl
     * @param strMsg
     */
    @Override
    public void getUserImgSuccess(String strMsg) {
        // The success is forwarded to the view's getUserImg, which has the same name as this
        // class's request method, so the view receives the URL string through a method called
        // getUserImg.
        if (personalInformationView != null){
            personalInformationView.getUserImg(strMsg);
        }
    }
}
