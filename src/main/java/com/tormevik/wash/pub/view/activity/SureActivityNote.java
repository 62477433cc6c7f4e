/*
 * Lets the user enter an order note or a refusal reason and posts it as Base64-encoded JSON
 * through the API service. The "strNote" extra picks one of three modes. "confirmation" sends a
 * refusal of receipt, "diff" sends a refusal to pay a price difference, and any other value is an
 * existing note to prefill and save. onClick checks login, network and input, then postData sends
 * the request and drives the loading button. finishActivity sets the result code and, outside
 * "diff" mode, returns the edited note.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.dx.dxloadingbutton.libbtn.LoadingFinishInterface;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.service.APIService;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SureActivityNote extends BaseActivity implements View.OnClickListener,LoadingFinishInterface {
    private TextView textTitleName;
    private TextView currentTextNum;
    private ImageView imgBack;
    public Gson gson = new Gson();
    private LinearLayout back_goods_ll;
    private EditText editSuggestion;
    private LoadingButton btn;
    /**
     * Holds either the mode marker or the prefilled note. It is never null after onCreate, because
     * a missing extra becomes "".
     */
    private String strNote;
    private String order_id;
    /**
     * Forwarded unchanged as the "json" field of the refusal request, and only in "confirmation"
     * mode.
     */
    private String json;
    private TextView description_txt;

    public APIService apiService = ExpressApplication.getApiService();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sure_order_note);

        // Defaulting to "" keeps every later strNote.equals call from throwing, and it selects the
        // plain-note mode.
        if(getIntent().getStringExtra("strNote")!=null){
         strNote=getIntent().getStringExtra("strNote");
        }else{
            strNote="";
        }
        order_id=getIntent().getStringExtra("order_id");
        json=getIntent().getStringExtra("json");

        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnNoteOk:
                // Without a login id the user is sent to LoginActivity instead of submitting.
                if(getLOGIN_ID()!=null&&!getLOGIN_ID().isEmpty()){

                    if(!NetIsOK(this)){
                        toastMessageWarn("当前网络不可用");
                        break;
                    }

                    // An empty box stops the submit with a warning. getText().toString() does not
                    // return null, so only the isEmpty test matters.
                    if(editSuggestion.getText().toString()==null||editSuggestion.getText().toString().isEmpty()){
                        toastMessageWarn("请输入备注内容");
                        break;
                    }

                    // Each branch builds a fresh mapKey with its own _task and field names, so
                    // keys never carry over between modes.
                    if(strNote.equals("confirmation")){
                        mapKey= new HashMap<String, String>();
                        mapKey.put("_task","P_RefuseRecevie");
                        mapKey.put("order_id",order_id);
                        mapKey.put("refuse_reason",editSuggestion.getText().toString());
                        // The order JSON string from the caller is nested as a plain string value,
                        // so it is Base64-encoded along with the rest of the request.
                        mapKey.put("json",json);
                        mapKey.put("note","");
                        mapKey.put("login_id",getLOGIN_ID());

                        jsonObjectPost = new JSONObject(mapKey);
                        // Loading starts before the request is queued, so any reply ends a loading
                        // state that is already running.
                        btn.startLoading();
                        postData(base64.encode(jsonObjectPost.toString()));
                    }
                    else if(strNote.equals("diff")){
                        mapKey= new HashMap<String, String>();
                        mapKey.put("_task","P_Difference_no");
                        mapKey.put("order_id",order_id);
                        mapKey.put("login_id",getLOGIN_ID());
                        mapKey.put("note_content",editSuggestion.getText().toString());
                        jsonObjectPost = new JSONObject(mapKey);
                        btn.startLoading();
                        postData(base64.encode(jsonObjectPost.toString()));
                    }else{
                        mapKey= new HashMap<String, String>();
                        mapKey.put("_task","P_OrderNote");
                        mapKey.put("order_id",order_id);
                        mapKey.put("note_content",editSuggestion.getText().toString());
                        mapKey.put("login_id",getLOGIN_ID());
                        jsonObjectPost = new JSONObject(mapKey);
                        btn.startLoading();
                        Log.i("datass----","data");
                        postData(base64.encode(jsonObjectPost.toString()));
                    }

                }else{
                    goToActivity(StrUtils.LOGINSTATE,StrUtils.LOGINNEED,LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // Both refusal modes share one title, and any other strNote gets the note title.
        if(strNote.equals("diff")){
            setTextTitleName("拒绝支付");
        }else if(strNote.equals("confirmation")){
            setTextTitleName("拒绝支付");
        }else{
            setTextTitleName("备注");
        }
        setBtnBack();
        editSuggestion=(EditText)findViewById(R.id.editSuggestion);
        back_goods_ll=(LinearLayout)findViewById(R.id.back_goods_ll);
        description_txt=(TextView)findViewById(R.id.description_txt);
        // Only a plain note is prefilled; the mode markers are not note text
        if(!strNote.equals("diff")&&!strNote.equals("confirmation")){
            editSuggestion.setText(strNote);
        }
        currentTextNum = (TextView) findViewById(R.id.currentTextNum);
        btn=(LoadingButton)findViewById(R.id.btnNoteOk);
        btn.setOnClickListener(this);
        // The description panel appears only in the two refusal modes, each with its own prompt
        // text.
        if(strNote.equals("confirmation")){
            back_goods_ll.setVisibility(View.VISIBLE);
            description_txt.setText("可在此详细描述您的拒收原因");
        }
        else if(strNote.equals("diff")){
            back_goods_ll.setVisibility(View.VISIBLE);
            description_txt.setText("可在此详细描述您的拒绝补差价原因");
        }else{
            back_goods_ll.setVisibility(View.GONE);
        }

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
                currentTextNum.setText("" + s.length());
                // Past 200 characters this only warns. The text is not cut, so the full content is
                // sent.
                if (s.length() > 200) {
                    toastMessageWarn("备注内容长度已达到上限");
                }
            }
        });
    }

    @Override
    protected void getJsonData() {

    }

    /**
     * Callback of LoadingFinishInterface. "diff" mode returns result code 105 with an empty
     * intent. Every other mode returns code 4 with the current box text under "strNote".
     */
    @Override
    public void finishActivity() {
        if(strNote.equals("diff")){
            Intent intent=new Intent();
            setResult(105,intent);
            finish();
        }else{
            Intent intent = new Intent();
            // In "confirmation" mode this also returns the refusal reason as "strNote", because
            // only "diff" takes the other branch.
            strNote=editSuggestion.getText().toString();
            intent.putExtra("strNote", strNote);
            setResult(4, intent);
            finish();
        }

    }

    /**
     * Sends the encoded params through baseGetData asynchronously. On Android, Retrofit delivers
     * onResponse and onFailure on the main thread by default, so the button and toasts are updated
     * from the UI thread.
     */
    public void postData(String params) {
        Call<String> call = apiService.baseGetData(params);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply counts only if the HTTP call succeeded, has a body, and its status
                // equals StrUtils.reponseCode. The body is Base64 text that is decoded before Gson
                // parses it.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    BaseBean bean=gson.fromJson(base64.decode(response.body()), BaseBean.class);
                    // Success only marks the button as successful. Setting the result and closing
                    // the screen happen in finishActivity.
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                        btn.loadingSuccessful();

                    }else if(bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                        btn.loadingFailed();
                        goToActivity(StrUtils.LOGINSTATE,StrUtils.LOGINNEED,LoginActivity.class);
                    }else{
                        btn.loadingFailed();
                        toastMessageError(bean.getRESP_MSG());
                    }
                } else {
                    btn.loadingFailed();
                    toastMessageError("提交失败,请稍候重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                btn.loadingFailed();
                toastMessageError("提交失败,请稍候重试");
            }
        });
    }
}
