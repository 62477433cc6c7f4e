/*
 * Puts a zero-height text header above the layout's own children and grows it as the user drags
 * down. onInterceptTouchEvent takes over a gesture only when pulling is enabled, the drag passes
 * the touch slop and the second child cannot scroll further up. onTouchEvent then sets the header
 * to half the drag and, on release, resets it and calls the listener if it was taller than the
 * threshold. refreshable, switched through the DoRefreshListener methods, gates both paths.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.myInterface.DoRefreshListener;

/**
 * A vertical layout with a pull-down header above its children: pulling past the header height and
 * releasing calls RefreshListener.onRefresh. setEnRefreshable switches pulling off, setCanRefreshable
 * back on.
 */
public class RefreshableView extends LinearLayout implements DoRefreshListener {
    private final TextView header;
    private final int threshold;
    private final int touchSlop;
    private RefreshListener refreshListener;
    private boolean refreshable = true;
    private float downY;

    public RefreshableView(Context context) {
        this(context, null);
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60 dp in pixels; the header must exceed it, which takes a drag of more than 120 dp,
        // before a release refreshes.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void setEnRefreshable() {
        refreshable = false;
    }

    @Override
    public void setCanRefreshable() {
        refreshable = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // downY is recorded here too, because once a later move is intercepted this layout's
            // onTouchEvent never saw the ACTION_DOWN.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && refreshable
                && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the drag distance: a 300 px pull gives a 150 px header, and setHeaderHeight
                // floors upward drags at 0.
                setHeaderHeight((int) ((ev.getY() - downY) / 2));
                header.setText(header.getLayoutParams().height > threshold ? "松开刷新" : "下拉刷新");
                return true;
            default:
                // Any action other than down or move, such as up or cancel, ends the pull; the
                // height is read before it is reset to zero.
                boolean refresh = header.getLayoutParams().height > threshold;
                setHeaderHeight(0);
                if (refresh && refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
                return true;
        }
    }

    private boolean contentCanScrollUp() {
        // Index 1 is the first child after the header added in the constructor; with no such child
        // pulling is never blocked.
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        return content != null && content.canScrollVertically(-1);
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = Math.max(0, height);
        header.requestLayout();
    }

    public interface RefreshListener {
        void onRefresh(RefreshableView view);
    }
}
