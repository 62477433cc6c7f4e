package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.AddressListListener;

/**
 * Address list, delete and set-default calls; each reports through the listener only.
 */
public interface AddressModel {
    void postData(String headMap, AddressListListener addCollectionGoodsListener);

    void deleteAddress(String headMap, AddressListListener addCollectionGoodsListener);



    void setDefaultAddress(String headMap, AddressListListener addCollectionGoodsListener);

}
