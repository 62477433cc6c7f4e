/*
 * Adds a pull-down refresh header and a load-more footer to a ListView, both text rows added in
 * the constructor. onTouchEvent grows the header while the list is at its top; on a release past
 * 60 dp it holds the header at that height and calls onRefresh until stopRefresh. The scroll
 * listener calls startLoadMore when the last row comes into view, which posts onLoadMore. Loading
 * ends through stopLoadMore, dataNoMore, cantLoadMore or the adapter observer. No load starts
 * while refreshing, but a refresh can start during a load.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down refresh header and a load-more footer. Pulling the header past its
 * height calls onRefresh; scrolling to the footer calls onLoadMore, which ends with stopLoadMore,
 * dataNoMore or when the adapter's data changes.
 */
public class XListView extends ListView {
    private final TextView headerText;
    private final TextView footerText;
    private final int threshold;
    private IXListViewListener listener;
    private ListAdapter watched;
    private boolean pullRefresh = true, pullLoad, refreshing, loading, noMore;
    private float lastY = -1;

    /**
     * Any data change on the watched adapter ends a running load, so a listener that only notifies
     * the adapter still gets the footer reset.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (loading) {
                stopLoadMore();
            }
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        threshold = (int) (60 * density);
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable with no data, so the header row takes no clicks or selection;
        // the same holds for the footer.
        addHeaderView(header, null, false);
        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        // The footer row stays in the list with its text hidden, so it takes no height until
        // setPullLoadEnable(true).
        footerText.setVisibility(GONE);
        super.setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the visible rows reach the end and there is at least one data row
                // besides header and footer: with 1 header, 1 footer and 10 items, total is 12,
                // and first 5 plus visible 7 triggers it.
                if (first + visible >= total && total > getHeaderViewsCount() + getFooterViewsCount()) {
                    startLoadMore();
                }
            }
        });
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        // Turning pulling off also collapses an open header and clears refreshing.
        if (!enable) {
            stopRefresh();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        // Enabling or disabling resets noMore and loading, so a list that reported no more data
        // can load again.
        noMore = false;
        loading = false;
        footerText.setText("加载更多");
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Hides the footer: nothing more to load and nothing shown for it. */
    public void cantLoadMore() {
        noMore = true;
        loading = false;
        footerText.setVisibility(GONE);
    }

    /** Shows "no more data" in the footer and stops loading. */
    public void dataNoMore() {
        noMore = true;
        loading = false;
        footerText.setText("没有更多数据了");
        footerText.setVisibility(VISIBLE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        // After dataNoMore the footer keeps its no-more text.
        if (!noMore) {
            footerText.setText("加载更多");
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so it listens to one adapter at
        // a time and a null adapter leaves it listening to none.
        if (watched != null) {
            watched.unregisterDataSetObserver(observer);
        }
        watched = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are unaffected by the list moving under the finger as the
                // header grows.
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerText.getLayoutParams().height;
                // The header follows the finger only with the first row in view and no refresh
                // running, and also while already open so an upward drag can shrink it; each pixel
                // of drag adds 1/1.8 pixel, so 90 px gives 50 px.
                if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || height > 0)) {
                    setHeaderHeight((int) (height + dy / 1.8f));
                    headerText.setText(headerText.getLayoutParams().height > threshold ? "松开刷新数据" : "下拉刷新");
                    // setSelection(0) keeps the header at the top while it grows, and returning
                    // true keeps the list from handling this move as a scroll.
                    setSelection(0);
                    return true;
                }
                break;
            default:
                // On any other action, such as up or cancel, a header past the threshold is held
                // at exactly threshold height until stopRefresh; below it, the header collapses,
                // and during a running refresh it is left alone.
                if (pullRefresh && !refreshing && headerText.getLayoutParams().height > threshold) {
                    refreshing = true;
                    setHeaderHeight(threshold);
                    headerText.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        headerText.getLayoutParams().height = Math.max(0, height);
        headerText.requestLayout();
    }

    private void startLoadMore() {
        // The scroll listener fires on every scroll, so these guards turn repeats into no-ops
        // until stopLoadMore or the observer clears loading.
        if (!pullLoad || noMore || loading || refreshing || listener == null) {
            return;
        }
        loading = true;
        footerText.setText("正在加载...");
        // onLoadMore is posted rather than called inside onScroll, so the listener runs after the
        // current scroll pass.
        post(new Runnable() {
            public void run() {
                listener.onLoadMore();
            }
        });
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
