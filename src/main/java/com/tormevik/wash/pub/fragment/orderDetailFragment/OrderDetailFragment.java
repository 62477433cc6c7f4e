/*
 * Shows the details of one order, fetched by order id, and lets the user act on it with the two
 * bottom buttons. onCreateView reads the id and builds the presenter, then initView binds the
 * views and sends the detail request through getJsonData. The presenter answers in
 * getOrdersDetailDataSuccess, which fills the page, sets the button labels from ORDER_STATUS and
 * then asks for the goods list that getOrderGoodsDataSuccess shows. onClick picks its action from
 * a button's label text: it opens another screen, deletes after a confirm dialog, or cancels
 * through a check request and then a confirm. EventBus strings tie the screen to the rest of the
 * app, and the tel field carries the tapped phone number into the permission result.
 */
package com.tormevik.wash.pub.fragment.orderDetailFragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.EvaluListAdapter;
import com.tormevik.wash.pub.adapter.NoteAdapter;
import com.tormevik.wash.pub.adapter.YwGoodsAdapter;
import com.tormevik.wash.pub.base.BaseOrderFragment;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.bean.CancleOrderBean;
import com.tormevik.wash.pub.bean.DeleteOrderBean;
import com.tormevik.wash.pub.bean.MyOrdersDetailBean;
import com.tormevik.wash.pub.bean.OrderGoodsBean;
import com.tormevik.wash.pub.bean.ReceptionBean;
import com.tormevik.wash.pub.presenter.MyOrdersDetailPersenter;
import com.tormevik.wash.pub.presenterImpl.MyOrdersDetailPresenterImpl;
import com.tormevik.wash.pub.tools.DateUtil;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.Iview.MyOrdersDetailView;
import com.tormevik.wash.pub.view.activity.ConfirmationReceiptActivity;
import com.tormevik.wash.pub.view.activity.EvaluationActivity;
import com.tormevik.wash.pub.view.activity.LoginActivity;
import com.tormevik.wash.pub.view.activity.PayDifferenceActivity;
import com.tormevik.wash.pub.view.activity.SureOrderActivity;
import com.tormevik.wash.pub.widget.NoScrollListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the presenter's view callback (MyOrdersDetailView) and as the click listener for
 * the two bottom buttons and the shop row.
 */
public class OrderDetailFragment extends BaseOrderFragment implements MyOrdersDetailView,View.OnClickListener{
    /**
     * Request code passed to PubMethod.takePermission when the call permission is asked for again
     * after a refusal; 101 differs from CALL_PERMISSION_CODE, which is 0x101 = 257.
     */
    private static final int callCode = 101;
    private View view;
    /**
     * Becomes true once getJsonData has sent the first detail request; lazyLoad reads it together
     * with isVisible.
     */
    private boolean isPrepared =false;//标志位 页面是不是初始化完成
    private String name;
    private String orderId;
    private TextView singleNumber,textName,sOrderAddress,qOrderAddress,sOrderTime
            ,qOrderTime,xPhone,pubNote,xOrderTime,expressName,expressTelphone,shopName,shopTel,textMoney,expressName02,expressTelphone02;
    private NoScrollListView ExpressNote,ExpressNote02,shopNote;
    private ListView goodsList,evaluList;
    /**
     * Number of the phone label tapped last (shop, pickup courier or delivery courier);
     * onRequestPermissionsResult dials whatever is held here.
     */
    private String tel;
    /**
     * Status of the last loaded order; it selects which bottom buttons show and what their labels
     * say.
     */
    private  int  orderStatus;

    private RelativeLayout publicLoading,orderStateBottom;
    private ScrollView scrllowView;
    private ImageView shopImg,expressImg,pubImg,expressImg02,orderStateImg;
    private LinearLayout linearLayoutExpress,linearLayoutExpress02,linearLayoutShop;
    private MyOrdersDetailPersenter myOrdersDetailPersenter;
    private JSONObject jsonObjectGoods;
    private Map<String,String> mapGoods;
    /**
     * Last detail response; onClick reads ORDER_ID, GOODS_COUNT, REAL_AMOUNT and ORDER_TIME from
     * it, and the labels it compares against are set only after this field is assigned.
     */
    private MyOrdersDetailBean  ordersDetailBean;
    /**
     * Shared by the shop-note list and the courier-note list, so after a load it holds whichever
     * adapter was built last.
     */
    private NoteAdapter noteAdapter;
    // 申请权限
    private static String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};

    /**
     * Code used with requestPermissions from the phone labels; onRequestPermissionsResult does not
     * check the code, so both codes lead to the same dialing path.
     */
    private final  int CALL_PERMISSION_CODE=0x101;

    private TextView btnLeft,btnRight;
    /**
     * Rebuilt each time the user confirms a delete or a cancel; the matching JSON objects below
     * are built from these maps.
     */
    private Map<String,Object> mapCancle,mapDelete;
    private JSONObject jsonCancle,jsonDelete;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once and kept, so later onCreateView calls return the same
        // view tree that initView searches.
        if (view==null){
            view= inflater.inflate(R.layout.order_detail_fragment,container,false);
        }
        // Registered once for the fragment's life: onDestroy unregisters it, and the view may be made again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fragment needs arguments carrying "orderId"; without a Bundle the next line throws,
        // and a missing key leaves orderId null in every request.
        Bundle bundle =getArguments();
        name=bundle.getString("name");
        orderId=bundle.getString("orderId");
        Log.i("ssss----",orderId+"----"+getLOGIN_ID());
        // A new presenter is made on each onCreateView, with this fragment as the target of all
        // its callbacks.
        myOrdersDetailPersenter=new MyOrdersDetailPresenterImpl(this);

        // Besides binding views, this also sends the first detail request when the network is up.
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView, so the subscription lasts from the
        // first view until the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        // Returns at once unless the page is both visible and has sent its first request.
        if(!isVisible||!isPrepared){
            return;
        }
    }

    @Override
    protected void getJsonData() {
        // mapKey and jsonObjectPost are not declared here; they are replaced on every call, so
        // nothing carries over between requests.
        mapKey =new HashMap<>();
        mapKey.put("_task","P_OrderDetails");
        mapKey.put("order_id",orderId);
        mapKey.put("login_id",getLOGIN_ID());
        jsonObjectPost = new JSONObject(mapKey);
        // The map becomes a JSON string, base64.encode turns it into the payload, and the
        // presenter sends it.
        myOrdersDetailPersenter.postMyOrdersDetailData(base64.encode(jsonObjectPost.toString()));
        isPrepared=true;
        lazyLoad();
    }

    @Override
    protected void initView() {
        linearLayoutExpress02 = (LinearLayout) view.findViewById(R.id.linearLayoutExpress02);
        expressName02 = (TextView) view.findViewById(R.id.expressName02);
        expressImg02 = (ImageView) view.findViewById(R.id.expressImg02);
        expressTelphone02 = (TextView) view.findViewById(R.id.expressTelphone02);

        shopNote= (NoScrollListView) view.findViewById(R.id.shopNote);
        ExpressNote= (NoScrollListView) view.findViewById(R.id.ExpressNote);
        ExpressNote02= (NoScrollListView) view.findViewById(R.id.ExpressNote02);
        orderStateBottom= (RelativeLayout) view.findViewById(R.id.orderStateBottom);
        evaluList= (ListView) view.findViewById(R.id.evaluList);


        scrllowView= (ScrollView) view.findViewById(R.id.scrllowView);

        linearLayoutExpress= (LinearLayout) view.findViewById(R.id.linearLayoutExpress);
        expressImg= (ImageView) view.findViewById(R.id.expressImg);
        expressName= (TextView) view.findViewById(R.id.expressName);
        expressTelphone= (TextView) view.findViewById(R.id.expressTelphone);


        linearLayoutShop= (LinearLayout) view.findViewById(R.id.linearLayoutShop);

        // onClick's switch handles only the btnRight and btnLeft ids, so this row's id matches no
        // case there.
        linearLayoutShop.setOnClickListener(this);

        shopImg= (ImageView) view.findViewById(R.id.shopImg);
        shopName= (TextView) view.findViewById(R.id.shopName);
        shopTel= (TextView) view.findViewById(R.id.shopTel);

        publicLoading= (RelativeLayout) view.findViewById(R.id.publicLoading);
        btnRight= (TextView) view.findViewById(R.id.btnRight);
        btnLeft= (TextView) view.findViewById(R.id.btnLeft);
        // Content is shown and the spinner hidden first; the spinner comes back only when a
        // request is really sent below.
        publicLoading.setVisibility(View.GONE);
        scrllowView.setVisibility(View.VISIBLE);


        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);

        singleNumber= (TextView) view.findViewById(R.id.singleNumber);
        textName= (TextView) view.findViewById(R.id.textName);
        textMoney= (TextView) view.findViewById(R.id.textMoney);
        singleNumber= (TextView) view.findViewById(R.id.singleNumber);
        xOrderTime= (TextView) view.findViewById(R.id.xOrderTime);
        xPhone= (TextView) view.findViewById(R.id.xPhone);
        sOrderTime= (TextView) view.findViewById(R.id.sOrderTime);
        sOrderAddress= (TextView) view.findViewById(R.id.sOrderAddress);
        qOrderTime= (TextView) view.findViewById(R.id.qOrderTime);
        qOrderAddress= (TextView) view.findViewById(R.id.qOrderAddress);
        pubNote= (TextView) view.findViewById(R.id.pubNote);
        pubImg= (ImageView) view.findViewById(R.id.pubImg);
        orderStateImg= (ImageView) view.findViewById(R.id.order_state_img);


        // The request is sent only when NetIsOK reports a connection; otherwise the page keeps its
        // current contents and a warning toast shows.
        if (NetIsOK(getActivity())){
            publicLoading.setVisibility(View.VISIBLE);
            getJsonData();
        }else{
            toastMessageWarn("当前网络不可用");
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the whole binding and fetch, so the status buttons reflect any change made on
        // the screens launched from onClick.
        initView();
    }

    @Override
    public void needReLogin() {
        goToActivity(StrUtils.LOGINSTATE,StrUtils.LOGINNEED, LoginActivity.class);
    }
    /**
     * Receives string events on the main thread; only "resetOrderDetail" acts, closing the host
     * activity, and any other string, including the "regetOrderJson" this fragment posts, is
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        //接受所发送的消息
        if (message.equals("resetOrderDetail")){
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ( PubMethod.getPermissionsResult(getActivity(),permissions))
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // The number comes from the label tapped last, because each phone listener writes tel
            // before asking for the permission.
            intent.setData(Uri.parse("tel:"+tel));
            startActivity(intent);
        }
        else
        {
            PubMethod.takePermission( getActivity() ,PERMISSIONS_CALL_PHONE, callCode);
        }
    }

    @Override
    public void getOrdersDetailDataSuccess(final MyOrdersDetailBean myOrdersDetailBean) {
        ordersDetailBean=myOrdersDetailBean;
        // goodsList is found here and not in initView; the goods request is sent at the end of
        // this method, so the field is set before getOrderGoodsDataSuccess uses it.
        goodsList= (ListView) view.findViewById(R.id.goodsList);
        publicLoading.setVisibility(View.GONE);
        scrllowView.setVisibility(View.VISIBLE);
        singleNumber.setText("订单号："+myOrdersDetailBean.getOUTPUT().getOrderMap().getORDER_ID());
        xOrderTime.setText("下单时间：" +DateUtil.timeStamp2Date(myOrdersDetailBean.getOUTPUT().getOrderMap().getORDER_TIME(),""));

        // Turns the server's date text into a dashed form: "3月5日 10:00" becomes "3.5日 10:00", then
        // "3.5  10:00", then "3-5  10:00", keeping the double space left where 日 was.
        String sendTime = myOrdersDetailBean.getOUTPUT().getOrderMap().getSEND_DATE().replace("月", ".").replace("日", " ").replace(".", "-");
        String fetchTime = myOrdersDetailBean.getOUTPUT().getOrderMap().getFETCH_DATE().replace("月", ".").replace("日", " ").replace(".", "-");
        sOrderTime.setText("送件时间：" + sendTime);
        qOrderTime.setText("取件时间：" + fetchTime);

        // City and street are joined with no separator; the same holds for the pickup address on
        // the next line.
        sOrderAddress.setText("送件地址："+myOrdersDetailBean.getOUTPUT().getSendAddressMap().getCITY()+myOrdersDetailBean.getOUTPUT().getSendAddressMap().getSTREET_NAME() );
        qOrderAddress.setText("取件地址："+myOrdersDetailBean.getOUTPUT().getFetchAddrMap().getCITY()+myOrdersDetailBean.getOUTPUT().getFetchAddrMap().getSTREET_NAME() );
        // Shows the logged-in account from getACCOUNT, not a phone number taken from the order.
        xPhone.setText("用户电话："+getACCOUNT());
        textName.setText(myOrdersDetailBean.getOUTPUT().getUserMap().getNICK_NAME()+"   洗涤件数："+myOrdersDetailBean.getOUTPUT().getOrderMap().getGOODS_COUNT()+"件");
        textMoney.setText("¥"+myOrdersDetailBean.getOUTPUT().getOrderMap().getREAL_AMOUNT());
        //头像
        Glide.with(getActivity()).load(myOrdersDetailBean.getOUTPUT().getUserMap().getAVATAR()).into(pubImg);
        // Only the first user note is shown; when the list is null the label keeps its earlier
        // text, and any exception while reading the first entry, such as an empty list, shows the
        // default text instead.
        if (myOrdersDetailBean.getOUTPUT().getUserNoteList()!=null&&!myOrdersDetailBean.getOUTPUT().getUserNoteList().equals("null")&&!myOrdersDetailBean.getOUTPUT().getUserNoteList().equals("[]")){
            try {
                pubNote.setText("备注：" + myOrdersDetailBean.getOUTPUT().getUserNoteList().get(0).getNOTE_CONTENT());
            }catch (Exception e){
                pubNote.setText("备注：暂无");
            }

        }


        //如果门店数据为空，则不显示门店布局,同时门店名字和图片为空都无法正常显示布局
        if (myOrdersDetailBean.getOUTPUT().getShopMap()==null||myOrdersDetailBean.getOUTPUT().getShopMap().equals("[]")||myOrdersDetailBean.getOUTPUT().getShopMap().getSHOP_NAME()==null||myOrdersDetailBean.getOUTPUT().getShopMap().getSHOP_PIC()==null){
            linearLayoutShop.setVisibility(View.GONE);
        }else{
            linearLayoutShop.setVisibility(View.VISIBLE);
            shopName.setText(myOrdersDetailBean.getOUTPUT().getShopMap().getSHOP_NAME());
            shopTel.setText("联系电话 : "+myOrdersDetailBean.getOUTPUT().getShopMap().getBUSINESS_TEL());
            // From Android M on, the call needs a runtime permission, so the dial happens later in
            // onRequestPermissionsResult; on older versions ACTION_CALL starts at once.
            shopTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tel=myOrdersDetailBean.getOUTPUT().getShopMap().getBUSINESS_TEL();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(PERMISSIONS_CALL_PHONE, CALL_PERMISSION_CODE);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tel));
                        startActivity(intent);
                    }
                }
            });
            Glide.with(getActivity()).load(myOrdersDetailBean.getOUTPUT().getShopMap().getSHOP_PIC()).into(shopImg);
        }

        //门店留言
        if (myOrdersDetailBean.getOUTPUT().getShopNoteList()==null||myOrdersDetailBean.getOUTPUT().getShopNoteList().equals("null")||myOrdersDetailBean.getOUTPUT().getShopNoteList().isEmpty()||myOrdersDetailBean.getOUTPUT().getShopNoteList().equals("[]")){
            shopNote.setVisibility(View.GONE);
        }else{
            noteAdapter = new NoteAdapter(getActivity(), myOrdersDetailBean.getOUTPUT().getShopNoteList());
            shopNote.setAdapter(noteAdapter);
            noteAdapter.notifyDataSetChanged();
        }


        //取件快递员信息
        if (myOrdersDetailBean.getOUTPUT().getFetchCourierList()==null||myOrdersDetailBean.getOUTPUT().getFetchCourierList().isEmpty()||myOrdersDetailBean.getOUTPUT().getFetchCourierList().get(0)==null||myOrdersDetailBean.getOUTPUT().getFetchCourierList().get(0)==null){
            linearLayoutExpress.setVisibility(View.GONE);
        }else{
            linearLayoutExpress.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(myOrdersDetailBean.getOUTPUT().getFetchCourierList().get(0).getAVATAR()).into(expressImg);
            expressName.setText(myOrdersDetailBean.getOUTPUT().getFetchCourierList().get(0).getNAME());
            expressTelphone.setText("联系电话 : "+myOrdersDetailBean.getOUTPUT().getFetchCourierList().get(0).getTEL_NUM());
            // Same dialing flow as the shop phone, with tel set to this courier's TEL_NUM.
            expressTelphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tel=myOrdersDetailBean.getOUTPUT().getFetchCourierList().get(0).getTEL_NUM();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(PERMISSIONS_CALL_PHONE, CALL_PERMISSION_CODE);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tel));
                        startActivity(intent);
                    }
                }
            });


        }

        //送件快递员信息
        if (myOrdersDetailBean.getOUTPUT().getSendCourierList()==null||myOrdersDetailBean.getOUTPUT().getSendCourierList().isEmpty()||myOrdersDetailBean.getOUTPUT().getSendCourierList().get(0)==null||myOrdersDetailBean.getOUTPUT().getSendCourierList().get(0)==null){
            linearLayoutExpress02.setVisibility(View.GONE);
        }else{
            linearLayoutExpress02.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(myOrdersDetailBean.getOUTPUT().getSendCourierList().get(0).getAVATAR()).into(expressImg02);
            expressName02.setText(myOrdersDetailBean.getOUTPUT().getSendCourierList().get(0).getNAME());
            expressTelphone02.setText("联系电话 : "+myOrdersDetailBean.getOUTPUT().getSendCourierList().get(0).getTEL_NUM());
            expressTelphone02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tel=myOrdersDetailBean.getOUTPUT().getSendCourierList().get(0).getTEL_NUM();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(PERMISSIONS_CALL_PHONE, CALL_PERMISSION_CODE);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + tel));
                        startActivity(intent);
                    }
                }
            });
        }

        //快递员留言
        if (myOrdersDetailBean.getOUTPUT().getCourierNoteList()==null||myOrdersDetailBean.getOUTPUT().getCourierNoteList().equals("null")||myOrdersDetailBean.getOUTPUT().getCourierNoteList().isEmpty()||myOrdersDetailBean.getOUTPUT().getCourierNoteList().equals("[]")){

            ExpressNote.setVisibility(View.GONE);
        }else{
            noteAdapter = new NoteAdapter(getActivity(), myOrdersDetailBean.getOUTPUT().getCourierNoteList());
            ExpressNote.setAdapter(noteAdapter);
            noteAdapter.notifyDataSetChanged();
        }

        //订单评价
        if (myOrdersDetailBean.getOUTPUT().getOrderEvalList()==null||myOrdersDetailBean.getOUTPUT().getOrderEvalList().isEmpty()||myOrdersDetailBean.getOUTPUT().getOrderEvalList().equals("[]")){
            evaluList.setVisibility(View.GONE);

        }else{
            EvaluListAdapter evaluListAdapter=new EvaluListAdapter(getActivity(),myOrdersDetailBean.getOUTPUT().getOrderEvalList());
            evaluList.setAdapter(evaluListAdapter);
            evaluListAdapter.notifyDataSetChanged();
            evaluList.setVisibility(View.VISIBLE);
        }

         // Chooses the bottom bar: 1 shows delete and complete, 2 shows delete and pay, 3 or 4
         // shows cancel only, 13 shows receive, 15 shows rate, 17 shows pay difference, and 5, 6,
         // 8 to 12, 16 and 19 hide the bar; any other value hides only the bar.
         orderStatus =myOrdersDetailBean.getOUTPUT().getOrderMap().getORDER_STATUS();
        Log.i("orderStatus---",orderStatus+"");

        if (orderStatus==1){
            orderStateBottom.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
            // onClick dispatches on these exact label strings, so any change to a label must be
            // matched there.
            btnRight.setText("去完善");
            btnLeft.setText("删除订单");
        }else if (orderStatus==2){
            orderStateBottom.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setText("去支付");
            btnLeft.setText("删除订单");

        }else if (orderStatus==3||orderStatus==4){
            orderStateBottom.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("取消订单");
        }else if (orderStatus==5||orderStatus==6||orderStatus==8||orderStatus==9||orderStatus==16||orderStatus==10||orderStatus==11||orderStatus==12){
            orderStateBottom.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            btnLeft.setVisibility(View.GONE);
        }else if (orderStatus==15){
            orderStateBottom.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setText("去评价");
        }else if (orderStatus==13){
            orderStateBottom.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setText("去收件");
        }else if (orderStatus==16){
            orderStateBottom.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            btnLeft.setVisibility(View.GONE);
        }else if (orderStatus==17){
            orderStateBottom.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setText("去支付差价");
        }else if(orderStatus==19){
            orderStateBottom.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            btnLeft.setVisibility(View.GONE);
        }else {
            orderStateBottom.setVisibility(View.GONE);
        }

        // Types 1, 2 and 3 each pick a state image; any other type leaves the image as it was.
        int orderType=myOrdersDetailBean.getOUTPUT().getOrderMap().getORDER_TYPE();
        if(orderType==1){
            orderStateImg.setImageResource(R.mipmap.orderstateone);
        }if(orderType==2){
            orderStateImg.setImageResource(R.mipmap.orderstatetwo);
        }if(orderType==3){
            orderStateImg.setImageResource(R.mipmap.orderstatethree);
        }


        //订单洗涤物品信息请求
        mapGoods = new HashMap<String, String>();
        mapGoods.put("_task", "P_OrderGoodsInfo");
        mapGoods.put("login_id", getLOGIN_ID());
        mapGoods.put("order_id", orderId);
        jsonObjectGoods = new JSONObject(mapGoods);
        myOrdersDetailPersenter.getOrderGoodsData(base64.encode(jsonObjectGoods.toString()));


    }

    @Override
    public void getOrdersDetailDataFail(String strFail) {
        publicLoading.setVisibility(View.GONE);
        toastMessageWarn(strFail);
    }

    @Override
    public void getOrderGoodsDataSuccess(OrderGoodsBean orderGoodsBean) {
        YwGoodsAdapter  ywGoodsAdapter = new YwGoodsAdapter (getActivity(),orderGoodsBean.getOUTPUT().getList());
        goodsList.setAdapter(ywGoodsAdapter);
        ywGoodsAdapter.notifyDataSetChanged();
        publicLoading.setVisibility(View.GONE);
        scrllowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getORderGoodsDataFail(String strFail) {
        publicLoading.setVisibility(View.GONE);
        scrllowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteOrderSuccess(DeleteOrderBean deleteOrderBean) {
        toastMessageSuccess("订单删除成功");
        EventBus.getDefault().post("regetOrderJson");
        getActivity().finish();
    }

    @Override
    public void deleteOrderFail(String strFail) {
        toastMessageError(strFail);
    }

    @Override
    public void cancleOrderSuccess(CancleOrderBean cancleOrderBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(cancleOrderBean.getRESP_MSG());
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getActivity().finish();

            }
        });
        builder.create().show();
        EventBus.getDefault().post("regetOrderJson");

    }

    @Override
    public void cancleOrderFail(String strFail) {
        toastMessageError(strFail);
    }

    /**
     * 查询收件方式返回
     */
    @Override
    public void getqueryReceptionDataSuccess(ReceptionBean receptionBean) {


    }

    @Override
    public void getqueryReceptionDataDataFail(String strFail) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnRight:

            if (NetIsOK(getActivity())){
                // The complete and pay labels lead to the same SureOrderActivity with the same
                // extras, and the numbers are passed as strings made with String.valueOf.
                if (btnRight.getText().equals("去完善")){
                    Intent intent =new Intent(getActivity(), SureOrderActivity.class);
                    Bundle bundle =new Bundle();
                    bundle.putString("ORDER_ID",ordersDetailBean.getOUTPUT().getOrderMap().getORDER_ID());
                    bundle.putString("GOODS_COUNT",String.valueOf(ordersDetailBean.getOUTPUT().getOrderMap().getGOODS_COUNT()));
                    bundle.putString("money",String.valueOf(ordersDetailBean.getOUTPUT().getOrderMap().getREAL_AMOUNT()));
                    bundle.putString("ORDER_TIME",String.valueOf(ordersDetailBean.getOUTPUT().getOrderMap().getORDER_TIME()));
                    bundle.putString("activityFlag","1");
                    intent.putExtras(bundle);
                    startActivity(intent); //跳转到确认订单
                }else if(btnRight.getText().equals("去支付")){
                    Intent intent =new Intent(getActivity(), SureOrderActivity.class);
                    Bundle bundle =new Bundle();
                    bundle.putString("ORDER_ID",ordersDetailBean.getOUTPUT().getOrderMap().getORDER_ID());
                    bundle.putString("GOODS_COUNT",String.valueOf(ordersDetailBean.getOUTPUT().getOrderMap().getGOODS_COUNT()));
                    bundle.putString("money",String.valueOf(ordersDetailBean.getOUTPUT().getOrderMap().getREAL_AMOUNT()));
                    bundle.putString("ORDER_TIME",String.valueOf(ordersDetailBean.getOUTPUT().getOrderMap().getORDER_TIME()));
                    bundle.putString("activityFlag","1");
                    intent.putExtras(bundle);
                    startActivity(intent); //跳转到确认订单
                }else if(btnRight.getText().toString().equals("去收件")){
                    goToActivity("orderId",orderId,ConfirmationReceiptActivity.class);
                }else if (btnRight.getText().toString().equals("去评价")){
                    goToActivity("orderId",orderId,EvaluationActivity.class);
                }else if (btnRight.getText().toString().equals("去支付差价")){
                    Intent intent = new Intent(getActivity(),PayDifferenceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",orderId);
                    intent.putExtras(bundle);
                    // Opens the pay-difference screen for a result under request code 105.
                    startActivityForResult(intent,105);
                }else if(btnRight.getText().toString().equals("取消订单")){
                    // Cancelling goes through a server check first rather than sending the cancel
                    // at once.
                    checkCancelOrder();
                }
            }else{
                toastMessageWarn("当前网络不可用");
            }


                break;
            case R.id.btnLeft:
            // Asks for confirmation with the button's own label in the message; the delete request
            // is sent only when that label is the delete text, and the dialog closes either way.
            if (NetIsOK(getActivity())){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("您确定要"+btnLeft.getText().toString()+"吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(btnLeft.getText().toString().equals("删除订单")){
                            mapDelete= new HashMap<String, Object>();
                            mapDelete.put("_task", "P_DeleteOrder");
                            mapDelete.put("order_id", orderId);
                            mapDelete.put("login_id", getLOGIN_ID());
                            jsonDelete = new JSONObject(mapDelete);
                            // The result comes back through deleteOrderSuccess or deleteOrderFail.
                            myOrdersDetailPersenter.deleteOrders(base64.encode(jsonDelete.toString()));

                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }


                });
                builder.create().show();
            }else{
                toastMessageWarn("当前网络不可用");
            }

                break;
        }

    }

    /**
     * First step of cancelling: asks the server with P_CancelTheOrder through the shared
     * apiService, then on success shows the server's message with a confirm dialog, and only
     * confirming sends P_CancelOrder through the presenter.
     */
    private void checkCancelOrder() {
        Map<String,String> mapCancelCheck =new HashMap<String, String>();
        mapCancelCheck.put("_task","P_CancelTheOrder");
        mapCancelCheck.put("order_id",orderId);
        mapCancelCheck.put("login_id",getLOGIN_ID());
        JSONObject jsonObject =new JSONObject(mapCancelCheck);
        // This call bypasses the presenter, so its reply is handled in the callback below rather
        // than in cancleOrderSuccess.
        Call<String> call = ExpressApplication.apiService.baseGetData(base64.encode(jsonObject.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The screen may have been left before the reply came.
                if (getActivity() == null) {
                    return;
                }
                // An unsuccessful response, an error body, a null body or any code other than 200
                // all end in the same failure toast.
                if (!response.isSuccessful() || response.errorBody() != null||response.body()==null||response.code()!=200) {
                    toastMessageError("取消失败，请稍后重试");
                    return;
                }
                // The body is base64-decoded before gson parses it into a BaseBean, mirroring how
                // the request was encoded.
                BaseBean baseBean = gson.fromJson(base64.decode(response.body()),BaseBean.class);
                if (baseBean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(baseBean.getRESP_MSG()+"\n您确定要取消订单吗？");
                    builder.setTitle("温馨提示");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mapCancle = new HashMap<String, Object>();
                            mapCancle.put("_task", "P_CancelOrder");
                            mapCancle.put("order_id", orderId);
                            mapCancle.put("login_id", getLOGIN_ID());
                            jsonCancle = new JSONObject(mapCancle);
                            // The final cancel is answered by cancleOrderSuccess or
                            // cancleOrderFail.
                            myOrdersDetailPersenter.cancleOrders(base64.encode(jsonCancle.toString()));
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }else if (baseBean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                    // A re-login reply opens the login screen with state "2" and closes this
                    // screen.
                    goToActivity(StrUtils.LOGINSTATE,"2", LoginActivity.class);
                    getActivity().finish();
                }else{
                    toastMessageError("取消失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toastMessageError("取消失败，请稍后重试");

            }
        });

    }

}
