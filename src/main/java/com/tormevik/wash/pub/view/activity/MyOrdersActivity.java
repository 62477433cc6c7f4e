/*
 * Shows orders in a six-page ViewPager (all, awaiting payment, awaiting receipt, awaiting
 * shipment, awaiting review, after-sale) with clickable header tabs and an underline image.
 * onCreate styles the status bar and runs initTabLine to size the underline and create one badge
 * per tab. It then reads the start page from the "viewPagerPos" extra into viewPos and calls
 * initView, which binds views, fills the fragment list and calls initAction. initAction wires
 * clicks, attaches the adapter and page listener and jumps to viewPos. The page listener does all
 * visual updates and records currentIndex. goToSureActivity opens SureOrderActivity with order
 * data as string extras.
 */
package com.tormevik.wash.pub.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.MyOrdersAdapter;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.fragment.orderFragment.AfterSaleFragment;
import com.tormevik.wash.pub.fragment.orderFragment.AllOrderFragment;
import com.tormevik.wash.pub.fragment.orderFragment.WaitEvaluateFragment;
import com.tormevik.wash.pub.fragment.orderFragment.WaitGetFragment;
import com.tormevik.wash.pub.fragment.orderFragment.WaitPayFragment;
import com.tormevik.wash.pub.fragment.orderFragment.WaitSendFragment;
import com.tormevik.wash.pub.tools.SystemBarTintManager;
import com.tormevik.wash.pub.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends FragmentActivity implements View.OnClickListener,MyOrdersAdapter.GoToDetailInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_orderactivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // 使用颜色资源
        tintManager.setStatusBarTintResource(R.color.appThemeColor);
        // initTabLine must run before initView, because initAction's final setCurrentItem can fire
        // onPageSelected, which needs mLineLp and the badges already built.
        initTabLine();
        // The extras Bundle must be present, and the string must parse as an integer or
        // Integer.valueOf throws NumberFormatException; viewPos has to be set before initView
        // because initAction reads it.
        viewPagerPosition = getIntent().getExtras().getString("viewPagerPos","0");
        viewPos = Integer.valueOf(viewPagerPosition);
        initView();
    }

    private LinearLayout llAllOrder,llToPayOrder,llToGetOrder,llToSendOrder,llToEvaluateOrder,llAfterSale;
    private ViewPager viewPager;
    private RelativeLayout relativeBack;
    private TextView textTitleName,orderAll,waitPayOrder,waitGetOrder,waitSendOrder,waitEvaluateOrder,llTextViewAfterSale;

    /**
     * Six pages built with the activity; the order in which initView adds them gives the indices 0
     * to 5 used by onClick and onPageSelected.
     */
    private AllOrderFragment allOrderFragment=new AllOrderFragment();
    private WaitPayFragment waitPayFragment=new WaitPayFragment();
    private WaitGetFragment waitGetFragment=new WaitGetFragment();
    private WaitSendFragment waitSendFragment=new WaitSendFragment();
    private WaitEvaluateFragment waitEvaluateFragment=new WaitEvaluateFragment();
    private AfterSaleFragment afterSaleFragment=new AfterSaleFragment();

    private List<Fragment> fragments=new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;


    private ImageView mTabLine;
    /**
     * One badge per tab, created in initTabLine and attached only to its own tab layout when that
     * page is selected.
     */
    private BadgeView mAllOrder, mWaitPay ,mWaitGet,mWaitSend,mEvaluate,mAfterSale;
    /**
     * Same LayoutParams object the underline view holds, shared by initTabLine and the page
     * listener.
     */
    private RelativeLayout.LayoutParams mLineLp;
    private int viewPos;
    /**
     * Last selected page, starting at 0; onPageScrolled checks it to hold the underline on the
     * first tab during a drag.
     */
    private int currentIndex;

    /**
     * Read once when the activity object is built; the underline math divides it into six tab
     * widths in pixels.
     */
    private int screenWidth= StrUtils.widthPxiels;
    /**
     * Defaults to "0", but onCreate overwrites it from the extras before viewPos is derived.
     */
    private String viewPagerPosition="0";


    @Override
    public void onClick(View v) {
        // Each item number must match the fragment order in initView; a changed page then runs
        // onPageSelected for the underline, label colors and badge.
        switch (v.getId()){
            case R.id.llAllOrder://全部订单
                viewPager.setCurrentItem(0);
                break;
            case R.id.llToPayOrder://待付款
                viewPager.setCurrentItem(1);
                break;
            case R.id.llToGetOrder://待收货
                viewPager.setCurrentItem(2);
                break;
            case R.id.llToSendOrder://待发货
                viewPager.setCurrentItem(3);
                break;
            case R.id.llToEvaluateOrder://待评价
                viewPager.setCurrentItem(4);
                break;
            case R.id.llAfterSale://售后服务
                viewPager.setCurrentItem(5);
                break;

            case R.id.relativeBack://返回
                finish();
                break;
        }
    }

    private void initView() {
        // The list must be complete before initAction sets the adapter, since getItem and getCount
        // read it directly.
        fragments.add(allOrderFragment);
        fragments.add(waitPayFragment);
        fragments.add(waitGetFragment);
        fragments.add(waitSendFragment);
        fragments.add(waitEvaluateFragment);
        fragments.add(afterSaleFragment);

        viewPager=(ViewPager) findViewById(R.id.vp);
        textTitleName=(TextView) findViewById(R.id.textTitleName);
        relativeBack=(RelativeLayout) findViewById(R.id.relativeBack);

        llAllOrder=(LinearLayout)findViewById(R.id.llAllOrder);
        llToPayOrder=(LinearLayout)findViewById(R.id.llToPayOrder);
        llToGetOrder=(LinearLayout)findViewById(R.id.llToGetOrder);
        llToSendOrder=(LinearLayout)findViewById(R.id.llToSendOrder);
        llToEvaluateOrder=(LinearLayout)findViewById(R.id.llToEvaluateOrder);
        llAfterSale=(LinearLayout)findViewById(R.id.llAfterSale);

        orderAll=(TextView)findViewById(R.id.orderAll);
        waitPayOrder=(TextView)findViewById(R.id.waitPayOrder);
        waitGetOrder=(TextView)findViewById(R.id.waitGetOrder);
        waitSendOrder=(TextView)findViewById(R.id.waitSendOrder);
        waitEvaluateOrder=(TextView)findViewById(R.id.waitEvaluateOrder);
        llTextViewAfterSale=(TextView)findViewById(R.id.llTextViewAfterSale);
        // Called only after every view above is found, because it wires listeners to these views
        // and the page listener recolors these labels.
        initAction();
    }

    private void initAction() {
        textTitleName.setText("我的订单");
        relativeBack.setOnClickListener(this);
        llAllOrder.setOnClickListener(this);
        llToPayOrder.setOnClickListener(this);
        llToGetOrder.setOnClickListener(this);
        llToSendOrder.setOnClickListener(this);
        llToEvaluateOrder.setOnClickListener(this);
        llAfterSale.setOnClickListener(this);
        // getItem returns the prebuilt instances from fragments rather than creating new ones.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dragging away from the first page reports position 0, so this reapplies the
                // first tab's margin; other pages move the line only on selection.
                if (currentIndex == 0 && position == 0) {
                    mLineLp.leftMargin = (screenWidth / 6 - 150) / 2;
                    mTabLine.setLayoutParams(mLineLp);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Every label returns to color_191a1a before the selected one is colored
                // color_44c390.
                resetTextView();

                switch (position) {
                    case 0:
                        // With screenWidth 1080 each tab is 1080 / 6 = 180 pixels, and (180 − 150)
                        // / 2 = 15 centers the 150-pixel line in the first tab.
                        mLineLp.leftMargin = (screenWidth / 6 - 150) / 2;
                        mTabLine.setLayoutParams(mLineLp);
                        // Removing first stops a repeat selection from adding the badge twice,
                        // since addView throws IllegalStateException for a child that already has
                        // a parent.
                        llAllOrder.removeView(mAllOrder);
                        llAllOrder.addView(mAllOrder);
                        orderAll.setTextColor(getResources().getColor(R.color.color_44c390));
                        break;
                    case 1:
                        // Offset plus one tab width: at 1080, 15 + 180 = 195.
                        mLineLp.leftMargin = (screenWidth / 6 - 150) / 2 + (screenWidth / 6);
                        mTabLine.setLayoutParams(mLineLp);
                        llToPayOrder.removeView(mWaitPay);
                        llToPayOrder.addView(mWaitPay);
                        waitPayOrder.setTextColor(getResources().getColor(R.color.color_44c390));
                        break;
                    case 2:
                        mLineLp.leftMargin = (screenWidth / 6 - 150) / 2 + (screenWidth / 6 * 2);
                        mTabLine.setLayoutParams(mLineLp);
                        llToGetOrder.removeView(mWaitGet);
                        llToGetOrder.addView(mWaitGet);
                        waitGetOrder.setTextColor(getResources().getColor(R.color.color_44c390));
                        mTabLine.setLayoutParams(mLineLp);
                        break;
                    case 3:
                        // Tab n adds n tab widths; at 1080, tab 3 is 15 + 540 = 555.
                        mLineLp.leftMargin = (screenWidth / 6 - 150) / 2 + (screenWidth / 6 * 3);
                        mTabLine.setLayoutParams(mLineLp);
                        llToSendOrder.removeView(mWaitSend);
                        llToSendOrder.addView(mWaitSend);
                        waitSendOrder.setTextColor(getResources().getColor(R.color.color_44c390));
                        break;
                    case 4:
                        mLineLp.leftMargin = (screenWidth / 6 - 150) / 2 + (screenWidth / 6 * 4);
                        mTabLine.setLayoutParams(mLineLp);
                        llToEvaluateOrder.removeView(mEvaluate);
                        llToEvaluateOrder.addView(mEvaluate);
                        waitEvaluateOrder.setTextColor(getResources().getColor(R.color.color_44c390));
                        break;
                    case 5:
                        // At 1080 the last tab gives 15 + 900 = 915, so the line ends at 1065,
                        // inside the width.
                        mLineLp.leftMargin = (screenWidth / 6 - 150) / 2 + (screenWidth / 6 * 5);
                        mTabLine.setLayoutParams(mLineLp);
                        llAfterSale.removeView(mAfterSale);
                        llAfterSale.addView(mAfterSale);
                        llTextViewAfterSale.setTextColor(getResources().getColor(R.color.color_44c390));
                        break;
                }
                // Stored after the switch so onPageScrolled compares against the page the
                // underline now marks.
                currentIndex = position;
            }
        });
        // ViewPager skips onPageSelected when viewPos equals its current item 0, so the first
        // label must be colored here.
        if(viewPos==0){
            orderAll.setTextColor(getResources().getColor(R.color.color_44c390));
        }

        // Fires the page listener for any nonzero viewPos, which moves the underline and colors
        // that tab's label.
        viewPager.setCurrentItem(viewPos);
    }

    /**
     * 初始化分割线以及有多少已读
     */

    private void initTabLine() {
        mTabLine = (ImageView) findViewById(R.id.imgLine);
        // lp below is this same params object, so the width set through it stays in mLineLp.
        mLineLp = (RelativeLayout.LayoutParams) mTabLine.getLayoutParams();
        android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) mTabLine
                .getLayoutParams();
        // The 150-pixel width is also subtracted in every leftMargin formula in the page listener;
        // change them together.
        lp.width = 150;
        mTabLine.setLayoutParams(lp);

        mAllOrder = new BadgeView(this);
        mWaitPay = new BadgeView(this);
        mWaitGet = new BadgeView(this);
        mWaitSend = new BadgeView(this);
        mEvaluate = new BadgeView(this);
        mAfterSale = new BadgeView(this);
    }

    /**
     * 初始化控件颜色
     */
    protected void resetTextView() {
        // Called at the start of every onPageSelected so only the newly selected tab keeps the
        // highlight color.
        orderAll.setTextColor(getResources().getColor(R.color.color_191a1a));
        waitPayOrder.setTextColor(getResources().getColor(R.color.color_191a1a));
        waitGetOrder.setTextColor(getResources().getColor(R.color.color_191a1a));
        waitSendOrder.setTextColor(getResources().getColor(R.color.color_191a1a));
        waitEvaluateOrder.setTextColor(getResources().getColor(R.color.color_191a1a));
        llTextViewAfterSale.setTextColor(getResources().getColor(R.color.color_191a1a));

    }
    /**
     * 在Activity的onCreate中调用
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit in the window flags; setAttributes then
        // applies the changed attributes to the window.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void goToOrderActivity(String name, String orderId) {

    }

    @Override
    public void goToSureActivity(String ORDER_ID, int GOODS_COUNT, Double money) {
        // Opens order confirmation. GOODS_COUNT and money are passed as strings and activityFlag
        // as "1".
        Intent intent = new Intent(this, SureOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", ORDER_ID);
        // GOODS_COUNT 3 becomes "3"; money goes through String.valueOf(Object), so 12.5 gives
        // "12.5" and a null Double gives "null".
        bundle.putString("GOODS_COUNT", String.valueOf(GOODS_COUNT));
        bundle.putString("activityFlag", "1");
        bundle.putString("money",String.valueOf(money));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
