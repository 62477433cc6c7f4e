/*
 * Relays sharing requests to its model. postShareSdk passes its string to a ShareSDKModel, with
 * this object as the ShareSDKLinsenter. The model's ShareSuccess or ShareFail outcome is handed to
 * the view's shareSDKSuccess or shareSDKFail.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.listener.ShareSDKLinsenter;
import com.tormevik.wash.pub.model.ShareSDKModel;
import com.tormevik.wash.pub.modelImpl.ShareSDKModelImpl;
import com.tormevik.wash.pub.presenter.ShareSDKPersenter;
import com.tormevik.wash.pub.view.Iview.ShareSDKView;

public class ShareSDKPersenterImpl implements  ShareSDKPersenter,ShareSDKLinsenter {
    private ShareSDKModel shareSDKModel;
    private ShareSDKView shareSDKView;

    public ShareSDKPersenterImpl(ShareSDKView shareSDKView) {
        this.shareSDKView = shareSDKView;
        shareSDKModel = new ShareSDKModelImpl();
    }

    @Override
    public void postShareSdk(String postShareSdk) {
        shareSDKModel.postData(postShareSdk,this);
    }

    @Override
    public void ShareSuccess(String result) {
        // The view is called here without a null check, so it must be non-null whenever the model
        // reports a result.
        shareSDKView.shareSDKSuccess(result);
    }

    @Override
    public void ShareFail(String strFail) {
        shareSDKView.shareSDKFail(strFail);
    }

}
