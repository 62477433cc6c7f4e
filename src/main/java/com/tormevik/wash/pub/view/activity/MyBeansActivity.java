/*
 * Shows the account's "Y豆" balance, fetched with the P_YBalance task, and offers two rows. One
 * opens TransactionDetailActivity and closes this screen; the other opens PayActivity with an
 * empty order id and total and trade_type "0". getJsonData posts the login id, encoded with
 * YbdBase64, through ExpressApplication's API service, and on a valid reply decodes it and parses
 * it with Gson into BeanAalance. initView and onRestart both register the listeners and fetch
 * again, so the count is reloaded when the user comes back, for example from PayActivity.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BeanAalance;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的Y豆界面
 */
public class MyBeansActivity extends BaseActivity {
    /**
     * mCount shows the YDOU value of the first balance entry.
     */
    private TextView mCount,title;
    private ImageView leftBack;
    private RelativeLayout jiaoyimingxi,chongzhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_beans);
        initView();

    }

    @Override
    protected void initView() {
        leftBack=(ImageView) findViewById(R.id.imgBack);
        title = (TextView) findViewById(R.id.textTitleName);
        title.setText("我的Y豆");
        mCount=(TextView) findViewById(R.id.bean_count);
        jiaoyimingxi=(RelativeLayout) findViewById(R.id.rl_jiaoyimingxi);
        chongzhi=(RelativeLayout) findViewById(R.id.rl_chongzhi);

        setListener();
        getJsonData();
    }

    @Override
    protected void onRestart() {
        // The same listeners are set again, replacing the old ones, and the balance is fetched
        // again after the screen returns to the foreground.
        super.onRestart();
        setListener();
        getJsonData();

    }

    private void setListener() {
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBeansActivity.this.finish();
            }
        });
        jiaoyimingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyBeansActivity.this,TransactionDetailActivity.class));
                // This screen is finished, so going back from the details does not return here.
                MyBeansActivity.this.finish();
            }
        });
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyBeansActivity.this, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", "");
                bundle.putString("pay_total", "");
                // The order id and total are empty and trade_type is "0"; what these values mean
                // is decided by PayActivity.
                bundle.putString("trade_type", "0");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getJsonData() {
        // Without a network no request is made and no message is shown; the count keeps its
        // previous text.
        if (NetIsOK(MyBeansActivity.this)) {
            Map<String, String> map = new HashMap<>();
            map.put("_task", "P_YBalance");
            map.put("login_id", getLOGIN_ID());
            JSONObject json = new JSONObject(map);

            Call<String> call = ExpressApplication
                    .getApiService().getYBalance(YbdBase64.encode(json.toString()));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // All four conditions must hold; if any one fails, the same error toast is
                    // shown and the count is left unchanged.
                    if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                        // The body is passed through YbdBase64.decode before Gson parses it.
                        BeanAalance bean = new Gson().fromJson(YbdBase64.decode(response.body()), BeanAalance.class);
                        if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                            // Only the first YDouInfor entry is read, so the list must hold at
                            // least one item.
                            mCount.setText(bean.getOUTPUT().getYDouInfor().get(0).getYDOU());
                        } else if(bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                            // A re-login code opens LoginActivity and closes this screen.
                            goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                            finish();
                        }else {
                            toastMessageError("Y豆获取失败");
                        }
                    } else {
                        toastMessageError("Y豆获取失败");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure shows the same toast as a bad reply.
                    toastMessageError("Y豆获取失败");
                }
            });
        }
    }
}
