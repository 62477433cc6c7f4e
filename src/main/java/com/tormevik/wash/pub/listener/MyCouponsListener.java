/*
 * Result callbacks for loading the user's coupons, delivering a MyCouponsBean or an error string.
 * Implementers must also satisfy the inherited NeedReLoginInterface.
 */
package com.tormevik.wash.pub.listener;

import com.tormevik.wash.pub.bean.MyCouponsBean;
import com.tormevik.wash.pub.myInterface.NeedReLoginInterface;

/**
 * 我的优惠券界面
 */
public interface MyCouponsListener extends NeedReLoginInterface {
    public void getMyCouponsSuccess(MyCouponsBean myCouponsBean);
    public void getMyCouponsFail(String error);
}
