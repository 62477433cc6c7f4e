/*
 * Relays a service project screen's requests to its model: loading the list and changing item
 * quantities. postServiceProjectParams, reduceNum and addNum each pass their string unchanged to a
 * ServiceProjectModel, with this object as listener, under different model method names. Loading
 * returns a ServiceProjectBean, while adding and reducing both return a ServiceProjectAddBean, so
 * the view tells them apart only by which callback fires. Each callback forwards to the view only
 * if the view is not null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.ServiceProjectAddBean;
import com.tormevik.wash.pub.bean.ServiceProjectBean;
import com.tormevik.wash.pub.listener.ServiceProjectListener;
import com.tormevik.wash.pub.model.ServiceProjectModel;
import com.tormevik.wash.pub.modelImpl.ServiceProjectModelImpl;
import com.tormevik.wash.pub.presenter.ServiceProjectPersenter;
import com.tormevik.wash.pub.view.Iview.ServiceProjectView;

public class ServiceProjectPersenterImpl implements ServiceProjectListener,ServiceProjectPersenter {
    private ServiceProjectModel serviceProjectModel;
    private ServiceProjectView serviceProjectView;
    public ServiceProjectPersenterImpl(ServiceProjectView serviceProjectView) {
        this.serviceProjectView = serviceProjectView;
        serviceProjectModel = new ServiceProjectModelImpl();
    }

    /**
     * 页面入参
     * @param postData
     */
    @Override
    public void postServiceProjectParams(String postData) {
        // This maps to the model's postData, and the answer comes back as getDataSuccess or
        // getDataFail.
        serviceProjectModel.postData(postData,this);
    }

    /**
     * 减少数量
     * @param postReduceData
     */
    @Override
    public void reduceNum(String postReduceData) {
        // This maps to the model's postReduceData and is answered by reduceNumberSuccess or
        // reduceNumberFail.
        serviceProjectModel.postReduceData(postReduceData,this);
    }

    /**
     * 添加数量
     * @param postAddData
     */
    @Override
    public void addNum(String postAddData) {
        // This maps to the model's postAddData and is answered by addNumberSuccess or
        // addNumberFail.
        serviceProjectModel.postAddData(postAddData,this);
    }

    /**
     * 服务项目集
     * @param getServiceProjectBean
     */
    @Override
    public void getDataSuccess(ServiceProjectBean getServiceProjectBean) {
        if (serviceProjectView != null){
            serviceProjectView.getDataSuccess(getServiceProjectBean);
        }
    }

    @Override
    public void getDataFail(String strMsg) {
        if (serviceProjectView != null){
            serviceProjectView.getDataFail(strMsg);
        }
    }

    /**
     * add
     * @param addNumberSuccess
     */
    @Override
    public void addNumberSuccess(ServiceProjectAddBean addNumberSuccess) {
        if (serviceProjectView != null){
            serviceProjectView.addNumberSuccess(addNumberSuccess);
        }
    }

    @Override
    public void addNumberFail(String strMsg) {
        if (serviceProjectView != null){
            serviceProjectView.addNumberFail(strMsg);
        }
    }

    /**
     * reduce
     *
     * @param reduceNumberSuccess
     */
    @Override
    public void reduceNumberSuccess(ServiceProjectAddBean reduceNumberSuccess) {
        // It shares its bean type with addNumberSuccess, so code handling one result can also
        // handle the other.
        if (serviceProjectView != null){
            serviceProjectView.reduceNumberSuccess(reduceNumberSuccess);
        }
    }

    @Override
    public void reduceNumberFail(String strMsg) {
        if (serviceProjectView != null){
            serviceProjectView.reduceNumberFail(strMsg);
        }
    }
}
