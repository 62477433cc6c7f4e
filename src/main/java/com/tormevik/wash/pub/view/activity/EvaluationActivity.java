/*
 * Lets a user rate a finished laundry order in three parts: the shop's service, the pickup courier
 * and the delivery courier, each with a star rating and a free-text note. onCreate takes the order
 * id from the launching Intent, then initView wires the views and a live character counter on each
 * note. A tap on the submit button packs all six answers, the order id and the login id into a
 * JSON map, encodes it with the inherited base64 helper and posts it. The reply either closes the
 * screen, sends the user to log in again, or shows an error and resets the button.
 */
package com.tormevik.wash.pub.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BaseBean;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener: onClick dispatches on the view id, and only the submit button
 * registers it.
 */
public class EvaluationActivity extends BaseActivity implements View.OnClickListener{

    private LoadingButton ok_btn;
    private RatingBar rating_1,rating_2,rating_3;
    private EditText edit_1,edit_2,edit_3;
    private TextView limit_txt_1,limit_txt_2,limit_txt_3,current_txt_1,current_txt_2,current_txt_3;
    /**
     * Read once in onCreate from the "orderId" extra and sent unchanged as order_id; if the extra
     * is absent, getStringExtra leaves it null.
     */
    private String orderId;
    /**
     * One Gson instance is reused for every reply parsed in postData.
     */
    private Gson gson=new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        orderId=getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    protected void initView() {
        setTextTitleName("\u53d1\u8868\u8bc4\u4ef7");
        setBtnBack();

        rating_1=findViewById(R.id.rating_1);
        edit_1=findViewById(R.id.edit_1);
        limit_txt_1=findViewById(R.id.limit_txt_1);
        current_txt_1=findViewById(R.id.current_txt_1);

        rating_2=findViewById(R.id.rating_2);
        edit_2=findViewById(R.id.edit_2);
        limit_txt_2=findViewById(R.id.limit_txt_2);
        current_txt_2=findViewById(R.id.current_txt_2);

        rating_3=findViewById(R.id.rating_3);
        edit_3=findViewById(R.id.edit_3);

        limit_txt_3=findViewById(R.id.limit_txt_3);
        current_txt_3=findViewById(R.id.current_txt_3);

        ok_btn=findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(this);

        //输入框字数监听
        edit_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit: the counter shows the full length, and from 201 characters
                // on every further change raises the warning toast again; this watcher does not
                // shorten the text.
                current_txt_1.setText(s.length()+"");
                if(s.length()>200){
                    toastMessageWarn("\u5907\u6ce8\u5185\u5bb9\u957f\u5ea6\u5df2\u8fbe\u5230\u4e0a\u9650");
                }
            }
        });


        edit_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter and 200-character warning as the first note, here for the pickup
                // courier's note.
                current_txt_2.setText(s.length()+"");
                if(s.length()>200){
                    toastMessageWarn("\u5907\u6ce8\u5185\u5bb9\u957f\u5ea6\u5df2\u8fbe\u5230\u4e0a\u9650");
                }
            }
        });


        edit_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter and warning again, for the delivery courier's note.
                current_txt_3.setText(s.length()+"");
                if(s.length()>200){
                    toastMessageWarn("\u5907\u6ce8\u5185\u5bb9\u957f\u5ea6\u5df2\u8fbe\u5230\u4e0a\u9650");
                }
            }
        });

    }

    @Override
    protected void getJsonData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ok_btn:
                // A fresh map is built on each tap, so the request carries the current ratings and
                // notes. Ratings are cast to int, so a half star is dropped, e.g. 3.5 becomes 3.
                mapKey = new HashMap<>();
                //请求标志
                mapKey.put("_task", "P_GoEvaluation");
                //洗衣单号
                mapKey.put("order_id",orderId);
                //服务评分
                mapKey.put("wash_shop_degree",(int)rating_1.getRating());
                //服务内容
                mapKey.put("wash_shop_degree_note",edit_1.getText().toString());
                //收件快递员服务评分
                mapKey.put("fetch_courier_degree",(int)rating_2.getRating());
                //收件快递员服务内容
                mapKey.put("fetch_courier_note",edit_2.getText().toString());
                //送件快递员服务评分
                mapKey.put("send_courier_degree",(int)rating_3.getRating());
                //送件快递员服务内容
                mapKey.put("send_courier_note",edit_3.getText().toString());
                //会员ID
                mapKey.put("login_id",getLOGIN_ID());

                // The map becomes a JSON object, and its string form is encoded before sending.
                jsonObjectPost = new JSONObject(mapKey);
                // The button enters its loading state before the call is queued. It leaves that
                // state only through loadingFailed in the callbacks, or when the screen finishes
                // after a success.
                ok_btn.startLoading();
                postData(base64.encode(jsonObjectPost.toString()));
                break;
        }

    }

    /**
     *  @方法名称：　　　postData
     *  @方法参数:　　　　 要加密转发给服务端的POST信息
     *  @方法描述:　　　 使用 retrofit 发送post 数据
     */

    private void postData(String params) {

        // Sends the already encoded payload through the shared apiService and handles the reply
        // asynchronously.
        Call<String> call = ExpressApplication.apiService.baseGetData(params);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // The reply is used only when HTTP succeeded and there is no error body. Its body
                // is then decoded and parsed as a BaseBean, and RESP_CODE picks one of three
                // outcomes.
                if (response.isSuccessful() && response.errorBody() == null) {
                    BaseBean baseBean = gson.fromJson(base64.decode(response.body()), BaseBean.class);
                    if (baseBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        //返回成功

                       toastMessageSuccess(baseBean.getRESP_MSG());
                        // On success the button is not reset, because the screen closes right
                        // after the toast.
                        finish();

                    } else if (baseBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                        //会话超时

                        ok_btn.loadingFailed();
                        // Session expired: the button is reset, and goToActivity gets
                        // StrUtils.LOGINSTATE and StrUtils.LOGINNEED to open LoginActivity.
                        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                    } else {
                        //其他问题
                        ok_btn.loadingFailed();
                        toastMessageError(baseBean.getRESP_MSG());
                    }

                } else {
                    // An HTTP-level failure and a transport failure in onFailure both reset the
                    // button and show the same error toast, so the user can tap submit again.
                    ok_btn.loadingFailed();
                    toastMessageError("\u63d0\u4ea4\u5931\u8d25,\u8bf7\u7a0d\u5019\u91cd\u8bd5");

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ok_btn.loadingFailed();
                toastMessageError("\u63d0\u4ea4\u5931\u8d25,\u8bf7\u7a0d\u5019\u91cd\u8bd5");

            }
        });

    }
}
