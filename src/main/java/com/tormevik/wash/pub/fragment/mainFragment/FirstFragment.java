/*
 * Builds a home screen with two modes chosen by showView: a default mode with a large banner and a
 * sideways strip of categories, and a category mode with a small banner and one tab page of goods
 * per category. Each request body is a JSON object whose "_task" key names the server task; it is
 * base64-encoded and sent through the presenter. The FFBannerView callbacks then chain the next
 * request or build the views. Category data is written to a cache file, and the tabs are always
 * rebuilt from that file. Goods picked on the tab pages come back through showAnimation, and the
 * confirm button sends them to the shopping cart.
 */
package com.tormevik.wash.pub.fragment.mainFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.FFDefortCycleDataAdapter;
import com.tormevik.wash.pub.adapter.TabFragmentAdapter;
import com.tormevik.wash.pub.base.BaseFragment;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BatchAddShopCartBean;
import com.tormevik.wash.pub.bean.FFBannerBean;
import com.tormevik.wash.pub.bean.FFDefortBannerBean;
import com.tormevik.wash.pub.bean.FFJsonDataBean;
import com.tormevik.wash.pub.bean.FFPCategoriesBean;
import com.tormevik.wash.pub.bean.VersionNumberBean;
import com.tormevik.wash.pub.fragment.HomeDetailFragment;
import com.tormevik.wash.pub.info.FFDefortCycleViewInfo;
import com.tormevik.wash.pub.myInterface.AnimationInterface;
import com.tormevik.wash.pub.myInterface.GoShopCarFragmentInterface;
import com.tormevik.wash.pub.presenter.FFBannerPersenter;
import com.tormevik.wash.pub.presenterImpl.FFBannerPersenterImpl;
import com.tormevik.wash.pub.putJsonData.FFAdapterJsonData;
import com.tormevik.wash.pub.tools.DensityUtils;
import com.tormevik.wash.pub.tools.FileCacheUtil;
import com.tormevik.wash.pub.tools.GlideImageLoader;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.view.Iview.FFBannerView;
import com.tormevik.wash.pub.view.activity.BannerWebActivity;
import com.tormevik.wash.pub.view.activity.LoginActivity;
import com.tormevik.wash.pub.widget.RefreshableView;
import com.tuyenmonkey.mkloader.MKLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Takes clicks for the confirm button and the back icon, goods selections from the
 * HomeDetailFragment pages (each is given this fragment), presenter results, category taps from
 * the strip adapter, and pull-to-refresh.
 */
public class FirstFragment extends BaseFragment implements View.OnClickListener,AnimationInterface,
        FFBannerView, FFDefortCycleDataAdapter.ShowCategoryInterface,RefreshableView.RefreshListener{

    /**
     * Kept across onCreateView calls, so the layout is inflated only once and later calls return
     * the same view tree.
     */
    private View view;

    /**
     * bannerBig serves the default mode and bannerSmall the category mode.
     */
    private Banner bannerSmall,bannerBig; // 首页小轮播图片
    private RecyclerView recycler_view;
    /**
     * Looked up by the same id as bannerBig, so both fields point at one view.
     */
    private Banner home_defortBanner;  // 首页主推  固定位置的 轮播图

    private ViewPager viewPager;
    /**
     * Kept in step with fragments: title i belongs to page i, and initJsonDataCache clears and
     * refills both lists together.
     */
    private List<String> viewPagerTitles = new ArrayList<>(); //储存viewPager的标题
    private List<Fragment> fragments = new ArrayList<>();  //viewpager装到list中
    private TabLayout tab;
    /**
     * Holds the listener added by the last rebuild so that the next rebuild can remove it.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    // 首页底部
    private LinearLayout firstFragmentData;
    /**
     * publicLoading covers a full load, publicNoData is the empty state, and publicOnlyLoading is
     * shown only while a cart add is in flight.
     */
    private RelativeLayout publicLoading, publicNoData,publicOnlyLoading; //加载的布局,数据为空的布局,只添加数据的loading
    private MKLoader avLoadingIndicatorView;
    private Button selectOk;
    private RelativeLayout relativeHasSelected,fragmentFirst;// 已选图标
    private TextView hasSelectedNum;// 已选数量
    private SharedPreferences.Editor editor,editorAppFirst;

    /**
     * Built once in initMapJosn, each as a one-key JSON object; they must exist before lazyLoad or
     * any callback encodes them.
     */
    private JSONObject jsonObjectVersionNumber,jsonObjectCategories,josnDefortBanner,jsonBanner;
    private JSONObject jsonPcategory;
    private FFBannerPersenter ffBannerPersenter;  // 全局Persenter

    /**
     * Set in onCreateView just before setup, and lazyLoad will only do a first load once it is
     * true.
     */
    private boolean isPrepared=false;
    private boolean NetFlag = true;    // 网络是否可用
    /**
     * Set by onNetworkConnected so that lazyLoad reloads even when the first-load condition fails.
     */
    private boolean ifStartLoadData = false; //网络断开连接后再次打开加载数据

    //selectOk方法用到的
    private JSONObject jsonPostSelectJsonDat;
    private StaggeredGridLayoutManager  layoutManager;
    private FileCacheUtil fileCacheUtil = new FileCacheUtil();
    private FFJsonDataBean ffJsonDataBean;
    /**
     * Index of the current tab, used as the key into mapNumber.
     */
    private int selectPosition=0;       // tab选中的位置
    /**
     * Maps tab index to the total quantity picked on that page. Each rebuild resets every entry to
     * 0, and selecting a tab reads its entry to decide whether to show the selected badge.
     */
    private Map<Integer,Integer> mapNumber = new HashMap();  //储存已点数量
    //首页数据转递给商店购物车Fragment使用
    private GoShopCarFragmentInterface goShopCarFragmentInterface;

    /**
     * Made again each time the category list arrives.
     */
    private FFDefortCycleDataAdapter ffDefortCycleDataAdapter;

    // 福柜的所有数据
    private Map<String, String> mapDefortBanner = new HashMap<>();
    private Map<String, String> mapPcategory = new HashMap<>();
    private Map<String, String> mapBanner = new HashMap<>();

    // 全局的所有数据
    private Map<String, String> mapPostSelectJsonData = new HashMap<>();
    private Map<String, String> mapCategories = new HashMap<>();
    private Map<String, String> mapVersionNumber = new HashMap<>();

    /**
     * When true, the banner callbacks go through the version request before the category request,
     * and a category success reports the data as up to date.
     */
    private boolean ifRefresh = false;
    /**
     * The tab index the pager opens after a rebuild. It is set from a tapped category and reset to
     * 0 by the "getCategoryDatas" event and after a cart add.
     */
    private int categoryPos = 0;

    /**
     * Marks a pull-to-refresh so that result toasts use refresh wording. It is cleared by the
     * first success or failure that reads it.
     */
    private boolean refreshFlag = false;    // 判断是刷新储存数据
    /**
     * Public. Set false when a category is opened from the strip, and set true again by the back
     * icon or onKeyDown.
     */
    public boolean isHome = true;



    private RelativeLayout refreshView02;
    private LinearLayout refreshView01;
    private ImageView imgBack;
    private TextView textTitleName;


    /**
     * The mode switch: true picks the small-banner and category-tab requests, false picks the
     * large-banner and category-strip requests.
     */
    private boolean showView;  // 为true 显示 category

    private long mExitTime = 0;
    private boolean isReloadImg = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses an existing view tree rather than inflating a second one.
        if(view == null){
            view = inflater.inflate(R.layout.first_fragment, container, false);
        }
        // Registered once for the fragment's life: onDestroy unregisters it, and the view may be made again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Stores the preferences in the static StrUtils.spUserToken, shared with other code.
        // initView later takes a second editor from it.
        StrUtils.spUserToken = getActivity().getSharedPreferences(StrUtils.USERTOKENID, Context.MODE_PRIVATE);
        editor = StrUtils.spUserToken.edit();

        // Must come before initMapJosn, because that path ends in initView calling lazyLoad, which
        // checks this flag.
        isPrepared = true;
        initMapJosn();
        return view;
    }

    @Override
    public void dismissAnimation() {

    }

    /**
     * Called by the tab pages with the goods picked so far. The list is deduplicated, kept in
     * selectListData for the confirm button, and its getNum strings are summed. For example,
     * entries with num "2" and "3" give 5, which is stored for the current tab and shown in the
     * badge. A num that is not a decimal integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    @Override
    public void showAnimation(List<FFAdapterJsonData> listData) {
        // 删除重复数据
        PubMethod pubMethod = new PubMethod();
        selectListData = pubMethod.removeDuplicateWithList(listData);
        // 展现动画  已选
        int selectNum =0;
        for (int i = 0; i < selectListData.size(); i++) {
            selectNum+=Integer.valueOf(selectListData.get(i).getNum()).intValue();
        }
        // Stored per tab so that reselecting this tab later can bring the badge back.
        mapNumber.put(selectPosition,selectNum);
        hasSelectedNum.setText(String.valueOf(selectNum));
        relativeHasSelected.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // With a network, this hides the pager and badge and shows the small loader. It then
            // posts P_BatchAddShoppingCart with the login id, the IMEI and the deduplicated
            // selection as gson JSON. The views are restored in getBatchShopCartDataSuccess or
            // getBatchShopCartDataFail. gson and base64 are inherited from BaseFragment.
            case R.id.selectOk:
                PubMethod pubMethod = new PubMethod();
                if(pubMethod.netIsOk(getActivity())){
                    publicOnlyLoading.setVisibility(View.VISIBLE);
                    relativeHasSelected.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    mapPostSelectJsonData.put("_task","P_BatchAddShoppingCart");
                    mapPostSelectJsonData.put("login_id",getLOGIN_ID());
                    Log.i("shopImei----",getPHONEIMEI());
                    mapPostSelectJsonData.put("imei",getPHONEIMEI());
                    mapPostSelectJsonData.put("json",gson.toJson(pubMethod.removeDuplicateWithList(selectListData)));
                    jsonPostSelectJsonDat = new JSONObject(mapPostSelectJsonData);
                    ffBannerPersenter.postBatchShopCartData(base64.encode(jsonPostSelectJsonDat.toString()));
                }else {
                    toastMessageWarn("当前网络不可用");
                }
                break;
            // Returns to the default layout by swapping visibility only; no data is reloaded.
            case R.id.imgBack:
                refreshView01.setVisibility(View.VISIBLE);
                fragmentFirst.setVisibility(View.GONE);
                refreshView02.setVisibility(View.GONE);
                isHome = true;
                showView = false;
                break;
        }
    }

    /**
     * The category strip request goes out only after the large banner is filled. lazyLoad also
     * posts P_category directly, so the strip can be built twice.
     */
    @Override
    public void getDefortBannerDataSuccess(FFDefortBannerBean ffDefortBannerBean) {
        initDefortBanner(ffDefortBannerBean);
        ffBannerPersenter.postDefortPCategories(base64.encode(jsonPcategory.toString()));
    }

    /**
     * The toast wording depends on refreshFlag, and the flag is cleared so that a later failure
     * gets the plain message.
     */
    @Override
    public void getDefortBannerDataFail(String strFail) {
        if(refreshFlag){
            refreshFlag = false;
            toastMessageError("刷新失败,请稍后重试");
        }else{
            toastMessageError("数据获取失败,请稍后重试");
        }
    }

    /**
     * Written by showAnimation and read when the confirm button is clicked.
     */
    private List<FFAdapterJsonData> selectListData;
    @Override
    public void getDefortPCategoriesDataSuccess(FFPCategoriesBean ffpCategoriesBean) {
        initDefortRelative(ffpCategoriesBean.getOUTPUT().getList());
    }

    @Override
    public void getDefortPCategoriesDataFail(String strFail) {
        if(refreshFlag){
            refreshFlag = false;
            toastMessageError("刷新失败,请稍后重试");
        }else{
            toastMessageError("数据获取失败,请稍后重试");
        }
    }

    /**
     * After the small banner is filled, a refresh goes on to the version request. If a cached
     * category file exists, no further request is sent here; otherwise the categories are
     * requested.
     */
    @Override
    public void getBannerDataSuccess(FFBannerBean ffBannerBean) {
        initBanner(ffBannerBean);
        if(ifRefresh){
            ffBannerPersenter.postVersionNumberData(base64.encode(jsonObjectVersionNumber.toString()));
        }else if(fileCacheUtil.readFileData(getActivity(), StrUtils.ybdPubFFJData) != null){
        }else {
            ffBannerPersenter.postCategoriesData(base64.encode(jsonObjectCategories.toString()));

        }

    }

    /**
     * Follows the same branches as the success path, so the category data still loads when the
     * small banner fails.
     */
    @Override
    public void getBannerDataError(String errorMsg) {
        if(ifRefresh){
            ffBannerPersenter.postVersionNumberData(base64.encode(jsonObjectVersionNumber.toString()));
        }else if(fileCacheUtil.readFileData(getActivity(), StrUtils.ybdPubFFJData) != null){
        }else {
            ffBannerPersenter.postCategoriesData(base64.encode(jsonObjectCategories.toString()));
        }
    }

    /**
     * The version result is not read. Only a refresh continues to the category request, and the
     * fail callback does the same.
     */
    @Override
    public void getVersionNumberDataSuccess(VersionNumberBean versionNumberBean) {
        if(ifRefresh){
            ffBannerPersenter.postCategoriesData(base64.encode(jsonObjectCategories.toString()));
        }
    }

    @Override
    public void getVersionNumberDataFail(String strFail) {
        if(ifRefresh){
            ffBannerPersenter.postCategoriesData(base64.encode(jsonObjectCategories.toString()));
        }
    }

    /**
     * Keeps the bean so that a later cart add can write it to the cache again. The data goes into
     * the cache file first, and the tabs are then rebuilt by reading that file back.
     */
    @Override
    public void getCategoriesDataSuccess(FFJsonDataBean ffJsonDataBean) {
        this.ffJsonDataBean = ffJsonDataBean;
        if(ifRefresh){
            ifRefresh = false;
            toastMessageSuccess("已是最新数据");
        }
        // 设置首页的
        fileCacheUtil.setCache(gson.toJson(ffJsonDataBean),
                getActivity(),StrUtils.ybdPubFFJData,Context.MODE_PRIVATE);// 把数据储存好,下次抽取

        initJsonDataCache();

    }

    @Override
    public void getCategoriesDataFail(String strFail) {
        ifRefresh = false;
        toastMessageError("刷新失败,请稍后重试");
    }

    /**
     * Rebuilds the tabs so that the pages start with no selection. It posts "clearDatas" and
     * "regetShopCarData" to other EventBus subscribers, raises the static finished flag and asks
     * the activity to show the cart. It then restores the views, sets page 0, writes the stored
     * bean to the cache again and rebuilds once more.
     */
    @Override
    public void getBatchShopCartDataSuccess(BatchAddShopCartBean bean) {
        // 与购物车同步
        initJsonDataCache();
        EventBus.getDefault().post("clearDatas");
        StrUtils.goodSSelectedFinished = true;
        EventBus.getDefault().post("regetShopCarData");
        goShopCarFragmentInterface.goToShopCar();
        publicOnlyLoading.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        categoryPos = 0;
        fileCacheUtil.setCache(gson.toJson(ffJsonDataBean),
                getActivity(),StrUtils.ybdPubFFJData,Context.MODE_PRIVATE);// 把数据储存好,下次抽取
        initJsonDataCache();
    }

    /**
     * Brings back the badge and pager so the same selection can be confirmed again, and shows the
     * server's message.
     */
    @Override
    public void getBatchShopCartDataFail(String errorMsg) {
        publicOnlyLoading.setVisibility(View.GONE);
        relativeHasSelected.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        fragments.get(tab.getSelectedTabPosition());

        // 捕获提示
        toastMessageError(errorMsg);
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Loads when the view is prepared and the inherited isVisible flag is false, or after a
        // reconnect has set ifStartLoadData. showView picks the pair of requests. Both requests of
        // a pair go out at once rather than one after the other.
        if(isPrepared && !isVisible){ // 第一次进来加载数据
            if(showView){
                ifStartLoadData = false;
                publicNoData.setVisibility(View.GONE);
                ffBannerPersenter.postBannerData(base64.encode(jsonBanner.toString()));
                ffBannerPersenter.postCategoriesData(base64.encode(jsonObjectCategories.toString()));
            }else{
                ffBannerPersenter.postDefortBannerData(base64.encode(josnDefortBanner.toString()));
                ffBannerPersenter.postDefortPCategories(base64.encode(jsonPcategory.toString()));
            }

        }else if(ifStartLoadData){
            // The reconnect path also shows the full loading overlay before requesting.
            if(showView){
                ifStartLoadData = false;
                publicNoData.setVisibility(View.GONE);
                publicLoading.setVisibility(View.VISIBLE);
                ffBannerPersenter.postBannerData(base64.encode(jsonBanner.toString()));
                ffBannerPersenter.postCategoriesData(base64.encode(jsonObjectCategories.toString()));
            }else{
                ffBannerPersenter.postDefortBannerData(base64.encode(josnDefortBanner.toString()));
                ffBannerPersenter.postDefortPCategories(base64.encode(jsonPcategory.toString()));
            }

        }
    }
    /**
     * Called by the base class when the network returns. It raises the reload flag and runs
     * lazyLoad.
     */
    @Override
    protected void onNetworkConnected() {
        NetFlag = true;
        ifStartLoadData = true;
        publicNoData.setVisibility(View.GONE);
        publicLoading.setVisibility(View.VISIBLE);
        lazyLoad();
    }

    /**
     * Hides the data area and both overlays while offline.
     */
    @Override
    protected void onNetworkDisConnected() {
        NetFlag = false;
        firstFragmentData.setVisibility(View.GONE);
        publicNoData.setVisibility(View.GONE);
        publicLoading.setVisibility(View.GONE);
    }

    // 订阅事件的方法
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message){ // 运行在了主线程，不能做耗时操作
        // Opens category mode at the first tab from elsewhere in the app. Unlike showCategoryPos,
        // it keeps the first header (refreshView01) and leaves isHome unchanged. Every string
        // posted on the bus reaches this method and handleEventBus, including the ones this
        // fragment posts after a cart add; strings that match no branch are ignored.
        if(message.equals("getCategoryDatas")){
            categoryPos = 0;
            showView = true;
            refreshView01.setVisibility(View.VISIBLE);
            fragmentFirst.setVisibility(View.VISIBLE);
            refreshView02.setVisibility(View.GONE);
            tab.setVisibility(View.VISIBLE);
            publicNoData.setVisibility(View.GONE);
            publicLoading.setVisibility(View.VISIBLE);
            ffBannerPersenter.postBannerData(base64.encode(jsonBanner.toString()));
            ffBannerPersenter.postCategoriesData(base64.encode(jsonObjectCategories.toString()));
        }

    }


    /**
     * Runs on a background thread because Glide's clearDiskCache must not be called on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void handleEventBus(String message){
        // 此时可以执行耗时操作
        if(message.equals("updateImg")){
            Glide.get(getActivity()).clearDiskCache(); // 在主线程中需要开启子线程 执行
        }

    }

    @Override
    public void showCategoryPos(int pos) {
        isHome = false;
        categoryPos = pos;
        showView = true;
        refreshView01.setVisibility(View.GONE);
        fragmentFirst.setVisibility(View.VISIBLE);
        refreshView02.setVisibility(View.VISIBLE);
        tab.setVisibility(View.VISIBLE);
        publicNoData.setVisibility(View.GONE);
        publicLoading.setVisibility(View.VISIBLE);
        ffBannerPersenter.postBannerData(base64.encode(jsonBanner.toString()));
        ffBannerPersenter.postCategoriesData(base64.encode(jsonObjectCategories.toString()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banners are assigned in initView, so this check covers a resume before they exist.
        if(bannerSmall !=null && bannerBig !=null){
            bannerSmall.startAutoPlay();
            bannerBig.startAutoPlay();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the slide timers while the fragment is not visible; onResume starts them again.
        bannerSmall.stopAutoPlay();
        bannerBig.stopAutoPlay();
    }

    // 注销广播
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);  // 注销
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        editorAppFirst = StrUtils.spUserToken.edit();  //第一次打开应用

        fragmentFirst = (RelativeLayout) view.findViewById(R.id.fragmentFirst);
        refreshView01 = (LinearLayout) view.findViewById(R.id.refreshView01);
        refreshView02 = (RelativeLayout) view.findViewById(R.id.refreshView02);
        ((RefreshableView) view.findViewById(R.id.refreshableView)).setRefreshListener(this);

        // The category container stays hidden until a category is chosen or the "getCategoryDatas"
        // event arrives.
        fragmentFirst.setVisibility(View.GONE);
        //添加数据的loading
        publicOnlyLoading = (RelativeLayout) view.findViewById(R.id.publicOnlyLoading);
        //已选数量
        hasSelectedNum = (TextView) view.findViewById(R.id.hasSelectedNum);

        //初始化轮播图
        bannerSmall = (Banner) view.findViewById(R.id.home_banner);
        bannerSmall.setVisibility(View.GONE);
        bannerBig = (Banner) view.findViewById(R.id.home_bannerBig);


        //ViewPager对应的id
        viewPager = (ViewPager) view.findViewById(R.id.vp);
        //TabLayout对应的id
        tab = (TabLayout) view.findViewById(R.id.tab);
        // 店铺之下的背景布局
        firstFragmentData = (LinearLayout) view.findViewById(R.id.firstFragmentData);

        //加载的布局,数据为空的布局
        publicLoading = (RelativeLayout) view.findViewById(R.id.publicLoading);
        publicNoData = (RelativeLayout) view.findViewById(R.id.publicNoData);

        avLoadingIndicatorView =(MKLoader) view.findViewById(R.id.avOnly);
        // 确定按钮 点击加入购物车/
        selectOk = (Button) view.findViewById(R.id.selectOk);
        // 添加点击动画的父布局
        relativeHasSelected = (RelativeLayout) view.findViewById(R.id.relativeHasSelected);

        textTitleName = (TextView) view.findViewById(R.id.textTitleName);
        textTitleName.setText("衣");
        // The back icon's click is handled in onClick, which returns to the home layout.
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        selectOk.setOnClickListener(this);

        // The large banner gets its image loader once here; the small banner gets a new one on
        // every initBanner.
        bannerBig.setImageLoader(new GlideImageLoader());  //设置图片加载器;大图

        // 显示第一个   显示轮播图
        refreshView01.setVisibility(View.VISIBLE);
        refreshView02.setVisibility(View.GONE);
        tab.setVisibility(View.GONE);


        lazyLoad();

    }
    // 底部recyclew 福柜
    private void initDefortRelative(List<FFDefortCycleViewInfo> list) {

        home_defortBanner = (Banner) view.findViewById(R.id.home_bannerBig); //获取布局文件中定义的轮播图控件
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        ffDefortCycleDataAdapter = new FFDefortCycleDataAdapter(getActivity(), list, R.layout.item,
                R.id.imageView,R.id.textView,R.drawable.empty_photo,getResources());

        ffDefortCycleDataAdapter.setCategoryInterface(this); //用户事件回调

        recycler_view.setHasFixedSize(true);
        // One span laid out horizontally gives a single row that scrolls sideways.
        layoutManager = new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.HORIZONTAL);

        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(ffDefortCycleDataAdapter);
        if(refreshFlag){ // 此时刷新
            refreshFlag =false;
            toastMessageSuccess("已是最新数据");
        }
    }

    /**
     * 初始化第一次储存所有集合
     */
    private void initMapJosn() {
        goShopCarFragmentInterface = (GoShopCarFragmentInterface) getActivity();
        ffBannerPersenter = new FFBannerPersenterImpl(this);
        mapDefortBanner.put("_task","pub_AdvertiseList");
        josnDefortBanner = new JSONObject(mapDefortBanner);// 第一个接口
        mapPcategory.put("_task","P_category");
        jsonPcategory = new JSONObject(mapPcategory);

        mapBanner.put("_task","pub_AdvertiseListSmall");
        jsonBanner = new JSONObject(mapBanner);

        mapVersionNumber.put("_task","ybd_getVersionNumber");
        jsonObjectVersionNumber = new JSONObject(mapVersionNumber);

        mapCategories.put("_task","P_getCategories");
        jsonObjectCategories = new JSONObject(mapCategories);

        // 初始化公用控件
        initView();
    }

    /**
     * Fills the small banner with each entry's IMG address and sizes it to the full screen width
     * by 80dp high. The click position is reduced by one before indexing the list, so position 1
     * opens the first entry. A logged-in user opens the entry's URL with "#login_id#" replaced by
     * the login id; for example, "a=#login_id#" with id 42 becomes "a=42". Otherwise LoginActivity
     * opens with loginState set to LOGINNEED.
     */
    private void initBanner(final FFBannerBean bean) {
        final List<String> imgList = new ArrayList<>();

        for (int i = 0; i < bean.getOUTPUT().getList().size(); i++) {
            imgList.add(bean.getOUTPUT().getList().get(i).getIMG());
        }

        //小轮播图
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = DensityUtils.getMobileWidth(getActivity());
        params.height = DensityUtils.dp2px(getActivity(),80);
        bannerSmall.setLayoutParams(params);
        bannerSmall.setImageLoader(new GlideImageLoader());  //设置图片加载器
        bannerSmall.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // 已登录则打开链接,否则跳转登录
                if(getLOGIN_ID()!=null&&!getLOGIN_ID().isEmpty()){
                    String web_url = bean.getOUTPUT().getList().get(position - 1).getURL();
                    web_url = web_url.replace("#login_id#",getLOGIN_ID());
                    // 1 ,获取Intent
                    Intent intent = new Intent(getActivity(),BannerWebActivity.class);
                    // 2 ,跳转界面
                    intent.putExtra("web_url", web_url);
                    startActivity(intent);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("loginState", StrUtils.LOGINNEED);
                    // 1 ,获取Intent
                    Intent intent = new Intent(getActivity(),LoginActivity.class);
                    // 2 ,传递数据
                    intent.putExtras(bundle);
                    // 3 ,跳转界面
                    startActivity(intent);
                }

            }
        });
        bannerSmall.setImages(imgList);  //传入轮播图图片链接
        bannerSmall.setBannerAnimation(Transformer.DepthPage);
        bannerSmall.isAutoPlay(true);
        // Each slide stays for 3000 ms.
        bannerSmall.setDelayTime(3000);
        bannerSmall.setIndicatorGravity(6);
        bannerSmall.start();

    }

    // 大轮播图
    private void initDefortBanner(final FFDefortBannerBean bean) {
        final List<String> imgList = new ArrayList<>();
        for (int i = 0; i < bean.getOUTPUT().getList().size(); i++) {
            imgList.add(bean.getOUTPUT().getList().get(i).getIMG());
        }

        bannerBig.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // 已登录则打开链接,否则跳转登录
                if(getLOGIN_ID()!=null&&!getLOGIN_ID().isEmpty()){

                    String web_url = bean.getOUTPUT().getList().get(position - 1).getURL();
                    web_url = web_url.replace("#login_id#",getLOGIN_ID());
                    // 1 ,获取Intent
                    Intent intent = new Intent(getActivity(),BannerWebActivity.class);
                    // 2 ,跳转界面
                    Log.i("url----",web_url);
                    intent.putExtra("web_url", web_url);
                    startActivity(intent);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("loginState", StrUtils.LOGINNEED);
                    // 1 ,获取Intent
                    Intent intent = new Intent(getActivity(),LoginActivity.class);
                    // 2 ,传递数据
                    intent.putExtras(bundle);
                    // 3 ,跳转界面
                    startActivity(intent);
                }

            }
        });

        bannerBig.setImages(imgList);  //传入轮播图图片链接
        bannerBig.setBannerAnimation(Transformer.DepthPage);
        bannerBig.isAutoPlay(true);
        bannerBig.setDelayTime(3000);
        bannerBig.setIndicatorGravity(6);
        bannerBig.start();
    }

    /**
     * Reads and parses the cached category file written just before each call. It sets the static
     * CategoryType from the first category, so an empty list makes get(0) throw
     * IndexOutOfBoundsException. It then makes one HomeDetailFragment per category, passing
     * titleName, the goods list as jsonData, and shop_id.
     */
    private void initJsonDataCache() {
        // 判断缓存数据
        if(fileCacheUtil != null && fileCacheUtil.readFileData(getActivity(), StrUtils.ybdPubFFJData) != null){
        }
        final FFJsonDataBean bean = gson.fromJson(fileCacheUtil.readFileData(getActivity(),StrUtils.ybdPubFFJData),FFJsonDataBean.class);
        StrUtils.CategoryType = bean.getOUTPUT().getList().get(0).getCATEGORY_TYPE(); //设置类别
        if(viewPagerTitles!=null){
            viewPagerTitles.clear();
        }
        if(fragments!=null){
            fragments.clear();
        }
        // 填充tab碎片
        for (int i = 0; i < bean.getOUTPUT().getList().size(); i++) {
            mapNumber.put(i,0);
            viewPagerTitles.add(bean.getOUTPUT().getList().get(i).getCATEGORY_NAME());
            HomeDetailFragment fragment = new HomeDetailFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("titleName",bean.getOUTPUT().getList().get(i).getCATEGORY_NAME());
            bundle.putSerializable("jsonData", (Serializable) bean.getOUTPUT().getList().get(i).getGoods());
            bundle.putString("shop_id",bean.getOUTPUT().getShop_id());
            fragment.setArguments(bundle);
            fragments.add(i, fragment);
        }

        // ViewPager raises limits below 1 to 1, so the neighbouring pages are still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(new TabFragmentAdapter(fragments, viewPagerTitles, getActivity().getSupportFragmentManager()));
        // Creates the tabs from the adapter's page titles.
        tab.setupWithViewPager(viewPager);

        // The listener of the last rebuild goes, so only this rebuild's data is read.
        tab.removeOnTabSelectedListener(tabSelectedListener);
        tab.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the tab and sets CategoryType to that category's type. The badge is
                // shown if this tab has picks, but it is not hidden here when the count is 0.
                selectPosition = tab.getPosition(); //获取选择页面位置
                StrUtils.CategoryType = bean.getOUTPUT().getList().get(selectPosition).getCATEGORY_TYPE(); //设置类别

                fragments.get(selectPosition);
                int num = mapNumber.get(selectPosition).intValue();
                if(num > 0){
                    relativeHasSelected.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opens the page in categoryPos, then swaps the loading overlay for the data area.
        viewPager.setCurrentItem(categoryPos);  // 设置显示第几个页面
        publicLoading.setVisibility(View.GONE);
        firstFragmentData.setVisibility(View.VISIBLE);
    }

    /*
     *  下拉刷新
     */
    @Override
    public void onRefresh(RefreshableView view) {
        if(NetIsOK(getActivity())){
            if(showView){
                refreshFlag = true;
            }else{
                refreshFlag = true;
                ffBannerPersenter.postDefortBannerData(base64.encode(josnDefortBanner.toString()));

            }
        }else{
            toastMessageWarn("当前网络不可用");
            if(showView){
            }
        }
    }

    /*
     *  页面退出
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        refreshView01.setVisibility(View.VISIBLE);
        fragmentFirst.setVisibility(View.GONE);
        refreshView02.setVisibility(View.GONE);

        isHome = true;
        showView = false;
    }



}
