/*
 * Lists the goods of one order, passed in as the "orderId" extra, and lets the user tick items to
 * confirm receipt or to refuse them. initView posts a detail query. postData sends every request
 * base64-encoded through ExpressApplication.apiService and uses its state argument, "list" or
 * "sure", to choose how the reply is parsed and handled. Ticks are stored on the list items
 * themselves, and setAllCheck, the adapter's checkClick callback and allGoodsNum keep the
 * select-all box and the item total in step with them. Confirming posts the ticked UIDs directly,
 * while refusing hands them to SureActivityNote.
 */
package com.tormevik.wash.pub.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.ConfirmationAdapter;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.bean.ConfirmationBean;
import com.tormevik.wash.pub.widget.PaginationListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认收货界面
 */

public class ConfirmationReceiptActivity extends BaseActivity implements PaginationListView.OnRefreshListener,View.OnClickListener,ConfirmationAdapter.CheckBoxClick {

    private Object myPage = 1;//默认当前页

    private RelativeLayout all_select_rl;
    private CheckBox all_select_cb;
    private TextView goods_all_num;
    private Button confirmation_btn,rejection_btn;
    private ListView con_listview;
    private ConfirmationAdapter adapter;
    private Gson gson = new Gson();
    private ConfirmationBean bean;
    /**
     * The items of the current order. The check flags on these objects are the only record of the
     * user's selection, read by getGoodsJson, isCheckGoods, isAllCheck and allGoodsNum.
     */
    private List<ConfirmationBean.OUTPUTBean.ListBean> list = new ArrayList<>();
    private BaseBean baseBean;
    private static final String TAG = "ConfirmationReceiptActi";

    //获取订单Id
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_receipt);
        // The order id is used both in the detail query and in the confirm and refuse requests.
        orderId = getIntent().getStringExtra("orderId");
        Log.i(TAG, orderId);
        initView();
    }

    @Override
    protected void initView() {
        setTextTitleName("确认收获");
        setBtnBack();
        all_select_rl = (RelativeLayout) findViewById(R.id.all_select_rl);
        all_select_cb = (CheckBox) findViewById(R.id.all_select_cb);
        goods_all_num = (TextView) findViewById(R.id.goods_all_num);
        confirmation_btn = (Button) findViewById(R.id.confirmation_btn);
        rejection_btn = (Button) findViewById(R.id.rejection_btn);
        con_listview = (ListView) findViewById(R.id.con_listview);

        confirmation_btn.setOnClickListener(this);
        rejection_btn.setOnClickListener(this);
        all_select_rl.setOnClickListener(this);
        all_select_cb.setOnClickListener(this);
        // Builds the detail query (task and order_id only, no login_id) and keeps it in
        // jsonObjectPost, which onRefresh posts again; the reply is handled under state "list".
        mapKey = new HashMap();
        mapKey.put("_task", "P_queryReceptionDetail");
        mapKey.put("order_id", orderId);
        jsonObjectPost = new JSONObject(mapKey);
        postData(base64.encode(jsonObjectPost.toString()), "list");
    }

    /**
     * The first call creates the adapter on the given list and registers this activity for
     * checkbox callbacks; later calls only notify the existing adapter.
     */
    private void initAdapter(List<ConfirmationBean.OUTPUTBean.ListBean> list){
        if (adapter == null){
            adapter = new ConfirmationAdapter(list);
            con_listview.setAdapter(adapter);
            adapter.clickBox(this);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The call is enqueued asynchronously, so this method returns before any reply. State "sure"
     * parses the reply as a BaseBean and reports the submission; any other state parses a
     * ConfirmationBean and fills the list.
     */
    private void postData(String params,final String state) {
        Call<String> call = ExpressApplication.apiService.baseGetData(
                params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply counts only when HTTP succeeds and errorBody is null. Otherwise, and in
                // onFailure, only a "sure" request shows an error, so a failed list load leaves
                // the screen unchanged.
                if (response.isSuccessful() && response.errorBody() ==
                        null) {
                    Log.i("确认收货", "response===" + base64.decode(response.body()));
                    if (state.equals("sure")){
                        baseBean = gson.fromJson(base64.decode(response.body()), BaseBean.class);
                    }else{
                        bean = gson.fromJson(base64.decode(response.body()), ConfirmationBean.class);
                    }
                    if (state.equals("sure")){
                        // RESP_CODE means the submission went through, so the screen closes.
                        // NeedReLoginCODE opens login, and any other code shows the server's
                        // message.
                        if (baseBean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                            toastMessageSuccess("提交成功");
                            finish();
                        } else if (baseBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                            goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                        }else {
                            toastMessageWarn(baseBean.getRESP_MSG());
                        }
                    }else{
                        if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                            // The field is replaced with the server's list, so later tick checks
                            // work on these new objects.
                            list = bean.getOUTPUT().getList();
                            initAdapter(list);
                        }else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                            goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                        }else {
                            toastMessageWarn(bean.getRESP_MSG());
                        }
                    }
                } else {
                    if (state.equals("sure")){
                        toastMessageError("提交失败,请重试");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (state.equals("sure")){
                    toastMessageError("提交失败,请重试");
                }
            }
        });
    }

    /**
     * Adds COUNT for ticked items only. For example, ticked items with COUNT 2 and 3 and an
     * unticked one with 4 give 共5件; with nothing ticked it shows 共0件.
     */
    public void allGoodsNum(){
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()){
                num += list.get(i).getCOUNT();
            }
        }
        goods_all_num.setText("共"+num+"件");
    }

    @Override
    protected void getJsonData() {

    }

    @Override
    public void onRefresh() {
        // Posts jsonObjectPost as it currently stands and handles the reply as list data.
        postData(base64.encode(jsonObjectPost.toString()), "list");
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.all_select_rl:
                setAllCheck();
                break;
            // The CheckBox toggles itself before this listener runs; setAllCheck then sets it
            // explicitly, so its state follows the items rather than the tap.
            case R.id.all_select_cb:
                setAllCheck();
                break;
            case R.id.confirmation_btn:
                // At least one item must be ticked. The body adds login_id and the ticked UIDs as
                // a JSON string under "json", and it replaces jsonObjectPost.
                if (isCheckGoods()){
                    mapKey = new HashMap();
                    mapKey.put("_task", "P_ConfirmRecevie");
                    mapKey.put("order_id", orderId);
                    mapKey.put("login_id", getLOGIN_ID());
                    mapKey.put("json", getGoodsJson());
                    Log.i(TAG, "onClick: "+orderId+"-----"+getLOGIN_ID()+"-----"+getGoodsJson());
                    jsonObjectPost = new JSONObject(mapKey);
                    postData(base64.encode(jsonObjectPost.toString()), "sure");
                }else{
                    toastMessageWarn("请选择收件的商品");
                }
                break;
            case R.id.rejection_btn:
                // Passes order_id, the ticked UIDs and strNote "confirmation" to SureActivityNote
                // under request code 4.
                if (isCheckGoods()){
                    Intent intent = new Intent(this, SureActivityNote.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("strNote", "confirmation");
                    bundle.putString("order_id", orderId);
                    bundle.putString("json", getGoodsJson());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 4);
                }else{
                    toastMessageWarn("请选择拒收的商品");
                }
                break;
        }
    }

    /**
     * Serialises the UIDs of ticked items, in list order, as a JSON array string, for example
     * ["u1","u3"]; with nothing ticked it gives [], though both callers check isCheckGoods first.
     */
    private String getGoodsJson(){
        List<String> uids = new ArrayList<>();

        for (ConfirmationBean.OUTPUTBean.ListBean listBean : list) {
            if (listBean.isCheck()) {
                uids.add(listBean.getUID());
            }
        }
        return gson.toJson(uids);
    }

    /**
     * Returns true at the first ticked item; an empty list gives false, which blocks both confirm
     * and refuse.
     */
    private boolean isCheckGoods(){
        for (ConfirmationBean.OUTPUTBean.ListBean listBean : list) {
            if (listBean.isCheck()) {
               return true;
            }
        }
        return false;
    }

    /**
     * If every item is ticked, all are unticked; otherwise all are ticked. An empty list counts as
     * all ticked, so the call only clears the box. The list is then handed back to the adapter so
     * rows redraw, and the total is recomputed.
     */
    private void setAllCheck(){
        if (isAllCheck()){
            for (ConfirmationBean.OUTPUTBean.ListBean listBean : list) {
                listBean.setCheck(false);
            }
            all_select_cb.setChecked(false);
        }else {
            for (ConfirmationBean.OUTPUTBean.ListBean listBean : list) {
                listBean.setCheck(true);
            }
            all_select_cb.setChecked(true);
        }
        if (adapter != null) {
            adapter.setData(list);
        }
        allGoodsNum();
    }
//判断是否全部选中商品
    private boolean isAllCheck(){
        // Returns false at the first unticked item; an empty list yields true.
        for (int i = 0; i < list.size(); i++) {
            ConfirmationBean.OUTPUTBean.ListBean listBean = list.get(i);
            if (!listBean.isCheck()){
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is tested, not requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        // SureActivityNote answers 4 once the refusal is sent: the receipt is done.
        if (resultCode == 4) {
            finish();
        }
    }

    @Override
    public void checkClick() {
        // Called by the adapter after an item's box changes; it syncs the select-all box with
        // isAllCheck and recounts the total.
        all_select_cb.setChecked(isAllCheck());
        allGoodsNum();
    }
}
