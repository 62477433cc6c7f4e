/*
 * Declares three operations sharing one ServiceProjectListener type, each taking its whole request
 * as a single params String.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.ServiceProjectListener;

public interface ServiceProjectModel {
    void postData(String params, ServiceProjectListener serviceProjectListener);

    void postAddData(String params, ServiceProjectListener serviceProjectListener);

    void postReduceData(String params, ServiceProjectListener serviceProjectListener);
}
