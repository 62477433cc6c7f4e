package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.RegisterListener;

/**
 * getSessionCode and postRegisterData share one RegisterListener for their results.
 */
public interface RegisterModel {
    void getSessionCode(String headMap, RegisterListener baseListener);

    void postRegisterData(String headMap, RegisterListener baseListener);
}
