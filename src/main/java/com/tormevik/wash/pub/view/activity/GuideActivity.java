/*
 * Runs a swipeable onboarding pager with one full-page image per entry in mImageIds, a row of gray
 * dots, and a single dot that slides across that row as the user swipes. Setup runs in a fixed
 * order: find views, build the pages and dots, then attach the adapter and listeners. The distance
 * between dots is measured once after layout. Both buttons store "ifFirstUse" as false in the
 * shared preferences, open MainEntry and close this screen.
 */
package com.tormevik.wash.pub.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.MyPagerAdapter;
import com.tormevik.wash.pub.base.MainEntry;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.tools.DensityUtils;

import java.util.ArrayList;

/**
 * The page count, the dot count and the last-page check all come from mImageIds.length, so adding
 * a resource there adds a page and a dot with no other change.
 */
public class GuideActivity extends Activity {
	/**
	 * 装ImageView的集合
	 */
	private ArrayList<ImageView> mImageViewList;
	/**
	 * 滑动至新的一页，小圆点间的距离
	 */
	private int mPointWidth = 0;
	/**
	 * 图标资源数组
	 */
	private static final int[] mImageIds = new int[] {
			R.mipmap.uoko_guide_background_1, R.mipmap.uoko_guide_background_2,
			R.mipmap.uoko_guide_background_3};
	/**
	 * 导航页面布页
	 */
	private ViewPager vpGuide;
	/**
	 * 背景圆点布局容器
	 */
	private LinearLayout llPointGroup;
	/**
	 * 移动中的小圆点
	 */
	private View guidePoint;
	/**
	 * 开启应用按钮
	 */
	private Button startBtn;
	/**
	 * 跳过启动按钮
	 */
	private Button skipBtn;

	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	public void initViews() {
		// The content view must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.layout_w1);
		from = getIntent().getStringExtra("from");
		// 找容器
		vpGuide = (ViewPager) findViewById(R.id.vp_guide);

		// 找点容器
		llPointGroup = (LinearLayout) findViewById(R.id.ll_point_group);

		// 找原点
		guidePoint = findViewById(R.id.view_guide_point);

		// 找开启app按钮
		startBtn = (Button) findViewById(R.id.btn_start);
		// 找跳过按钮
		skipBtn = (Button) findViewById(R.id.btn_skip);

	}

	public void initDatas() {
		mImageViewList = new ArrayList<ImageView>();
		// 初始化引导页的3个页面
		for (int i = 0; i < mImageIds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(mImageIds[i]);
			// 将图片对象保存起来
			mImageViewList.add(imageView);
		}

		// 根据引导页图片的个数，添加相应个数的圆点
		for (int i = 0; i < mImageIds.length; i++) {
			Log.d("Point View", "第" + i + "个圆点");
			View point = new View(this);
			// These gray dots stay fixed; guidePoint is the separate dot that moves over them.
			point.setBackgroundResource(R.drawable.shape_point_gray);

			// 初始化对象的宽度以及高度
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 10));
			// 第一个圆点之后的圆点设置左边距
			if (i > 0) {
				// Each dot is 10dp wide and every dot after the first has a 10dp left margin, so
				// left edges sit 20dp apart; at density 3 that is 30px + 30px = 60px.
				params.leftMargin = DensityUtils.dp2px(this, 10);
			}

			// 设置参数
			point.setLayoutParams(params);
			// 每循环一次添加一个小圆点，个数为之前设定的数组长度
			llPointGroup.addView(point);
		}
		/*
		 * 为了得到两个相邻的圆圈间的距离，就需要进行一些处理了。安卓中提供了 相应的ViewTreeObserver来监听控件树的改变。当完成相应的操作时就会相应
		 * 该事件。这里，我们实际上是有一个在获取一个圆圈和第一个圆圈的距离时，就会触发这个函数
		 * OnGlobalLayoutListener，而当我们让它被触发时，我们便可以在这个函数中进行这段距离的获取
		 */
		// 必须在布局完成之后，再获取圆点间的距离
		//给LinearLayout的树形VietTree添加全局的监听
		llPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					// 布局完成后回调此方法
					@Override
					public void onGlobalLayout() {
						Log.d("llPointLayout", "llPointLayout绘制结束！");
						// 一旦检测到这个控件树的改变，就会把自己移除，以免多次执行
						llPointGroup.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);

						if (mPointWidth == 0) {
							// Needs at least two dots; getLeft is relative to llPointGroup, so
							// with the spacing above this gives 60px at density 3.
							mPointWidth = llPointGroup.getChildAt(1).getLeft()
									- llPointGroup.getChildAt(0).getLeft();

							Log.d("圆点需要移动的距离：", "" + mPointWidth);
						}
					}
				});

	}

	public void initListeners() {
		// 设置Adapter
		vpGuide.setAdapter(new MyPagerAdapter(mImageViewList));

		// 设置监听器，监听当前被选中页面变更
		vpGuide.setOnPageChangeListener(new GuidePageListener());
		// The start button and the skip button lead to the same exit path.
		startBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				skipToActivity();

			}
		});
		skipBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				skipToActivity();

			}
		});
	}

	/**
	 * 跳转到主页
	 */

	private void skipToActivity() {
		// Uses the static StrUtils.spUserToken, which must already hold a preferences object;
		// commit writes the flag synchronously before MainEntry starts.
		SharedPreferences.Editor editor = StrUtils.spUserToken.edit();
		editor.putBoolean("ifFirstUse", false);
		editor.commit();
		Intent intent = new Intent(GuideActivity.this, MainEntry.class);
		startActivity(intent);
		// Finishing removes the guide from the back stack, so Back from MainEntry does not return
		// here.
		finish();
	}

	protected void initView() {
		// Order matters: initDatas adds dots to llPointGroup found by initViews, and initListeners
		// hands mImageViewList from initDatas to the adapter.
		initViews();
		initDatas();
		initListeners();
	}

	/**
	 * onPageScrolled sets the moving dot's left margin to (position + positionOffset) *
	 * mPointWidth, truncated to int; e.g. position 1, offset 0.5 and a 60px width give 90px. Until
	 * layout has set mPointWidth it is 0, so the dot stays at margin 0. The cast requires
	 * guidePoint's parent to be a RelativeLayout.
	 */
	class GuidePageListener implements ViewPager.OnPageChangeListener {

		/**
		 * 在屏幕滚动过程中不断被调用
		 * 
		 * @param postion
		 *            当前的页码(位置)
		 * @param positionOffset
		 *            当前页面偏移的百分比
		 * @param positionOffsetPixels
		 *            当前页面偏移的像素
		 */
		@Override
		public void onPageScrolled(int postion, float positionOffset,
				int positionOffsetPixels) {
			// 两个相邻圆点之间的距离 * 移动的百分比 = 当前左边距
			int len = (int) (positionOffset * mPointWidth + postion
					* mPointWidth);
			// 获取当前小圆点的布局参数
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guidePoint
					.getLayoutParams();
			// 修改左边距
			params.leftMargin = len;
			// 重新给小圆点设置布局参数
			guidePoint.setLayoutParams(params);
		}

		/**
		 * With three images only position 2 shows the start button; swiping back hides it again.
		 */
		@Override
		public void onPageSelected(int postion) {

			// 当滑到最后一个页面，显示开始按钮
			if (postion == mImageIds.length - 1) {
				startBtn.setVisibility(View.VISIBLE);
			} else {
				startBtn.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}
}
