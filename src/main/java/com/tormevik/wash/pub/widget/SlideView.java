/*
 * Makes a list row slide left to reveal a holder view at the right end of its content. onMeasure
 * stretches the content one holder width past the row. onRequireTouchEvent, fed by ListViewCompat,
 * scrolls the row on mostly horizontal drags within 0 to the holder width, then on release
 * animates to fully open or closed and tells the OnSlideListener. setContentView must run before
 * measuring so content and holder are known; shrink animates an open row closed.
 */
package com.tormevik.wash.pub.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tormevik.wash.pub.R;

/**
 * A list row that slides left to show the delete holder (R.id.holder) at the right end of its
 * content. The content is laid out one holder width wider than the row, so the holder starts
 * off-screen. ListViewCompat hands it the touches of its row.
 */
public class SlideView extends FrameLayout {
    private static final int SLIDE_STATUS_OFF = 0;
    private static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    private ValueAnimator animator;
    private View content;
    private View holder;
    private OnSlideListener onSlideListener;
    private int holderWidth;
    private float lastX, lastY;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View view) {
        removeAllViews();
        content = view;
        holder = view.findViewById(R.id.holder);
        addView(view);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (holder != null) {
            holder.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // A positive layout width wins over the measured width, so a holder declared 80 px
            // wide opens exactly 80 px even if its content measures narrower.
            holderWidth = holder.getLayoutParams().width > 0 ? holder.getLayoutParams().width : holder.getMeasuredWidth();
        }
        if (content != null) {
            // The content is measured exactly at row width plus holder width and at row height: a
            // 360 px row with an 80 px holder gets 440 px of content, the last 80 px beyond the
            // right edge until scrolled.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() + holderWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    void onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                // A move scrolls the row only when its horizontal change is more than twice its
                // vertical change; steeper moves are left to the list.
                if (Math.abs(dx) > Math.abs(y - lastY) * 2) {
                    // START_SCROLL is reported on each qualifying move made while scrollX is still
                    // 0.
                    if (getScrollX() == 0 && onSlideListener != null) {
                        onSlideListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
                    }
                    // A leftward drag has negative dx and so raises scrollX; the clamp keeps it
                    // within 0 to holderWidth, so scrollX 50 with dx -40 and an 80 px holder gives
                    // 80, not 90.
                    scrollTo((int) Math.max(0, Math.min(holderWidth, getScrollX() - dx)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the holder width the row snaps open: with an 80 px holder, 41 px opens
                // and 40 px closes.
                boolean open = getScrollX() > holderWidth / 2;
                smoothScrollTo(open ? holderWidth : 0);
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
                }
                break;
        }
        // Updated for every action, including down, so the first move is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;
    }

    private void smoothScrollTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        // Duration is 3 ms per pixel to travel, so closing from 80 px takes 240 ms; the earlier
        // animation is cancelled first so two never drive scrollX at once.
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(Math.abs(x - getScrollX()) * 3);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }
}
