package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.bean.PayOrderDetailBean;
import com.tormevik.wash.pub.listener.PayOrderDetailListener;
import com.tormevik.wash.pub.model.OrderDetailModel;
import com.tormevik.wash.pub.modelImpl.PayOrderDetailModelImpl;
import com.tormevik.wash.pub.presenter.PayOrderDetailPersenter;
import com.tormevik.wash.pub.view.Iview.PayOrderDetailView;

public class PayOrderDetailPersenterImpl implements PayOrderDetailListener,PayOrderDetailPersenter {
    /**
     * The fields are named goodsDetail*, but they hold the pay order detail model and view.
     */
    private OrderDetailModel goodsDetailModel;
    private PayOrderDetailView goodsDetailView;
    public PayOrderDetailPersenterImpl(PayOrderDetailView goodsDetailView) {
        this.goodsDetailView = goodsDetailView;
        goodsDetailModel = new PayOrderDetailModelImpl();
    }

    /**
     * 页面入参
     * @param goodsDetailData
     */
    @Override
    public void postGoodsDetail(String goodsDetailData) {
        // The model's postDefortBannerData carries this page request, and this presenter is its
        // listener. The answer arrives in getGoodsDetailDataSuccess or getGoodsDetailDataFail.
        goodsDetailModel.postDefortBannerData(goodsDetailData,this);
    }

    @Override
    public void needReLogin() {
        // As in every callback here, a null view makes the call do nothing.
        if (goodsDetailView != null){
            goodsDetailView.needReLogin();
        }
    }

    /**
     * 成功失败
     * @param goodsDetailBean
     */
    @Override
    public void getGoodsDetailDataSuccess(PayOrderDetailBean goodsDetailBean) {
        if (goodsDetailView != null){
            goodsDetailView.getGoodsDetailDataSuccess(goodsDetailBean);
        }
    }

    @Override
    public void getGoodsDetailDataFail(String strFail) {
        if (goodsDetailView != null){
            goodsDetailView.getGoodsDetailDataFail(strFail);
        }
    }
}
