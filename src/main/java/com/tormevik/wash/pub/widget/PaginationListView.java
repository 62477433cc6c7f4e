/*
 * ListView with pull-to-refresh at the top and load-more at the bottom. A header hidden by
 * negative top padding is revealed by dragging down in onTouchEvent: the state moves from
 * PULL_TO_REFRESH to RELEASE_REFRESH on the drag and to REFRESHING on release, which calls
 * onRefresh. onScroll records positions, and onScrollStateChanged calls onLoadMore once the list
 * rests at its last row, guarded by isLoading. The caller must answer with refreshComplete(), and
 * with loadComplete() or a data* footer method that clears isLoading.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.tools.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

public class PaginationListView extends ListView implements
        AbsListView.OnScrollListener {
    private OnRefreshListener mOnRefreshListener;
    private View footerView;
    private TextView tv;
    private ProgressBar progress;
    /**
     * Both counts come from onScroll and include the header and footer rows, because the framework
     * counts them as items.
     */
    private int totalItemCount = 0;
    private int lastVisibleItem = 0;
    /**
     * Set when onLoadMore fires and cleared by loadComplete and by every data* footer method;
     * initDefortView leaves it alone. While it is true, reaching the bottom again fires no further
     * load.
     */
    boolean isLoading = false;
    private Context context;
    private TextView tvTitle;
    private LinearLayout headView;
    private int mHeaderViewHeight;
    private float downY;
    private float moveY;
    private FrameLayout headViewFrameLayout;
    private ImageView refreshIndicatorView;
    /**
     * Static, so it holds the animation most recently started by any instance of this list.
     */
    private static AnimationDrawable homeLoadDraw;
    public static final int PULL_TO_REFRESH = 0;
    public static final int RELEASE_REFRESH = 1;
    public static final int REFRESHING = 2;
    /**
     * Starts at 0, which equals PULL_TO_REFRESH. DONE shares that value, so after a finished
     * refresh the next pull is again treated as a change to RELEASE_REFRESH.
     */
    private int currentState;
    private static final int DONE = 0;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public PaginationListView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PaginationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PaginationListView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // set footerView
        footerView = LayoutInflater.from(context).inflate(R.layout.footer,
                null);
        progress = (ProgressBar) footerView.findViewById(R.id.progress);
        tv = (TextView) footerView.findViewById(R.id.tv);
        // The footer is added while hidden; it only appears once a load starts or a data* method
        // sets its message.
        footerView.setVisibility(View.GONE);

        this.setOnScrollListener(this);
        addFooterView(footerView);

        this.setOnScrollListener(this);

        initHeaderView();
    }

    private void initHeaderView() {
        // add view to listview
        headView = (LinearLayout) View.inflate(context, R.layout.headview, null);
        tvTitle = (TextView) headView.findViewById(R.id.tvTitle);
        refreshIndicatorView = (ImageView) headView.findViewById(R.id.refreshIndicatorView);
        headViewFrameLayout = (FrameLayout) headView.findViewById(R.id.headViewFrameLayout);
        // Measuring with 0 specs (unspecified) yields the header's natural height before layout,
        // which the negative top padding then uses to push it fully above the list.
        headView.measure(0, 0);
        mHeaderViewHeight = headView.getMeasuredHeight();
        headView.setPadding(0, -mHeaderViewHeight, 0, 0);//隐藏在屏幕上
        FrameLayout.LayoutParams lpRefreshIndicatorView = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams lptvTitle = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        lpRefreshIndicatorView.width = DensityUtils.dp2px(context,65);
        lpRefreshIndicatorView.height = DensityUtils.dp2px(context,65);

        tvTitle.measure(0, 0);
        lptvTitle.height = tvTitle.getMeasuredHeight();
        lptvTitle.width = tvTitle.getMeasuredWidth();
        // Centers the 65dp indicator, a 5dp gap and the title as one group across the screen. With
        // a 1080-pixel width, density 3 (65dp = 195, 5dp = 15) and a 150-pixel title, the margin
        // is (1080 - 195 - 150 - 15) / 2 = 360, so the title starts at 195 + 360 + 15 = 570.
        int lpRefreshInView = (StrUtils.widthPxiels - DensityUtils.dp2px(context,65) - tvTitle.getMeasuredWidth() - DensityUtils.dp2px(context,5)) / 2;
        lpRefreshIndicatorView.leftMargin = lpRefreshInView;
        refreshIndicatorView.setLayoutParams(lpRefreshIndicatorView);
        lptvTitle.leftMargin = DensityUtils.dp2px(context,65) + lpRefreshInView + DensityUtils.dp2px(context,5);
        // Centers the title vertically inside the header's measured height.
        lptvTitle.topMargin = (mHeaderViewHeight - tvTitle.getMeasuredHeight()) / 2;
        tvTitle.setLayoutParams(lptvTitle);
        addHeaderView(headView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = ev.getY();

                //在刷新的时候禁止刷新
                if (currentState == REFRESHING) {
                    break;
                }

                // Measured from the last ACTION_DOWN, so a positive value means the finger has
                // moved down.
                float diffY = moveY - downY;

                // Only a drag of more than 100 pixels while the first row is at the top opens the
                // header; shorter drags, or a scrolled list, fall through to normal scrolling.
                if (diffY > 100 && getFirstVisiblePosition() == 0) {
                    // The header is shown at a fixed 50-pixel top padding rather than following
                    // the finger, so every qualifying drag enters RELEASE_REFRESH.
                    int paddingTop = 50;
                    headView.setPadding(0, paddingTop, 0, 0);
                    if (paddingTop >= 0 && currentState != RELEASE_REFRESH) {
                        //更改当前headView的状态为自动刷新状态
                        currentState = RELEASE_REFRESH;
                        updateHeader(currentState);
                        return true;
                    } else if (paddingTop < 0 && currentState != PULL_TO_REFRESH) {
                        //更改当前headView的状态为下拉刷新状态
                        currentState = PULL_TO_REFRESH;
                        updateHeader(currentState);
                        return true;
                    }
                    // Returning true consumes the move, so the list does not scroll while the
                    // header is being pulled.
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                if (currentState == PULL_TO_REFRESH) {
                    // Releasing without reaching RELEASE_REFRESH slides the header back out of
                    // sight.
                    headView.setPadding(0, -mHeaderViewHeight, 0, 0);
                } else if (currentState == RELEASE_REFRESH) {
                    // Zero padding keeps the header fully visible while refreshing, until the
                    // timer started by refreshComplete hides it.
                    headView.setPadding(0, 0, 0, 0);
                    //更改当前headView的状态为自动刷新中状态
                    currentState = REFRESHING;
                    updateHeader(currentState);
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    private void updateHeader(int mCurrentState) {
        refreshState(mCurrentState);
    }

    /**
     * 更新headView的状态
     */
    private void refreshState(int mCurrentState) {
        switch (mCurrentState) {
            case PULL_TO_REFRESH:
                tvTitle.setText("下拉刷新");
                break;
            case RELEASE_REFRESH:
                tvTitle.setText("松开刷新");
                refreshIndicatorView.clearAnimation();
                refreshIndicatorView.setImageResource(R.drawable.animation_refresh_third);
                // The cast requires animation_refresh_third to be an animation-list drawable; the
                // instance just set is fetched back and started.
                homeLoadDraw = (AnimationDrawable) refreshIndicatorView.getDrawable();
                homeLoadDraw.start();
                break;
            case REFRESHING:
                tvTitle.setText("正在刷新...");
                //如果用户提供了，就用用户提供的刷新界面来刷新用户的数据
                if (mOnRefreshListener != null) {
                    // Called once per release, since REFRESHING blocks further drags until the
                    // timer resets the state.
                    mOnRefreshListener.onRefresh();
                }
                break;
            default:
                break;
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When the list is scrolled to its end, first plus visible equals total, for example 15 +
        // 5 = 20 of 20 rows. The check only runs once scrolling has stopped.
        if (lastVisibleItem == totalItemCount
                && scrollState == SCROLL_STATE_IDLE) {
            if (isLoading) {

            } else {
                isLoading = true;
                footerView.setVisibility(View.VISIBLE);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onLoadMore();
                }
            }
        }
    }

    /*记录最后一个可见项的位置和总项数，供加载更多判断使用*/
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * Created with the default constructor, so ticks posted from the Timer's background thread are
     * handled on the thread that built the view, where its views may be changed.
     */
    Handler timerHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Each tick removes one second. refreshComplete sets 2000 and the first tick fires at
            // once, so the header hides on the second tick, about one second later.
            time -= 1000;
            if (time <= 0) {
                // The timer is cancelled before the header is reset, so no further ticks arrive.
                clearTimer();
                headView.setPadding(0, -mHeaderViewHeight, 0, 0);//隐藏在屏幕上
                currentState = DONE;
                invalidate();
                tvTitle.setText("下拉刷新");
            }
        }
    };

    private Timer timer;
    private TimerTask timerTask;
    private long time = 3000;

    /**
     * Call after the work started by onRefresh finishes; this starts a repeating one-second timer
     * that hides the header and resets the state.
     */
    public void refreshComplete() {
        time = 2000;
        initTimmer();
    }

    /**
     * Pairs with onLoadMore: hides the footer and clears isLoading, so reaching the bottom can
     * trigger the next page.
     */
    public void loadComplete() {
        footerView.setVisibility(View.GONE);
        isLoading = false;
        invalidate();
    }

    /**
     * Shows the loading footer but leaves isLoading unchanged.
     */
    public  void initDefortView(){
        footerView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        // TextView.setTextSize with one argument uses sp units.
        tv.setTextSize(14);//TypedValue.COMPLEX_UNIT_SP
        tv.setTextColor(getResources().getColor(R.color.color_666666));
        tv.setText("数据加载中...");
        invalidate();
    }

    public  void dataHasFinish(){
        footerView.setVisibility(View.VISIBLE);
        isLoading = false;
        progress.setVisibility(View.GONE);
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.color_999999));
        tv.setText("数据加载完成");
        invalidate();
    }

    /**
     * Besides setting the message, this gives the footer text a fixed 40dp height. isLoading is
     * cleared, so a later idle stop at the bottom calls onLoadMore again.
     */
    public  void dataNoMore(){
        footerView.setVisibility(View.VISIBLE);
        isLoading = false;
        progress.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.height = DensityUtils.dp2px(context,40);
        tv.setLayoutParams(params);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.color_999999));
        tv.setText("没有更多数据");
        invalidate();
    }

    public  void dataNoNet(){
        footerView.setVisibility(View.VISIBLE);
        isLoading = false;
        progress.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.height = DensityUtils.dp2px(context,40);
        tv.setLayoutParams(params);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.color_999999));
        tv.setText("网络异常");
    }

    /**
     * Shows the caller's message in the footer in the same 40dp style as dataNoMore, and clears
     * isLoading.
     */
    public  void dataLoadError(String errorMessage){
        footerView.setVisibility(View.VISIBLE);
        isLoading = false;
        progress.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.height = DensityUtils.dp2px(context,40);
        tv.setLayoutParams(params);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.color_999999));
        tv.setText(errorMessage);
    }

    private void initTimmer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(1);
            }
        };
        // No initial delay and a one-second period; each run only posts a message, leaving all
        // view changes to timerHandler.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Cancels both the task and the timer and drops the references, so a later refreshComplete
     * builds fresh ones.
     */
    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
