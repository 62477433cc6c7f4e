/*
 * Service-project callbacks: loading yields a ServiceProjectBean, while both adding and reducing
 * the count report a ServiceProjectAddBean; each has a failure string.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.ServiceProjectAddBean;
import com.tormevik.wash.pub.bean.ServiceProjectBean;

/**
 * 需要实现自定义view功能的接口
 */


public interface ServiceProjectView {
    void getDataSuccess(ServiceProjectBean serviceProjectBean);
    void getDataFail(String fail);
    void addNumberSuccess(ServiceProjectAddBean serviceProjectAdd);
    void addNumberFail(String fail);
    void reduceNumberSuccess(ServiceProjectAddBean serviceProjectAdd);
    void reduceNumberFail(String fail);
}
