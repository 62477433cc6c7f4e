/*
 * Shows coupons in a three-page ViewPager whose header tabs (unused, used, expired) and an
 * underline image follow the selected page. onCreate applies the layout and status-bar styling.
 * Then initView binds views and fills the fragment list, initTabLine sizes the underline and
 * creates the badges, and initViewAdapter attaches the adapter and page listener and jumps to the
 * page named by the "viewPagerPos" extra. Tab clicks only change the pager item. The page listener
 * alone moves the underline, recolors labels and attaches badges, and it keeps currentIndex as the
 * last selected page.
 */
package com.tormevik.wash.pub.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.fragment.couponsFragment.HasPassedCouponsFragment;
import com.tormevik.wash.pub.fragment.couponsFragment.HasUsedCouponsFragment;
import com.tormevik.wash.pub.fragment.couponsFragment.NoUsedCouponsFragment;
import com.tormevik.wash.pub.tools.SystemBarTintManager;
import com.tormevik.wash.pub.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsActivity extends FragmentActivity implements View.OnClickListener{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.my_coupons_activity);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19), so older versions skip the
        // call into the @TargetApi method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // 使用颜色资源
        tintManager.setStatusBarTintResource(R.color.appThemeColor);
        super.onCreate(savedInstanceState);
        initView();
    }

    private LinearLayout llNoUsed,llHasUesd,llHasPassed;
    private ViewPager viewPager;
    private TextView textTitleName,textNoUsed,textHasUesd,textHasPassed;
    private RelativeLayout relativeBack;


    /**
     * The three pages are created once with the activity; the order in which initView adds them to
     * fragments fixes the page indices 0, 1, 2 used by onClick and onPageSelected.
     */
    private NoUsedCouponsFragment noUsedFragment=new NoUsedCouponsFragment();
    private HasUsedCouponsFragment hasUsedFragment=new HasUsedCouponsFragment();
    private HasPassedCouponsFragment hasPassedFragment=new HasPassedCouponsFragment();
    private List<Fragment> fragments=new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;

  
    private ImageView mTabLine;
    /**
     * One badge per tab; each is attached only to its own tab layout, inside onPageSelected.
     */
    private BadgeView mNoUsed, mHasUesd ,mHasPassed;			  
    /**
     * Same LayoutParams object the underline view holds, so setting leftMargin and calling
     * setLayoutParams moves the line without new params.
     */
    private RelativeLayout.LayoutParams mLineLp;				   
    /**
     * Page selected last, starting at 0 like the ViewPager; onPageScrolled reads it to hold the
     * underline on the first tab while dragging away from it.
     */
    private int currentIndex;

    /**
     * Read from StrUtils.widthPxiels once, when the activity object is built; the underline math
     * splits it into three equal tab widths in pixels.
     */
    private int screenWidth= StrUtils.widthPxiels;
    @Override
    public void onClick(View v) {
        // Item numbers must match the fragment order in initView; when the page changes,
        // setCurrentItem triggers onPageSelected, which does the visual update.
        switch (v.getId()){
            case R.id.llNoUsed://未使用
                viewPager.setCurrentItem(0);
                break;
            case R.id.llHasUesd://已使用
                viewPager.setCurrentItem(1);
                break;
            case R.id.llHasPassed://已过期
                viewPager.setCurrentItem(2);
                break;
            case R.id.relativeBack://返回
                finish();
                break;
        }
    }

    private void initView() {
        // The list must be filled before initViewAdapter sets the adapter, since getItem and
        // getCount read it directly.
        fragments.add(noUsedFragment);
        fragments.add(hasUsedFragment);
        fragments.add(hasPassedFragment);

        llNoUsed=(LinearLayout) findViewById(R.id.llNoUsed);
        llHasUesd=(LinearLayout) findViewById(R.id.llHasUesd);
        llHasPassed=(LinearLayout) findViewById(R.id.llHasPassed);
        viewPager=(ViewPager) findViewById(R.id.vp);
        textTitleName=(TextView) findViewById(R.id.textTitleName);
        relativeBack=(RelativeLayout) findViewById(R.id.relativeBack);
        textNoUsed=(TextView) findViewById(R.id.textNoUsed);
        textHasUesd=(TextView) findViewById(R.id.textHasUesd);
        textHasPassed=(TextView) findViewById(R.id.textHasPassed);


        llNoUsed.setOnClickListener(this);
        llHasUesd.setOnClickListener(this);
        llHasPassed.setOnClickListener(this);
        relativeBack.setOnClickListener(this);

        textTitleName.setText("我的优惠券");
        // initTabLine also chains into initViewAdapter, so the underline params and badges exist
        // before the page listener can run.
        initTabLine();

    }

    /**
     * 初始化分割线以及有多少已读
     */

    private void initTabLine() {
        mTabLine = (ImageView) findViewById(R.id.imgLine);
        // lp below is the same object as mLineLp, so the 165 width set through lp is kept when
        // mLineLp is later reapplied.
        mLineLp = (RelativeLayout.LayoutParams) mTabLine.getLayoutParams();
        android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) mTabLine
                .getLayoutParams();
        // The 165-pixel width is also subtracted in every leftMargin formula in the page listener;
        // change them together.
        lp.width = 165;
        mTabLine.setLayoutParams(lp);

        mNoUsed = new BadgeView(this);
        mHasUesd= new BadgeView(this);
        mHasPassed= new BadgeView(this);
        initViewAdapter();
    }



    /**
     * 初始化适配器
     */
    private void initViewAdapter() {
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
                // While dragging away from the first page, position stays 0, so this keeps
                // reapplying the first tab's margin; for other pages the line moves only when
                // onPageSelected fires.
                if (currentIndex == 0 && position == 0) {
                    mLineLp.leftMargin = (screenWidth / 3 - 165) / 2;
                    mTabLine.setLayoutParams(mLineLp);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // All labels go back to color_191a1a first, then the chosen case colors one label
                // color_44c390.
                resetTextView();

                switch (position) {
                    case 0:
                        // Centers the line inside a third of the width: with screenWidth 1080,
                        // (360 − 165) / 2 = 97 by integer division, so the line spans 97 to 262.
                        mLineLp.leftMargin = (screenWidth / 3 - 165) / 2;
                        mTabLine.setLayoutParams(mLineLp);
                        // Removing first keeps a repeat selection from adding the same badge
                        // twice; addView throws IllegalStateException for a view that already has
                        // a parent.
                        llNoUsed.removeView(mNoUsed);
                        llNoUsed.addView(mNoUsed);
                        textNoUsed.setTextColor(getResources()
                                .getColor(R.color.color_44c390));
                        break;
                    case 1:
                        // Same centering offset plus one tab width; at 1080 that is 97 + 360 =
                        // 457.
                        mLineLp.leftMargin = (screenWidth / 3 - 165) / 2
                                + (screenWidth / 3);
                        mTabLine.setLayoutParams(mLineLp);
                        llHasUesd.removeView(mHasUesd);
                        llHasUesd.addView(mHasUesd);
                        textHasUesd.setTextColor(getResources()
                                .getColor(R.color.color_44c390));
                        break;
                    case 2:
                        // Plus two tab widths; at 1080, 97 + 720 = 817.
                        mLineLp.leftMargin = (screenWidth / 3 - 165) / 2
                                + (screenWidth / 3 * 2);
                        mTabLine.setLayoutParams(mLineLp);
                        llHasPassed.removeView(mHasPassed);
                        llHasPassed.addView(mHasPassed);
                        mTabLine.setLayoutParams(mLineLp);
                        textHasPassed.setTextColor(getResources()
                                .getColor(R.color.color_44c390));
                        break;
                }

                // Recorded after the switch so onPageScrolled sees the page the underline now sits
                // on.
                currentIndex = position;

            }
        });

        // ViewPager does not call onPageSelected when the requested item equals the current one,
        // so starting on page 0 would leave every label uncolored; for any other start page,
        // resetTextView clears this again.
        textNoUsed.setTextColor(getResources()
                .getColor(R.color.color_44c390));
        // The launching Intent must carry extras; "viewPagerPos" is a decimal string defaulting to
        // "0", and a non-numeric value makes parseInt throw NumberFormatException.
        viewPager.setCurrentItem(Integer.parseInt(getIntent().getExtras().getString("viewPagerPos", "0")));

    }
    /**
     * 初始化控件颜色
     */
    protected void resetTextView() {
        textNoUsed.setTextColor(getResources().getColor(
                R.color.color_191a1a));
        textHasUesd.setTextColor(getResources().getColor(
                R.color.color_191a1a));
        textHasPassed.setTextColor(getResources().getColor(
                R.color.color_191a1a));
    }

    /**
     * 在Activity的onCreate中调用
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // With on true the translucent-status bit is ORed into the window flags; false clears only
        // that bit and leaves the others, and setAttributes applies the result.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
