/*
 * Relays a pay order detail screen's request to its model. postGoodsDetail sends its string to a
 * PayOrderDetailModelImpl, passing this object as the PayOrderDetailListener. Results come back as
 * getGoodsDetailDataSuccess with a PayOrderDetailBean, as getGoodsDetailDataFail with a message,
 * or as needReLogin. Each one is forwarded to the view only if the view is not null.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.PayOrderDetailBean;
import com.tormevik.wash.pub.listener.PayOrderDetailListener;
import com.tormevik.wash.pub.model.OrderDetailModel;
import com.tormevik.wash.pub.modelImpl.PayOrderDetailModelImpl;
import com.tormevik.wash.pub.presenter.PayOrderDetailPersenter;
import com.tormevik.wash.pub.view.Iview.PayOrderDetailView;

public class PayOrderDetailPersenterImpl implements PayOrderDetailListener,PayOrderDetailPersenter {
    /**
     * The fields hold the pay order detail model and view.
     */
    private OrderDetailModel payOrderDetailModel;
    private PayOrderDetailView payOrderDetailView;
    public PayOrderDetailPersenterImpl(PayOrderDetailView payOrderDetailView) {
        this.payOrderDetailView = payOrderDetailView;
        // The field is typed as OrderDetailModel, so only that interface's methods, such as
        // postDefortBannerData, can be reached through it.
        payOrderDetailModel = new PayOrderDetailModelImpl();
    }

    /**
     * 页面入参
     * @param goodsDetailData
     */
    @Override
    public void postGoodsDetail(String goodsDetailData) {
        // The names differ between layers: postGoodsDetail here becomes postDefortBannerData on
        // the model.
        payOrderDetailModel.postDefortBannerData(goodsDetailData,this);
    }

    @Override
    public void needReLogin() {
        if (payOrderDetailView != null){
            payOrderDetailView.needReLogin();
        }
    }

    /**
     * 成功失败
     * @param goodsDetailBean
     */
    @Override
    public void getGoodsDetailDataSuccess(PayOrderDetailBean goodsDetailBean) {
        if (payOrderDetailView != null){
            payOrderDetailView.getGoodsDetailDataSuccess(goodsDetailBean);
        }
    }

    @Override
    public void getGoodsDetailDataFail(String strFail) {
        if (payOrderDetailView != null){
            payOrderDetailView.getGoodsDetailDataFail(strFail);
        }
    }
}
