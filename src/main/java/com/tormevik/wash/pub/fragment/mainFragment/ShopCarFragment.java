/*
 * Shows the shopping cart. It fetches cart pages through ShopCarPersenter, lists every page held
 * so far in a ShopCarAdapter, and keeps the bottom bar's item count, price total and select-all
 * box in step with the rows. Row actions from the adapter (check, add, reduce, delete) send a
 * request and store the row's position, count and lists in fields, and the matching success
 * callback reads them back to update that row and recompute the totals. Each recompute over the
 * selection rebuilds selectGoodsId, a comma-terminated list of checked goods IDs, which feeds
 * order creation and the ShopHomeActivity launch. A reload from page 1 starts on lazy load,
 * resume, network reconnect, a delete success, or a ShopHomeActivity result.
 */
package com.tormevik.wash.pub.fragment.mainFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.ShopCarAdapter;
import com.tormevik.wash.pub.base.BaseFragment;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BaseBean;
import com.tormevik.wash.pub.bean.GenerateOrdeBean;
import com.tormevik.wash.pub.bean.GoodsDeleteBean;
import com.tormevik.wash.pub.bean.ShopCarAddNumBean;
import com.tormevik.wash.pub.bean.ShopCarBean;
import com.tormevik.wash.pub.info.ShopInfo;
import com.tormevik.wash.pub.info.ShoppingListInfo;
import com.tormevik.wash.pub.myInterface.ShowFragmentInterface;
import com.tormevik.wash.pub.presenter.ShopCarPersenter;
import com.tormevik.wash.pub.presenterImpl.ShopCarPersenterImpl;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.Iview.GoodsDeleteView;
import com.tormevik.wash.pub.view.Iview.ShopCarView;
import com.tormevik.wash.pub.view.activity.LoginActivity;
import com.tormevik.wash.pub.view.activity.MyOrdersActivity;
import com.tormevik.wash.pub.view.activity.ServiceProjectActivity;
import com.tormevik.wash.pub.view.activity.ShopHomeActivity;
import com.tormevik.wash.pub.view.activity.SureOrderActivity;
import com.tormevik.wash.pub.widget.BcDialog;
import com.tormevik.wash.pub.widget.PaginationListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 购物车
 */
public class ShopCarFragment extends BaseFragment implements ShopCarView, PaginationListView.OnRefreshListener
        , ShopCarAdapter.ShopCarInterface, View.OnClickListener, GoodsDeleteView {

    /**
     * Serves as the request code when ShopHomeActivity is started, and as the result code that
     * onActivityResult matches to reload. Its value is 101.
     */
    private static final int SHOP_HOME_CODE = 101;
    /**
     * Inflated only on the first onCreateView; later calls return the same view, and initView
     * binds its children again.
     */
    private View view;
    /**
     * Set to true in onCreateView once initView has bound the views.
     */
    private boolean isPrepared = false;
    private boolean ifStartLoadData = false;
    private ListView listView;
    private RelativeLayout publicLoading, publicNoData;
    //列表加载景
    private RelativeLayout public_main_loading;
    //决算页布局
    private RelativeLayout relativeLayoutData, loadingRelative;
    private RelativeLayout relativeBottom;
    private ImageView imgViewLeft, imgBack, imgRight;
    private TextView shopName;
    private TextView goOrder;
    private TextView totalMoney, totalNum, textRightBtn;
    private TextView textSelectAll, textViewSelect, textTitleName;
    //添加
    private RelativeLayout rightBtn, RlServiceProject;
    /**
     * Created in initView with this fragment as its view; every request passes through it as a
     * JSON string encoded with YbdBase64.encode.
     */
    private ShopCarPersenter shopCarPersenter;
    //底部菜单
    private LinearLayout shop_car_botom;

    /**
     * Base query for the cart list. initView puts _task, imei and pageindex; initShopCarPostJson
     * overwrites pageindex and adds login_id when signed in. The map is reused, so its keys carry
     * over from one request to the next.
     */
    private Map<String, Object> mapShopCar = new HashMap<>();

    /**
     * Count and price total of checked rows. They are zeroed and summed again from the row data on
     * every quantity or selection change, never adjusted by difference.
     */
    private int totalGoodsNum = 0;
    private double totalMoneyNum = 0;
    /**
     * currentPage is the last page requested; totalPage comes from the latest reply and caps
     * onLoadMore.
     */
    private int currentPage = 1, totalPage;
    private boolean firstData = true;
    private boolean loadMoreData = false;
    /**
     * Rows from every page fetched since the last reset; a page-1 reply clears it before adding.
     */
    private List<ShoppingListInfo> shopCartDatas = new ArrayList<>();
    private ShopCarAdapter shopCarAdapter;
    private JSONObject jsonShopCar, jsonObjectReduce, jsonObjectAdd, jsonCheckBox;
    private Map<String, String> mapReduce = new HashMap<>();
    /**
     * addNum and reduceNum both fill this map, each overwriting _task, goods_id and imei on every
     * call.
     */
    private Map<String, String> mapAdd = new HashMap<>();
    private Map<String, String> mapSelectAll, mapCheckBox;
    /**
     * Quantity per row, keyed by list position (0, 1, 2, …) to match selectDatas indexes. The
     * totals loops unbox mMapGoodsNum.get(i), so every checked index needs an entry.
     */
    private Map<Integer, Integer> mMapGoodsNum;

    /**
     * Count and position of the row whose add or reduce request is pending. Only the latest
     * request's row is kept, and the success callback moves the count by one and writes it back at
     * that position.
     */
    private int mGoodsNumber;
    private int mGoodsPosition;
    private String shop_id;

    /**
     * myCheckBox is the row box whose change waits for the server reply; allCheckBox is the
     * select-all box in the bottom bar.
     */
    private CheckBox myCheckBox, allCheckBox;
    /**
     * "1" or "0", as sent in goods_status and applied to the row in setCheckBoxSuccess.
     */
    private String checkBoxStatus;
    private List<ShoppingListInfo> listCheckBoxDatas;
    private List<ShoppingListInfo> selectDatas;
    private Map<Integer, Integer> checkedMapGoodsNum;
    private List<ShopInfo> shopsNameInfo;
    /**
     * Comma-terminated IDs of checked rows, for example "7,9,". An empty string or null means
     * nothing is selected, and the order and ShopHomeActivity paths then only warn.
     */
    private String selectGoodsId;

    private JSONObject jsonObjectDeleteSingleGood;
    private Map<String, String> mapDeleteSingleGood = new HashMap<>();
    /**
     * Set by onRefresh so that dataFinish also ends the pull-to-refresh state.
     */
    private boolean refreshData = false;
    private int checkBoxPosition = 0;

    /**
     * "1" or "0", taken from allCheckBox at click time and read again in setCheckAllSuccess to
     * decide whether to mark or clear every row.
     */
    private String selectAllFlag = "";
    private JSONObject jsonSelectAll;
    private Map<String, Object> generateOrderMap;
    private JSONObject generOrderJsonObject;

    /**
     * Shop of the first ShopInfo entry; sent with selectGoodsId to ShopHomeActivity.
     */
    private String shopId;
    /**
     * The host activity cast in initView; a host that does not implement ShowFragmentInterface
     * makes that cast throw ClassCastException.
     */
    private ShowFragmentInterface showFragmentInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.shop_car_fragment, container, false);
        }
        // Registered on each onCreateView and unregistered in onDestroyView, so a view that is
        // recreated is registered once at a time.
        EventBus.getDefault().register(this);
        initView();
        //准备好了
        isPrepared = true;
        return view;
    }

    @Override
    public void lazyLoad() {
        // Shows the loading cover, then restarts from page 1.
        initLoding();
        reGetShopCarData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from another screen refetches the cart.
        initLoding();
        reGetShopCarData();
    }

    @Override
    protected void onNetworkConnected() {
        // A reconnect reruns the same reload as lazyLoad.
        lazyLoad();
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    public void getShopCarDataSuccess(ShopCarBean shopCarBean) {
        // An empty page, including one reached by load-more, switches to the no-data state without
        // touching the rows already held.
        if (shopCarBean.getOUTPUT().getList().isEmpty()) {
            noData();
        } else {
            //加载完成
            // A page-1 reply replaces what is held, so two page-1 requests in flight (the
            // "regetShopCarData" event and onResume) do not list the goods twice.
            if (currentPage == 1) {
                shopCartDatas.clear();
            }
            shopCartDatas.addAll(shopCarBean.getOUTPUT().getList());
            // Updated on each reply, so the load-more limit follows the server's latest count.
            totalPage = shopCarBean.getOUTPUT().getTOTALPAGE();
            // Taken from the first row of this page only.
            shop_id = shopCarBean.getOUTPUT().getList().get(0).getGOODS_ID();
            // The adapter is rebuilt from shopCartDatas: every page fetched since the last reset.
            shopCarAdapter = new ShopCarAdapter(getActivity(), shopCarBean, shopCartDatas);
            // Row events from the new adapter (check, add, reduce, delete, bottom bar) come back
            // to this fragment.
            shopCarAdapter.setShopCarInterface(this);
            listView.setAdapter(shopCarAdapter);
            shopCarAdapter.notifyDataSetChanged();
            dataFinish();
        }
    }

    @Override
    public void getShopCarDataError(String errorMsg) {
        toastMessageError(errorMsg);
        // Steps the page back so the next load-more asks for the failed page again. For example,
        // load-more to page 3 fails, currentPage returns to 2, and the next onLoadMore asks for 3.
        // After a failed page 1 it becomes 0, and the next onLoadMore asks for page 1.
        currentPage--;
        dataFinish();
        Log.i("dataShopCarData-----", errorMsg);
    }

    @Override
    public void onClick(View v) {
        // Built before the switch for every click, but used only by the branches that open
        // ShopHomeActivity.
        Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.shopName:
                // Requires a selection: not null, not the literal text "null", not empty.
                // selectGoodsId is set only by the selection recomputes.
                if (selectGoodsId != null && !selectGoodsId.equals("null") && !selectGoodsId.equals("")) {
                    bundle.putString("selectGoodsId", selectGoodsId);
                    bundle.putString("shopId", shopId);
                    intent.putExtras(bundle);
                    // onActivityResult reloads the cart when ShopHomeActivity returns result code
                    // SHOP_HOME_CODE.
                    startActivityForResult(intent, SHOP_HOME_CODE);
                } else {
                    toastMessageWarn("请选择商品");
                }
                break;

            case R.id.public_main_loading:
                // Sets the static StrUtils.ifShowRelative02 flag before the host switches to
                // fragment 1.
                StrUtils.ifShowRelative02 = true;
                showFragmentInterface.showPosFragment(1);
                break;
            case R.id.imgViewLeft:
                // Same ShopHomeActivity launch as the shop name branch.
                if (selectGoodsId != null && !selectGoodsId.equals("null") && !selectGoodsId.equals("")) {
                    bundle.putString("selectGoodsId", selectGoodsId);
                    bundle.putString("shopId", shopId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SHOP_HOME_CODE);
                } else {
                    toastMessageWarn("请选择商品");
                }
                break;
            case R.id.textRightBtn:
                showFragmentInterface.showPosFragment(1);
                break;
            case R.id.relativeBottom:
                if (selectGoodsId != null && !selectGoodsId.equals("null") && !selectGoodsId.equals("")) {
                    bundle.putString("selectGoodsId", selectGoodsId);
                    bundle.putString("shopId", shopId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SHOP_HOME_CODE);
                } else {
                    toastMessageWarn("请选择商品");
                }
                break;
            case R.id.textViewSelect:
                if (selectGoodsId != null && !selectGoodsId.equals("null") && !selectGoodsId.equals("")) {
                    bundle.putString("selectGoodsId", selectGoodsId);
                    bundle.putString("shopId", shopId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SHOP_HOME_CODE);
                } else {
                    toastMessageWarn("请选择商品");
                }
                break;
            // A CheckBox toggles itself before its click listener runs, so isChecked here is
            // already the new state.
            case R.id.allCheckBox:
                if (NetIsOK(getActivity())) {
                    loadingRelative.setVisibility(View.VISIBLE);
                    if (allCheckBox.isChecked()) {
                        selectAllFlag = "1";
                    } else {
                        selectAllFlag = "0";
                    }
                    mapSelectAll = new HashMap<>();
                    mapSelectAll.put("_task", "p_allChoosesAndCancel");
                    mapSelectAll.put("imei", getPHONEIMEI());
                    mapSelectAll.put("tag", selectAllFlag);
                    // Rows are not changed here; setCheckAllSuccess applies the state once the
                    // server confirms.
                    jsonSelectAll = new JSONObject(mapSelectAll);
                    shopCarPersenter.setCheckAll(YbdBase64.encode(jsonSelectAll.toString()));
                } else {
                    toastMessageWarn("当前网络不可用");
                }
                break;
            case R.id.textSelectAll:
                // A tap on the label does not reach the box, so the box is toggled by hand before
                // sending the same select-all request.
                allCheckBox.toggle();
                if (NetIsOK(getActivity())) {
                    loadingRelative.setVisibility(View.VISIBLE);
                    if (allCheckBox.isChecked()) {
                        selectAllFlag = "1";
                    } else {
                        selectAllFlag = "0";
                    }
                    mapSelectAll = new HashMap<>();
                    mapSelectAll.put("_task", "p_allChoosesAndCancel");
                    mapSelectAll.put("imei", getPHONEIMEI());
                    mapSelectAll.put("tag", selectAllFlag);
                    jsonSelectAll = new JSONObject(mapSelectAll);
                    shopCarPersenter.setCheckAll(YbdBase64.encode(jsonSelectAll.toString()));
                } else {
                    toastMessageWarn("当前网络不可用");
                }
                break;
            case R.id.goOrder:
                if (NetIsOK(getActivity())) {
                    // Order creation needs a login; without one the login screen opens instead.
                    if (getLOGIN_ID() == null || getLOGIN_ID().isEmpty()) {
                        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                    } else {
                        if (selectGoodsId != null && !selectGoodsId.equals("null") && !selectGoodsId.isEmpty()) {
                            generateOrderMap = new HashMap<>();
                            generateOrderMap.put("_task", "p_generateOrderX");
                            generateOrderMap.put("login_id", getLOGIN_ID());
                            generateOrderMap.put("imei", getPHONEIMEI());
                            // Drops the trailing comma, then splits on commas with optional
                            // spaces. For example, "7, 9," becomes "7, 9" and then ["7", "9"].
                            // JSONObject wraps the list, so the json field is sent as an array of
                            // ID strings.
                            List<String> goodsIds = Arrays.asList(selectGoodsId
                                    .substring(0, selectGoodsId.length() - 1).split("\\s*,\\s*"));

                            generateOrderMap.put("json", goodsIds);
                            generOrderJsonObject = new JSONObject(generateOrderMap);
                            // The cover stays up until generateOrderSucces or generateOrderFail
                            // hides it.
                            loadingRelative.setVisibility(View.VISIBLE);
                            shopCarPersenter.generateOrder(YbdBase64.encode(generOrderJsonObject.toString()));
                        } else {
                            toastMessageWarn("请选择商品");
                        }
                    }
                } else {
                    toastMessageWarn("当前网络不可用");
                }

                break;
            case R.id.RlServiceProject:
                goToActivity("", "", ServiceProjectActivity.class);
                break;
            // Taps on the loading cover land here and only show a wait message.
            case R.id.loadingRelative:
                toastMessageWarn("正在生成订单请稍候");
                break;
            default:
                break;
        }
    }

    @Override
    public void showShopCarBottom(int position, List<ShoppingListInfo> selectDatas, Map<Integer, Integer> mapGoodsNum
            , List<ShopInfo> shopNameInfo) {
        // Stores the adapter's lists so the later quantity and select-all callbacks can recompute
        // from them.
        this.selectDatas = selectDatas;
        mMapGoodsNum = mapGoodsNum;
        // Reads entry 0 of shopNameInfo, so the list needs at least one entry; a null entry or
        // null name leaves shopName and shopId as they were.
        if (!(shopNameInfo.get(0) == null || shopNameInfo.get(0).getSHOP_NAME() == null)) {
            shopName.setText(shopNameInfo.get(0).getSHOP_NAME());
            shopId = shopNameInfo.get(0).getSHOP_ID();
        }
        initShopCarBottomData(selectDatas, mMapGoodsNum);
    }

    @Override
    public void setCheckedBox(List<ShoppingListInfo> listDatas, Map<Integer, Integer> mapGoodsNum
            , int goodsPosition, int goodsNumber, String goods_id, String goods_status
            , CheckBox checkBox, List<ShopInfo> shopNameInfo) {
        if (NetIsOK(getActivity())) {
            // Everything is stored in fields because setCheckBoxSuccess receives only the reply
            // bean; the box and row status change only after the server confirms.
            myCheckBox = checkBox;
            shopsNameInfo = shopNameInfo;
            checkBoxStatus = goods_status;
            checkedMapGoodsNum = mapGoodsNum;
            listCheckBoxDatas = listDatas;
            checkBoxPosition = goodsPosition;
            // selectDatas and listCheckBoxDatas point at the same list, so the success loop can
            // index both with the same i.
            selectDatas = listDatas;
            mMapGoodsNum = mapGoodsNum;
            mapCheckBox = new HashMap<>();
            mapCheckBox.put("_task", "P_updateCheck");
            mapCheckBox.put("goods_status", checkBoxStatus);
            mapCheckBox.put("goods_id", goods_id);
            mapCheckBox.put("imei", getPHONEIMEI());
            jsonCheckBox = new JSONObject(mapCheckBox);
            // The cover blocks further taps until setCheckBoxSuccess or setCheckBoxFail hides it.
            loadingRelative.setVisibility(View.VISIBLE);
            shopCarPersenter.setCheckBoxState(YbdBase64.encode(jsonCheckBox.toString()));
        } else {
            toastMessageWarn("当前网络不可用");
        }

    }

    @Override
    public void addNum(RelativeLayout relativeLayout, ImageView imageView
            , Map<Integer, Integer> mapGoodsNum, int goodsPosition, int goodsNumber, String goods_id) {
        if (NetIsOK(getActivity())) {
            mGoodsNumber = goodsNumber;
            mGoodsPosition = goodsPosition;
            mMapGoodsNum = mapGoodsNum;
            // The button look changes at once; the count changes only in addNumSuccess.
            relativeLayout.setBackgroundResource(R.drawable.shop_caraddbtnafter);
            imageView.setBackgroundResource(R.mipmap.addafter);
            mapAdd.put("_task", "P_AddGoodsNum");
            mapAdd.put("goods_id", goods_id);
            mapAdd.put("imei", getPHONEIMEI());
            // login_id is added only when signed in; the map is reused, so a value put by an
            // earlier call stays.
            if (getLOGIN_ID() != null && !getLOGIN_ID().isEmpty()) {
                mapAdd.put("login_id", getLOGIN_ID());
            }
            jsonObjectAdd = new JSONObject(mapAdd);
            shopCarPersenter.addNum(YbdBase64.encode(jsonObjectAdd.toString()));
        } else {
            toastMessageWarn("当前网络不可用");
        }
    }

    @Override
    public void addNumSuccess(ShopCarAddNumBean shopCarAddNumBean) {
        // Applies the confirmed increment at the stored position. For example, row 2 at count 3
        // becomes 4 and the map holds 2→4; notifyDataSetChanged redraws it.
        mGoodsNumber++;
        mMapGoodsNum.put(mGoodsPosition, mGoodsNumber);
        shopCarAdapter.notifyDataSetChanged();
        totalMoneyNum = 0;
        totalGoodsNum = 0;
        DecimalFormat formatM = new DecimalFormat("#0.00");
        // Recomputes count and total over the checked rows. selectGoodsId is not rebuilt because a
        // quantity change leaves the selection as it is.
        if (null != selectDatas) {

            for (int i = 0; i < selectDatas.size(); i++) {
                if (selectDatas.get(i).getGOODS_STATUS().equals("1")) {
                    totalGoodsNum += mMapGoodsNum.get(i);
                    // Both factors go through Double.toString so the product is taken on decimal
                    // strings. For example, 3 × 19.9 uses "3.0" × "19.9" = 59.70 before conversion
                    // back to double.
                    BigDecimal bd1 = new BigDecimal(Double.toString(mMapGoodsNum.get(i)));
                    BigDecimal bd2 = new BigDecimal(Double.toString(selectDatas.get(i).getREAL_PRICE()));
                    BigDecimal bd3 = new BigDecimal(bd1.multiply(bd2).doubleValue());
                    BigDecimal bd4 = new BigDecimal(totalMoneyNum);
                    // For checked rows (qty 2, price 10.5) and (qty 1, price 3), the total is 21 +
                    // 3 = 24, and "#0.00" shows it as "24.00".
                    totalMoneyNum = bd4.add(bd3).doubleValue();
                }
            }
            totalNum.setText("总件数:" + String.valueOf(totalGoodsNum));
            String tMoney = formatM.format(totalMoneyNum);
            String money = "总计:  ¥ " + tMoney;
            SpannableStringBuilder style = new SpannableStringBuilder(money);
            // The first three characters, the label up to its colon, are grey; the rest, from the
            // spaces through the amount, is red.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#787879")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.RED), 3, money.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalMoney.setText(style);
        }
    }

    @Override
    public void addNumFail(String strMsg) {
        // The map entry is not touched, so the row redraws with its previous count.
        mGoodsNumber--;
        toastMessageError(strMsg);
        shopCarAdapter.notifyDataSetChanged();
    }

    @Override
    public void reduceNum(RelativeLayout relativeLayout, ImageView imageView
            , Map<Integer, Integer> mapGoodsNum, int goodsPosition, int goodsNumber, String goods_id) {
        if (NetIsOK(getActivity())) {
            mGoodsNumber = goodsNumber;
            mGoodsPosition = goodsPosition;
            mMapGoodsNum = mapGoodsNum;
            relativeLayout.setBackgroundResource(R.drawable.shop_caraddbtnafter);
            imageView.setBackgroundResource(R.mipmap.reduceafter);
            // Reuses mapAdd, with _task replaced by the reduce task, so the two calls share
            // goods_id, imei and login_id keys.
            mapAdd.put("_task", "P_ReducGoodsNum");
            mapAdd.put("goods_id", goods_id);
            mapAdd.put("imei", getPHONEIMEI());
            if (getLOGIN_ID() != null && !getLOGIN_ID().isEmpty()) {
                mapAdd.put("login_id", getLOGIN_ID());
            }
            jsonObjectAdd = new JSONObject(mapAdd);
            shopCarPersenter.reduceNum(YbdBase64.encode(jsonObjectAdd.toString()));
        } else {
            toastMessageWarn("当前网络不可用");
        }
    }

    @Override
    public void reduceNumSuccess(ShopCarAddNumBean shopCarAddNumBean) {
        // Applies the confirmed decrement at the stored position; the totals below are recomputed
        // the same way as in addNumSuccess.
        mGoodsNumber--;
        mMapGoodsNum.put(mGoodsPosition, mGoodsNumber);
        shopCarAdapter.notifyDataSetChanged();

        totalMoneyNum = 0;
        totalGoodsNum = 0;
        DecimalFormat formatM = new DecimalFormat("#0.00");
        if (null != selectDatas) {

            for (int i = 0; i < selectDatas.size(); i++) {
                if (selectDatas.get(i).getGOODS_STATUS().equals("1")) {
                    totalGoodsNum += mMapGoodsNum.get(i);
                    BigDecimal bd1 = new BigDecimal(Double.toString(mMapGoodsNum.get(i)));
                    BigDecimal bd2 = new BigDecimal(Double.toString(selectDatas.get(i).getREAL_PRICE()));
                    BigDecimal bd3 = new BigDecimal(bd1.multiply(bd2).doubleValue());
                    BigDecimal bd4 = new BigDecimal(totalMoneyNum);
                    totalMoneyNum = bd4.add(bd3).doubleValue();
                }
            }
            totalNum.setText("总件数:" + String.valueOf(totalGoodsNum));
            String tMoney = formatM.format(totalMoneyNum);
            String money = "总计:  ¥ " + tMoney;
            SpannableStringBuilder style = new SpannableStringBuilder(money);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#787879")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.RED), 3, money.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalMoney.setText(style);
        }
    }

    @Override
    public void reduceNumFail(String strMsg) {
        // As in addNumFail, only the stored counter moves; the map keeps the shown count.
        mGoodsNumber++;
        toastMessageError(strMsg);
        shopCarAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCheckBoxSuccess(BaseBean baseBean) {
        loadingRelative.setVisibility(View.GONE);
        DecimalFormat formatM = new DecimalFormat("#0.00");
        if (!(shopsNameInfo.get(0) == null || shopsNameInfo.get(0).getSHOP_NAME() == null)) {
            shopName.setText(shopsNameInfo.get(0).getSHOP_NAME());
            shopId = shopsNameInfo.get(0).getSHOP_ID();
        }

        // Sets both the box and the row's GOODS_STATUS so that a later adapter redraw shows the
        // same state.
        if (checkBoxStatus.equals("1")) {
            myCheckBox.setChecked(true);
            listCheckBoxDatas.get(checkBoxPosition).setGOODS_STATUS("1");
        } else {
            listCheckBoxDatas.get(checkBoxPosition).setGOODS_STATUS("0");
            myCheckBox.setChecked(false);
        }
        totalMoneyNum = 0;
        totalGoodsNum = 0;
        boolean ifSelectAll = true;
        // Cleared here and rebuilt from the checked rows in the loop below.
        selectGoodsId = "";
        if (null != listCheckBoxDatas) {
            for (int i = 0; i < listCheckBoxDatas.size(); i++) {
                if (listCheckBoxDatas.get(i).getGOODS_STATUS().equals("1")) {
                    // Status is read from listCheckBoxDatas while ID and price come from
                    // selectDatas; setCheckedBox pointed both at the same list.
                    selectGoodsId += selectDatas.get(i).getGOODS_ID() + ",";
                    totalGoodsNum += mMapGoodsNum.get(i);
                    BigDecimal bd1 = new BigDecimal(Double.toString(mMapGoodsNum.get(i)));
                    BigDecimal bd2 = new BigDecimal(Double.toString(selectDatas.get(i).getREAL_PRICE()));
                    BigDecimal bd3 = new BigDecimal(bd1.multiply(bd2).doubleValue());
                    BigDecimal bd4 = new BigDecimal(totalMoneyNum);
                    totalMoneyNum = bd4.add(bd3).doubleValue();
                }
            }
            // Select-all is checked only when no row has status "0"; an empty list leaves it
            // checked.
            for (int i = 0; i < listCheckBoxDatas.size(); i++) {
                if (listCheckBoxDatas.get(i).getGOODS_STATUS().equals("0")) {
                    ifSelectAll = false;
                    break;
                }
            }

            totalNum.setText("总件数:" + String.valueOf(totalGoodsNum));
            String tMoney = formatM.format(totalMoneyNum);
            String money = "总计:  ¥ " + tMoney;
            SpannableStringBuilder style = new SpannableStringBuilder(money);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#787879")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.RED), 3, money.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalMoney.setText(style);

            if (ifSelectAll) {
                allCheckBox.setChecked(true);
            } else {
                allCheckBox.setChecked(false);
            }
        }
    }

    @Override
    public void setCheckBoxFail(String strFail) {
        loadingRelative.setVisibility(View.GONE);
        toastMessageError(strFail);
    }

    @Override
    public void setCheckAllSuccess(BaseBean baseBean) {
        loadingRelative.setVisibility(View.GONE);
        // After a confirmed select-all, the rows are marked or cleared locally and the bottom bar
        // is updated to match.
        shopCarAdapter.notifyDataSetChanged();
        if (selectAllFlag.equals("1")) {
            allCheckBox.setChecked(true);
            initSelectAllCheckBox(selectDatas);
            // Rebuilds totals and selectGoodsId from the rows now all marked "1".
            initShopCarBottomData(selectDatas, mMapGoodsNum);
        } else {
            shopCarAdapter.notifyDataSetChanged();
            cancleAllCheckBox(selectDatas);
            allCheckBox.setChecked(false);
            // Clearing all gives known zeros, so they are written directly. selectGoodsId is
            // emptied so the order and ShopHomeActivity paths warn.
            totalNum.setText("总件数: 0");
            String money = "总计:  ¥ 0";
            selectGoodsId = "";
            SpannableStringBuilder style = new SpannableStringBuilder(money);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#787879")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.RED), 3, money.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalMoney.setText(style);
        }
    }

    @Override
    public void setCheckAllFail(String strFail) {
        loadingRelative.setVisibility(View.GONE);
    }

    @Override
    public void deleteGoods(final String goods_id) {
        if (NetIsOK(getActivity())) {
            // Asks for confirmation first; the delete request is sent only from the positive
            // button.
            BcDialog.Builder builder = new BcDialog.Builder(getActivity());
            builder.setMessage("您确定要删除此商品吗?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The map is reused across deletes; each call overwrites _task, goods_id and
                    // imei.
                    mapDeleteSingleGood.put("_task", "P_DeleteShoppingCart");
                    mapDeleteSingleGood.put("goods_id", goods_id);
                    if (getLOGIN_ID() != null && !getLOGIN_ID().isEmpty()) {
                        mapDeleteSingleGood.put("login_id", getLOGIN_ID());
                    }

                    mapDeleteSingleGood.put("imei", getPHONEIMEI());
                    jsonObjectDeleteSingleGood = new JSONObject(mapDeleteSingleGood);
                    // The loading cover stays until deleteGoodsSucces reloads page 1, which ends
                    // in dataFinish or noData, or until deleteGoodsFail.
                    initLoding();
                    shopCarPersenter.deleteGoods(YbdBase64.encode(jsonObjectDeleteSingleGood.toString()));
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            toastMessageWarn("当前网络不可用");
        }
    }

    @Override
    public void deleteGoodsSucces(GoodsDeleteBean goodsDeleteBean) {
        reGetShopCarData();
    }

    @Override
    public void deleteGoodsFail(String strFail) {
        toastMessageError("商品删除失败,请稍后重试");
        // Restores the list view that initLoding hid before the request.
        dataFinish();
    }

    @Override
    public void generateOrderSucces(GenerateOrdeBean generateOrdeBean) {
        // Opens the confirm screen with the order fields from the reply, plus the locally held
        // totalMoneyNum formatted to two decimals.
        loadingRelative.setVisibility(View.GONE);
        Intent intent = new Intent(getActivity(), SureOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", generateOrdeBean.getOUTPUT().getOrderMap().getORDER_ID());
        bundle.putString("GOODS_COUNT", generateOrdeBean.getOUTPUT().getOrderMap().getGOODS_COUNT());
        bundle.putString("TOTAL_AMOUNT", generateOrdeBean.getOUTPUT().getOrderMap().getTOTAL_AMOUNT());
        bundle.putString("REAL_AMOUNT", generateOrdeBean.getOUTPUT().getOrderMap().getREAL_AMOUNT());
        bundle.putString("ORDER_TIME", generateOrdeBean.getOUTPUT().getOrderMap().getORDER_TIME());
        bundle.putString("activityFlag", "0");
        DecimalFormat formatM = new DecimalFormat("#0.00");
        String money = formatM.format(totalMoneyNum);
        bundle.putString("money", money);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void generateOrderFail(String strFail) {
        loadingRelative.setVisibility(View.GONE);
        toastMessageError(strFail);
    }

    @Override
    public void serviceProject() {
        goToActivity("", "", ServiceProjectActivity.class);
    }

    @Override
    public void disAbleReduce() {
        toastMessageWarn("亲,不能在减少了哦!");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Holds the same reset as reGetShopCarData, plus an adapter refresh, so the first reply
        // starts from an empty list.
        switch (resultCode) {
            case SHOP_HOME_CODE:
                if (null != shopCartDatas) {
                    shopCartDatas.clear();
                }
                if (null != shopCarAdapter) {
                    shopCarAdapter.clearDatas();
                }
                firstData = true;
                currentPage = 1;
                shopCarAdapter.notifyDataSetChanged();
                initLoding();
                initShopCarPostJson(currentPage);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (NetIsOK(getActivity())) {
            // Loads more only when another page exists. For example, at page 2 of 2 nothing is
            // requested.
            if (currentPage + 1 <= totalPage) {
                loadMoreData = true;
                currentPage++;
                // The bottom bar stays hidden until dataFinish shows it again after the reply.
                shop_car_botom.setVisibility(View.GONE);
                initShopCarPostJson(currentPage);
            }
        } else {
            toastMessageWarn("当前网络不可用");
        }
    }

    @Override
    public void onRefresh() {
        // Unlike reGetShopCarData, this does not call initLoding, so no loading cover appears
        // during a pull-to-refresh.
        refreshData = true;
        if (null != shopCarAdapter) {
            shopCarAdapter.clearDatas();
        }
        shopCartDatas.clear();
        shop_car_botom.setVisibility(View.GONE);
        firstData = true;
        currentPage = 1;
        initShopCarPostJson(currentPage);
    }

    private void initShopCarPostJson(int currentPage) {
        // Needs initView to have run first, since that sets _task, imei and shopCarPersenter.
        mapShopCar.put("pageindex", currentPage);
        if (getLOGIN_ID() != null && !getLOGIN_ID().isEmpty()) {
            mapShopCar.put("login_id", getLOGIN_ID());
        }
        jsonShopCar = new JSONObject(mapShopCar);
        shopCarPersenter.postShopCarData(YbdBase64.encode(jsonShopCar.toString()));
    }

    private void reGetShopCarData() {
        // Clears the rows and adapter data and resets to page 1 before the request, so nothing
        // from earlier pages survives the reload.
        if (null != shopCartDatas) {
            shopCartDatas.clear();
        }
        if (null != shopCarAdapter) {
            shopCarAdapter.clearDatas();
        }
        firstData = true;
        currentPage = 1;
        initLoding();
        initShopCarPostJson(currentPage);
    }

    /**
     * 初始化基本
     */
    private void initView() {
        relativeBottom = (RelativeLayout) view.findViewById(R.id.relativeBottom);
        RlServiceProject = (RelativeLayout) view.findViewById(R.id.RlServiceProject);
        relativeBottom.setOnClickListener(this);
        RlServiceProject.setOnClickListener(this);

        //加载布局
        loadingRelative = (RelativeLayout) view.findViewById(R.id.loadingRelative);
        // Given a listener so taps on the cover reach the loadingRelative case in onClick.
        loadingRelative.setOnClickListener(this);

        imgViewLeft = (ImageView) view.findViewById(R.id.imgViewLeft);
        textViewSelect = (TextView) view.findViewById(R.id.textViewSelect);
        shopName = (TextView) view.findViewById(R.id.shopName);

        imgViewLeft.setOnClickListener(this);
        textViewSelect.setOnClickListener(this);
        shopName.setOnClickListener(this);

        shopCarPersenter = new ShopCarPersenterImpl(this);

        // Requires the host activity to implement ShowFragmentInterface.
        showFragmentInterface = (ShowFragmentInterface) getActivity();

        public_main_loading = (RelativeLayout) view.findViewById(R.id.public_main_loading);
        public_main_loading.setOnClickListener(this);

        relativeLayoutData = (RelativeLayout) view.findViewById(R.id.relativeLayoutData);
        goOrder = (TextView) view.findViewById(R.id.goOrder);
        totalMoney = (TextView) view.findViewById(R.id.totalMoney);
        totalNum = (TextView) view.findViewById(R.id.totalNum);
        textSelectAll = (TextView) view.findViewById(R.id.textSelectAll);
        allCheckBox = (CheckBox) view.findViewById(R.id.allCheckBox);

        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.GONE);

        shop_car_botom = (LinearLayout) view.findViewById(R.id.shop_car_botom);
        shop_car_botom.setVisibility(View.GONE);
        shop_car_botom.setOnClickListener(this);

        // This view is also cast to PaginationListView for refresh and load-complete calls, so the
        // layout must supply that type.
        listView = (ListView) view.findViewById(R.id.shopCarListView);
        ((PaginationListView) listView).setOnRefreshListener(this);
        textRightBtn = (TextView) view.findViewById(R.id.textRightBtn);
        textRightBtn.setText(R.string.addClothes);
        textTitleName = (TextView) view.findViewById(R.id.textTitleName);
        textTitleName.setText("购物车");
        rightBtn = (RelativeLayout) view.findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.VISIBLE);
        imgRight = (ImageView) view.findViewById(R.id.imgBack);
        imgRight.setVisibility(View.GONE);
        publicLoading = (RelativeLayout) view.findViewById(R.id.publicLoading);
        publicNoData = (RelativeLayout) view.findViewById(R.id.publicNoData);
        allCheckBox.setOnClickListener(this);
        textSelectAll.setOnClickListener(this);
        goOrder.setOnClickListener(this);
        textRightBtn.setOnClickListener(this);

        // Builds the base cart query once; later requests change only pageindex and login_id.
        Log.i("imei------", getPHONEIMEI());
        mapShopCar.put("_task", "p_queryShoppingCartList");
        mapShopCar.put("imei", getPHONEIMEI());
        mapShopCar.put("pageindex", 1);
        jsonShopCar = new JSONObject(mapShopCar);
    }


    /**
     * Loading state: the spinner is visible and the list and data area are hidden until dataFinish
     * or noData.
     */
    private void initLoding() {
        relativeLayoutData.setVisibility(View.GONE);
        public_main_loading.setVisibility(View.VISIBLE);
        publicLoading.setVisibility(View.VISIBLE);
        publicNoData.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Loaded state: list, data area and bottom bar are shown, and the loading cover is hidden. The
     * list is told the load-more or refresh ended, so it can start the next one.
     */
    private void dataFinish() {
        shop_car_botom.setVisibility(View.VISIBLE);
        relativeLayoutData.setVisibility(View.VISIBLE);
        public_main_loading.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        ((PaginationListView) listView).loadComplete();
        if (refreshData) {
            refreshData = false;
            ((PaginationListView) listView).refreshComplete();
        }
    }

    /**
     * Empty state: the cover stays visible but shows the no-data panel instead of the spinner, and
     * the bottom bar is hidden.
     */
    private void noData() {
        shop_car_botom.setVisibility(View.GONE);
        relativeLayoutData.setVisibility(View.GONE);
        public_main_loading.setVisibility(View.VISIBLE);
        publicLoading.setVisibility(View.GONE);
        publicNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void needReLogin() {
        goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the view updates reached from here are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        if (message.equals("regetShopCarData")) {
            // Requests the page held in currentPage without clearing rows; the existing rows are
            // replaced only when the reply is for page 1.
            initShopCarPostJson(currentPage);
        }

        // Opens the orders screen at position "2" when signed in, otherwise the login screen;
        // other messages are ignored.
        if (message.equals("gotoOrderList")) {
            if (getLOGIN_ID() != null && !getLOGIN_ID().isEmpty()) {
                goToActivity("viewPagerPos", "2", MyOrdersActivity.class);
            } else {
                goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
            }
        }
    }

    /**
     * 当点击单个商品 全选按钮显示对应的状态
     */
    private void initShopCarBottomData(List<ShoppingListInfo> selectDatas, Map<Integer, Integer> mapGoodsNum) {
        // For example, rows A(checked, qty 2, price 10.5, id 7), B(unchecked) and C(checked, qty
        // 1, price 3, id 9) give selectGoodsId "7,9,", count 3, total "24.00" and select-all
        // unchecked. An empty list gives "0.00" with select-all checked.
        totalGoodsNum = 0;
        totalMoneyNum = 0;
        boolean ifSelectAll = true;
        DecimalFormat formatM = new DecimalFormat("#0.00");
        selectGoodsId = "";
        for (int i = 0; i < selectDatas.size(); i++) {
            if (selectDatas.get(i).getGOODS_STATUS().equals("1")) {
                selectGoodsId += selectDatas.get(i).getGOODS_ID() + ",";
                // Quantities come from the field mMapGoodsNum; both callers pass that same map as
                // mapGoodsNum.
                totalGoodsNum += mMapGoodsNum.get(i);
                BigDecimal bd1 = new BigDecimal(Double.toString(mMapGoodsNum.get(i)));
                BigDecimal bd2 = new BigDecimal(Double.toString(selectDatas.get(i).getREAL_PRICE()));
                BigDecimal bd3 = new BigDecimal(bd1.multiply(bd2).doubleValue());
                BigDecimal bd4 = new BigDecimal(totalMoneyNum);
                totalMoneyNum = bd4.add(bd3).doubleValue();
            } else {
                ifSelectAll = false;
            }
        }
        if (ifSelectAll) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        String tMoney = formatM.format(totalMoneyNum);
        totalNum.setText("总件数:" + String.valueOf(totalGoodsNum));
        String money = "总计:  ¥ " + tMoney;
        SpannableStringBuilder style = new SpannableStringBuilder(money);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#787879")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), 3, money.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalMoney.setText(style);
    }

    /**
     * 全选
     */
    private void initSelectAllCheckBox(List<ShoppingListInfo> selectDatas) {
        // Runs only after the server confirms select-all; it marks every row "1" so the adapter
        // redraws all boxes checked.
        for (int i = 0; i < selectDatas.size(); i++) {
            selectDatas.get(i).setGOODS_STATUS("1");
        }
        shopCarAdapter.notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    private void cancleAllCheckBox(List<ShoppingListInfo> selectDatas) {
        // The opposite of initSelectAllCheckBox: every row is set to "0" after the server confirms
        // the cancel.
        for (int i = 0; i < selectDatas.size(); i++) {
            selectDatas.get(i).setGOODS_STATUS("0");
        }
        shopCarAdapter.notifyDataSetChanged();
    }
}
