/*
 * Shows one order on two swipeable tabs, a detail page and a state page, both given the same
 * argument bundle built from the launching intent's "name" and "orderId" extras. onCreate reads
 * the extras and tints the status bar. It then calls initTabLine before initView, because the page
 * listener that initViewAction installs writes to mTabLine and mLineLp, which initTabLine sets.
 * Tab taps and page changes both reset the two labels to the default colour, then highlight the
 * active one; page changes also move a 200-pixel indicator line under it. The activity stays
 * registered on the default EventBus for its whole life and leaves on a "closeActivity" message,
 * the back arrow or the back key.
 */
package com.tormevik.wash.pub.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.fragment.orderDetailFragment.OrderDetailFragment;
import com.tormevik.wash.pub.fragment.orderDetailFragment.OrderStateFragment;
import com.tormevik.wash.pub.tools.SystemBarTintManager;
import com.tormevik.wash.pub.widget.BadgeView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersDetailActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private List<Fragment> fragments;
    private int currentIndex;
    private FragmentPagerAdapter mAdapter;
    /**
     * Created once, at construction, so getItem hands the pager these same two instances.
     */
    private OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
    private OrderStateFragment orderStateFragment = new OrderStateFragment();
    private BadgeView mDetailOrder, mOrderState;

    private TextView textTitleName;
    private ImageView imgBack;
    private String strTitle;
    private TextView orderDetail;
    private TextView orderState;
    private LinearLayout llOrderDetail, llOrderState;
    private ImageView mTabLine = null;
    private LinearLayout.LayoutParams mLineLp = null;
    /**
     * Read once, when the activity is constructed; every indicator-line offset below is computed
     * from it.
     */
    private int screenWidth = StrUtils.widthPxiels;

    private String name, orderId, flagState;
    private Bundle bundleDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for helloEventBus to receive posts; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.order_detail_activity);
        name = getIntent().getStringExtra("name");
        orderId = getIntent().getStringExtra("orderId");
        flagState = getIntent().getStringExtra("flagState");

        // One Bundle instance is shared by both fragments, so each sees the same name and orderId.
        bundleDetail = new Bundle();

        bundleDetail.putString("name", name);
        bundleDetail.putString("orderId", orderId);

        // FLAG_TRANSLUCENT_STATUS exists from API 19, matching @TargetApi(KITKAT) on
        // setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.appThemeColor);//通知栏所需颜色

        initTabLine();

        initView();

    }

    /**
     * Runs on the main thread for every String posted on the default bus, but acts only on
     * "closeActivity". It posts "regetOrderJson" before finishing, so other subscribers get that
     * message before this screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        if (message.equals("closeActivity")) {
            EventBus.getDefault().post("regetOrderJson");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Both labels go back to the default colour first, so only the tapped tab is left
        // highlighted.
        resetTextView();
        switch (v.getId()) {
            case R.id.llOrderDetail:
                viewPager.setCurrentItem(0);
                orderDetail.setTextColor(getResources().getColor(R.color.color_44c390));
                break;
            case R.id.llOrderState:
                viewPager.setCurrentItem(1);
                orderState.setTextColor(getResources().getColor(R.color.color_44c390));

                break;
            case R.id.imgBack:
                // Posts only when flagState is exactly "regetShopCarData"; a missing extra (null)
                // just finishes, the same rule onKeyDown applies.
                if (flagState != null && !flagState.equals("null") && flagState.equals("regetShopCarData")) {
                    EventBus.getDefault().post("regetShopCarData");
                }
                finish();
                break;

        }
    }

    private void initView() {

        viewPager = (ViewPager) findViewById(R.id.vp);

        textTitleName = (TextView) findViewById(R.id.textTitleName);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        llOrderDetail = (LinearLayout) findViewById(R.id.llOrderDetail);
        llOrderState = (LinearLayout) findViewById(R.id.llOrderState);

        orderDetail = (TextView) findViewById(R.id.orderDetail);
        orderState = (TextView) findViewById(R.id.orderState);

        initViewAction();

    }

    private void initViewAction() {
        strTitle = getIntent().getExtras().getString("strTitle", "");

        textTitleName.setText("订单详情");

        imgBack.setOnClickListener(this);

        llOrderDetail.setOnClickListener(this);
        llOrderState.setOnClickListener(this);

        fragments = new ArrayList<Fragment>();

        fragments.add(orderDetailFragment);
        fragments.add(orderStateFragment);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    orderDetailFragment.setArguments(bundleDetail);
                } else if (position == 1) {
                    orderStateFragment.setArguments(bundleDetail);
                }
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                resetTextView();

                switch (position) {
                    case 0:

                        // Centres the 200-px line in the left half: with screenWidth 1080, (540 -
                        // 200) / 2 = 170.
                        mLineLp.leftMargin = (screenWidth / 2 - 200) / 2;
                        mTabLine.setLayoutParams(mLineLp);

                        // Removing the badge first keeps addView from being given a view that is
                        // already a child of this layout.
                        llOrderDetail.removeView(mDetailOrder);
                        llOrderDetail.addView(mDetailOrder);

                        orderDetail.setTextColor(getResources().getColor(
                                R.color.color_44c390));
                        break;
                    case 1:

                        // Same centring shifted by half the screen: with screenWidth 1080, 170 +
                        // 540 = 710.
                        mLineLp.leftMargin = (screenWidth / 2 - 200) / 2 + screenWidth / 2;
                        mTabLine.setLayoutParams(mLineLp);

                        llOrderState.removeView(mOrderState);
                        llOrderState.addView(mOrderState);

                        orderState.setTextColor(getResources().getColor(
                                R.color.color_44c390));
                        break;
                }
                // Records the selected page for onPageScrolled's check.
                currentIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only while dragging on the first page does it pin the line to the left-tab
                // position. The line does not follow positionOffset, so it jumps when
                // onPageSelected fires.
                if (currentIndex == 0 && position == 0) {
                    mLineLp.leftMargin = (screenWidth / 2 - 200) / 2;
                    mTabLine.setLayoutParams(mLineLp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Sets the starting highlight directly; until a page event moves it, the line keeps the
        // margin given by the layout.
        orderDetail.setTextColor(getResources().getColor(R.color.color_44c390));
        viewPager.setCurrentItem(0);
    }

    private void initTabLine() {

        mTabLine = (ImageView) findViewById(R.id.imgLine);
        // mLineLp and lp are the same LayoutParams object, so the width of 200 set below is
        // carried along whenever the margins are later changed through mLineLp.
        mLineLp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine
                .getLayoutParams();
        lp.width = 200;
        mTabLine.setLayoutParams(lp);

        // The badges get no parent here; onPageSelected attaches them to the tab layouts.
        mDetailOrder = new BadgeView(this);
        mOrderState = new BadgeView(this);
    }

    protected void resetTextView() {
        orderDetail.setTextColor(getResources().getColor(R.color.color_191a1a));
        orderState.setTextColor(getResources().getColor(R.color.color_191a1a));
    }

    /**
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets the translucent-status bit; AND with its complement clears only that bit and
        // leaves the other window flags as they are.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Writing the params back applies the change to the window.
        win.setAttributes(winParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on ACTION_DOWN and returns true to consume the key, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (flagState != null && !flagState.equals("null") && flagState.equals("regetShopCarData")) {
                EventBus.getDefault().post("regetShopCarData");
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering strings to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
