/*
 * Password-change callbacks: a ModifyPasswordBean on success, a message string on failure.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.ModifyPasswordBean;

public interface  ModifyPasswordView {
    void modifyPasswordSuccess(ModifyPasswordBean modifyPasswordBean);

    void modifyPasswordSuccessFail(String msg);
}
