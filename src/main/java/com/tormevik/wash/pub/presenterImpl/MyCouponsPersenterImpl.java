/*
 * Presenter that sends parameter Strings to a MyCouponsModelImpl through postMyCouponsData, with
 * itself as the listener. It relays the model's coupon bean, failure message or re-login signal to
 * the MyCouponsView. Each relay is skipped when the view is null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.MyCouponsBean;
import com.tormevik.wash.pub.listener.MyCouponsListener;
import com.tormevik.wash.pub.model.MyCouponsModel;
import com.tormevik.wash.pub.modelImpl.MyCouponsModelImpl;
import com.tormevik.wash.pub.presenter.MyCouponsPersenter;
import com.tormevik.wash.pub.view.Iview.MyCouponsView;

public class MyCouponsPersenterImpl implements MyCouponsListener,MyCouponsPersenter {

    private MyCouponsView myCouponsView;
    private MyCouponsModel myCouponsModel;


    public MyCouponsPersenterImpl(MyCouponsView myCouponsView) {
        this.myCouponsView = myCouponsView;
        myCouponsModel = new MyCouponsModelImpl();
    }




    @Override
    public void postMyCouponsParams(String str) {
        // this is passed as the MyCouponsListener that receives the three callbacks below.
        myCouponsModel.postMyCouponsData(str,this);
    }

    @Override
    public void getMyCouponsSuccess(MyCouponsBean myCouponsBean) {

        if (myCouponsView!= null){
            myCouponsView.getMyCouponsSuccess(myCouponsBean);
        }
    }

    @Override
    public void getMyCouponsFail(String strFail) {
        if (myCouponsView != null){
            myCouponsView.getMyCouponsFail(strFail);
        }
    }

    @Override
    public void needReLogin() {
        // Re-login is a third outcome besides success and failure, and it is forwarded with no
        // data.
        if (myCouponsView!= null){
            myCouponsView.needReLogin();
        }
    }
}
