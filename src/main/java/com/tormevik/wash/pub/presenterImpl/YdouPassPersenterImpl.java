/*
 * Sends a JSON password-check request to a YdouPassModelImpl and forwards the model's success or
 * failure string to the YdouPassView, with this presenter acting as the YdouPassListener.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.listener.YdouPassListener;
import com.tormevik.wash.pub.model.YdouPassModel;
import com.tormevik.wash.pub.modelImpl.YdouPassModelImpl;
import com.tormevik.wash.pub.presenter.YdouPassPersenter;
import com.tormevik.wash.pub.view.Iview.YdouPassView;

public class YdouPassPersenterImpl implements YdouPassPersenter,YdouPassListener{

    private YdouPassView ydouPassView ;

    private YdouPassModel ydouPassModel ;


    public YdouPassPersenterImpl(YdouPassView ydouPassView) {
        this.ydouPassView = ydouPassView ;

        ydouPassModel = new YdouPassModelImpl();
    }

    @Override
    public void YdouPassword(String jsonRequest) {
        // validayPass receives the raw JSON and this presenter as its callback target, and nothing
        // is parsed here.
        ydouPassModel.validayPass(jsonRequest,this);
    }

    @Override
    public void inputPassSuccess(String success) {
        ydouPassView.YdouPassSuccess(success);
    }

    @Override
    public void inputPassFail(String fail) {
        ydouPassView.YdouPassFail(fail);
    }
}
