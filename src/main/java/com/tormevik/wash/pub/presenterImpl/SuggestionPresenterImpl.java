/*
 * Sends a feedback JSON string to a SuggestionModelImpl and passes the model's success or failure
 * text straight back to the SuggestionView. The presenter hands itself to the model as the
 * SuggestionListener on each post, so the request and both callbacks meet in this one object.
 */
package com.tormevik.wash.pub.presenterImpl;

import com.tormevik.wash.pub.listener.SuggestionListener;
import com.tormevik.wash.pub.model.SuggestionModel;
import com.tormevik.wash.pub.modelImpl.SuggestionModelImpl;
import com.tormevik.wash.pub.presenter.SuggestionPresenter;
import com.tormevik.wash.pub.view.Iview.SuggestionView;

public class SuggestionPresenterImpl implements SuggestionPresenter,SuggestionListener{

    private SuggestionView suggestionView;

    private SuggestionModel suggestionModel;

    public SuggestionPresenterImpl(SuggestionView suggestionView) {

        this.suggestionView = suggestionView ;

        // The model is created here and not injected, so each presenter owns its own
        // SuggestionModelImpl.
        suggestionModel = new SuggestionModelImpl() ;
    }


    /**
     * 提交意见反馈JSON字符串
     */

    @Override
    public void SuggestionbackList(String paramJson) {

        suggestionModel.postSuggestion(paramJson,this);

    }

    /**
     * 提交意见反馈结果回调成功
     */

    @Override
    public void SuggestionSuccess(String success) {

        suggestionView.suggestSuccess(success);
    }


    /**
     * 提交意见反馈结果回调失败
     */
    @Override
    public void SuggestionFailed(String fail) {

        suggestionView.suggestError(fail);
    }
}
