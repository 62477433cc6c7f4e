/*
 * Declares one request operation: postData sends params and reports through an AddAddressListener.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.AddAddressListener;

public interface AddAddressModel {
    void postData(String params, AddAddressListener addAddressListener);

}
