/*
 * Implemented by ModifyPasswordPersenterImpl, which forwards the String to modifyPasswordData on
 * its model.
 */
package com.tormevik.wash.pub.presenter;

public interface ModifyPasswordPresenter {

    void modifyPassword(String params);
}
