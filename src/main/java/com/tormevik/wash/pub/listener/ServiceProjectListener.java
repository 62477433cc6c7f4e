/*
 * Callbacks for loading service projects and for raising or lowering an item count. Both count
 * changes report back through the same ServiceProjectAddBean type, and failures get error strings.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.ServiceProjectAddBean;
import com.tormevik.wash.pub.bean.ServiceProjectBean;

/**
 * 服务项目接口
 */
public interface ServiceProjectListener {
    public void getDataSuccess(ServiceProjectBean serviceProjectBean);
    public void getDataFail(String error);
    public void addNumberSuccess(ServiceProjectAddBean serviceProjectAddBean);
    public void addNumberFail(String error);
    public void reduceNumberSuccess(ServiceProjectAddBean serviceProjectAddBean);
    public void reduceNumberFail(String error);
}
