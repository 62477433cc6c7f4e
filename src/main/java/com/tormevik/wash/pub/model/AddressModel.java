/*
 * Declares three operations, each taking the request as a params String and reporting the outcome
 * to the same AddressListListener type.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.AddressListListener;

public interface AddressModel {
    void postData(String params, AddressListListener addressListListener);

    void deleteAddress(String params, AddressListListener addressListListener);



    void setDefaultAddress(String params, AddressListListener addressListListener);

}
