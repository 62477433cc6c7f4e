/*
 * Coupon-list callbacks: a MyCouponsBean or a failure string, plus the inherited needReLogin.
 */
package com.tormevik.wash.pub.view.Iview;

import com.tormevik.wash.pub.bean.MyCouponsBean;

public interface MyCouponsView extends NeedReLoginView {

    void getMyCouponsSuccess(MyCouponsBean myCouponsBean);
    void getMyCouponsFail(String fail);
}
