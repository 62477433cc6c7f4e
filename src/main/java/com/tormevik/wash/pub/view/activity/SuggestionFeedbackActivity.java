/*
 * Collects a feedback message with an optional phone number and email, checks it, and submits it
 * through the suggestion presenter as Base64-encoded JSON. initView creates the presenter and puts
 * a length counter on the message box. onClick builds the request, and the presenter answers
 * through suggestSuccess or suggestError, which either close the screen or end the button's
 * loading state.
 */
package com.tormevik.wash.pub.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.presenter.SuggestionPresenter;
import com.tormevik.wash.pub.presenterImpl.SuggestionPresenterImpl;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.view.Iview.SuggestionView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SuggestionFeedbackActivity extends BaseActivity implements View.OnClickListener,SuggestionView {

    private TextView textTitleName;
    private TextView currentTextNum;
    private ImageView imgBack;
    /**
     * Reused across submissions; each send overwrites the same six keys, so a resend carries only
     * the current field values.
     */
    private Map<String, String> map = new HashMap<>();

    private EditText editSuggestion;
    private EditText editEmial;
    private EditText editTel;


    private LoadingButton btn;
    private SuggestionPresenter suggestionPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set ahead of super.onCreate, so the view tree already exists when the base
        // class's onCreate runs.
        setContentView(R.layout.suggestion_feedback);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        setTextTitleName("意见反馈");
        // The presenter gets this activity as its SuggestionView, so its callbacks arrive at
        // suggestSuccess and suggestError below.
        suggestionPresenter=new SuggestionPresenterImpl(this);
        setBtnBack();

        editSuggestion=(EditText)findViewById(R.id.editSuggestion);
        editEmial=(EditText)findViewById(R.id.editEmial);
        editTel=(EditText)findViewById(R.id.editTel);

        currentTextNum = (TextView) findViewById(R.id.currentTextNum);

        btn=(LoadingButton)findViewById(R.id.btnOk);

        editSuggestion.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length after every edit. Past 200 characters it only warns
                // and does not trim, so longer text can still be sent.
                currentTextNum.setText("" + s.length());
                if (s.length() > 200) {
                    toastMessageWarn("评论长度已达到上限");
                }
            }

        });
        btn.setOnClickListener(this);

    }

    @Override
    protected void getJsonData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnOk:
                String editSugg=editSuggestion.getText().toString();
                String Tel=editTel.getText().toString();
                // Rejects an empty box or the literal text "null". toString on the editor text
                // does not return null, so only the other two tests decide the outcome.
                if(editSugg!=null&&!"".equals(editSugg)&&!"null".equals(editSugg)){
                    // The phone number is optional. An empty value skips the format check and is
                    // sent as an empty string, while a non-empty value must pass
                    // PubMethod.isMobileNO.
                    if (Tel!=null&&!"".equals(Tel)&&!"null".equals(Tel)&&!PubMethod.isMobileNO(Tel)){
                        toastMessageError("电话号格式不正确!");
                    }else {
                        map.put("_task","feedbackList");
                        map.put("feedback_content",editSugg);
                        map.put("login_id",getLOGIN_ID());
                        map.put("imei",getPHONEIMEI());
                        map.put("phone",Tel);
                        map.put("email",editEmial.getText().toString());
                        // The map becomes a JSON object whose string form is Base64-encoded by the
                        // inherited encoder before it goes to the presenter.
                        JSONObject json =new JSONObject(map);
                        suggestionPresenter.SuggestionbackList(base64.encode(json.toString()));
                        // The button stays in its loading state until suggestError calls
                        // loadingFailed or suggestSuccess closes the screen.
                        btn.startLoading();
                    }

                }else {
                    toastMessageError("意见内容不能为空!");
                }
                break;
        }
    }
    @Override
    public void suggestSuccess(String result) {
        toastMessageSuccess(result);
        finish();
    }

    @Override
    public void suggestError(String errorMsg) {
        // Ends the loading state before the presenter's error text is shown.
        btn.loadingFailed();
        toastMessageError(errorMsg);
    }
}
