/*
 * Shows the difference-payment details for the order whose id arrives in the "orderId" extra.
 * initView posts a P_Difference request, and the callback fills in the order number, stores the
 * SUM total and binds the item list to a RecyclerView. The reject button opens the note screen and
 * the pay button opens PayActivity. Both pass the order id and the "diff" marker, and the pay
 * button also passes the stored total. onActivityResult closes this screen when a child returns
 * result 4 or 105.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.PayDifferenceRVAdapter;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.DifferenceBean;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 洗衣服务 - 差价支付详情
 */
public class PayDifferenceActivity extends BaseActivity {

    @BindView(R.id.dif_order_txt)
    TextView difOrderTxt;
    @BindView(R.id.dif_rv)
    RecyclerView difRv;
    @BindView(R.id.repulse_btn)
    Button repulseBtn;
    @BindView(R.id.pay_btn)
    Button payBtn;
    //声明变量
    private String orderId;
    /**
     * Set only from a successful response, so it stays null until the data loads.
     */
    private String sum;
    /**
     * Created on the first successful load and reused after that.
     */
    private PayDifferenceRVAdapter adapter;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_difference_activity);
        ButterKnife.bind(this);
        //获取订单编号
        orderId = getIntent().getStringExtra("orderId");
        //初始化页面
        initView();
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initView() {
        setTextTitleName("差价支付详情");
        setBtnBack();

        // mapKey and jsonObjectPost are not declared in this class, so they come from
        // BaseActivity. orderId must already be read in onCreate, because it goes into the request
        // here.
        mapKey = new HashMap<>();
        mapKey.put("_task", "P_Difference");
        mapKey.put("order_id", orderId);
        mapKey.put("login_id", getLOGIN_ID());
        jsonObjectPost = new JSONObject(mapKey);
        postData(YbdBase64.encode(jsonObjectPost.toString()));
    }

    /**
     * 适配器
     */
    private void initAdapter(List<DifferenceBean.OUTPUTBean.ListBean> list) {
        // The list argument is used only when the adapter is first built; later calls only call
        // notifyDataSetChanged on the existing adapter.
        if (adapter == null) {
            adapter = new PayDifferenceRVAdapter(list);
            difRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            difRv.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty because this screen loads its data through postData, which initView calls.
     */
    @Override
    protected void getJsonData() {

    }

    @OnClick({R.id.repulse_btn, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.repulse_btn:   //驳回
                //跳转至备注编辑页面
                Intent intent = new Intent(PayDifferenceActivity.this, SureActivityNote.class);
                Bundle bundleNote = new Bundle();
                bundleNote.putString("order_id", orderId);   //向下一个界面传过去订单ID
                bundleNote.putString("strNote", "diff");   //标记来自差价支付页面
                intent.putExtras(bundleNote);
                // Both buttons use request code 105, but onActivityResult checks the result code,
                // not the request code.
                startActivityForResult(intent,105);
                break;
            case R.id.pay_btn:      //确认支付
                //跳转至支付界面
                Intent intentPay = new Intent(PayDifferenceActivity.this, PayActivity.class);
                Bundle bundlePay = new Bundle();
                bundlePay.putString("orderId", orderId);   //向下一个界面传过去订单ID
                bundlePay.putString("strNote", "diff");   //标记来自差价支付页面
                bundlePay.putString("trade_type", "3");
                // If Pay is pressed before the response arrives, pay_total is sent as null.
                bundlePay.putString("pay_total", sum);
                intentPay.putExtras(bundlePay);
                startActivityForResult(intentPay,105);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode: any child that finishes with result 105
        // (or PayActivity's 4, paid) closes this screen and posts "closeActivity" so other listening screens close too.
        switch (resultCode) {
            case 4:
            case 105:
                finish();
                EventBus.getDefault().post("closeActivity");   //发送关闭界面的消息
                break;
        }
    }

    //-----------------------------------------网络请求--------------------------------------------------------------
    private void postData(String params) {
        Call<String> call = ExpressApplication.apiService.baseGetData(params);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Failed HTTP replies and replies with an error body stop here, before any
                // decoding.
                if (!response.isSuccessful() || response.errorBody() != null) {
                    //访问服务器失败
                    toastMessageError("数据获取失败");
                    return;
                }
                // The body is Base64-decoded, then parsed with Gson into DifferenceBean.
                DifferenceBean bean = gson.fromJson(YbdBase64.decode(response.body()), DifferenceBean.class);
                if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                    //界面数据赋值
                    difOrderTxt.setText("订单编号: " + orderId);
                    sum = bean.getOUTPUT().getSUM();
                    List<DifferenceBean.OUTPUTBean.ListBean> list = bean.getOUTPUT().getList();
                    //开启适配器
                    initAdapter(list);
                }else if(bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                    // Opens LoginActivity with LOGINSTATE "2" but, unlike the success and error
                    // paths, leaves this screen open beneath it.
                    goToActivity(StrUtils.LOGINSTATE, "2", LoginActivity.class);
                } else {
                    //数据获取失败
                    toastMessageError("数据获取失败");
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failures show the same message as a bad response code.
                toastMessageError("数据获取失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the superclass cleanup runs; this class holds nothing else to release.
        super.onDestroy();
    }
}
