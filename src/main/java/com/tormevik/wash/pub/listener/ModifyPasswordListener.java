/*
 * Password-change result callbacks: a ModifyPasswordBean on success and an error string on
 * failure, with no re-login hook.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.ModifyPasswordBean;

/**
 * 修改密码
 */
public interface ModifyPasswordListener {
    public void modifyPasswordSuccess(ModifyPasswordBean modifyPasswordBean);
    public void modifyPasswordSuccessFail(String error);

}
