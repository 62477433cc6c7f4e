/*
 * Draws a green pill with centered text and animates it into a circle of the view's height while
 * loading. startLoading stamps the start time. onDraw derives the pill's half-width from the time
 * since then and asks for more frames only while loading, so the shrink and the spinning arc share
 * one redraw loop. Success draws a static circle with a check, and reset returns to the full-width
 * pill at once with no reverse animation. One shared Paint is used for every shape, so its style
 * and color are set again on each draw.
 */
package com.dx.dxloadingbutton.libbtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A button that shrinks into a spinning circle on startLoading(). loadingSuccessful() shows a check
 * and then calls the host's LoadingFinishInterface.finishActivity() once; loadingFailed() and
 * cancelLoading() bring the clickable button back.
 */
public class LoadingButton extends View {
    private static final int IDLE = 0, LOADING = 1, SUCCESS = 2;
    /**
     * Length in milliseconds of the shrink from full width to circle.
     */
    private static final long MORPH = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path check = new Path();
    private String text = "";
    private int state = IDLE;
    private long loadStart;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        if (a.getText(0) != null) {
            text = a.getText(0).toString();
        }
        a.recycle();
        // 16sp in pixels; the measured size, the stroke width and every drawn shape scale from
        // this.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setText(String text) {
        this.text = text;
        // The measured width depends on the text, so new text needs a layout pass as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void startLoading() {
        state = LOADING;
        // The shrink is timed from this stamp, so calling this again while loading restarts the
        // shrink from full width.
        loadStart = SystemClock.uptimeMillis();
        setClickable(false);
        invalidate();
    }

    public void loadingSuccessful() {
        // Repeated calls stop here, so finishActivity is posted only once per success; after a
        // reset, a later success posts it again.
        if (state == SUCCESS) {
            return;
        }
        state = SUCCESS;
        setClickable(false);
        invalidate();
        if (getContext() instanceof LoadingFinishInterface) {
            // Posting runs finishActivity later from the view's message queue, not inside the
            // caller's stack.
            post(new Runnable() {
                public void run() {
                    ((LoadingFinishInterface) getContext()).finishActivity();
                }
            });
        }
    }

    public void loadingFailed() {
        reset();
    }

    public void cancelLoading() {
        reset();
    }

    /**
     * Failure and cancel both end here.
     */
    private void reset() {
        state = IDLE;
        setClickable(true);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is three times the text size, and the width is the text width plus that
        // height; with 32px text that gives 96px high and text width + 96px wide. resolveSize lets
        // the parent's exact or at-most limit win.
        int height = (int) (paint.getTextSize() * 3);
        setMeasuredDimension(resolveSize((int) paint.measureText(text) + height, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        float half = w / 2;
        if (state != IDLE) {
            // t runs from 0 at startLoading to 1 after MORPH ms and then stays at 1.
            float t = Math.min(1f, (SystemClock.uptimeMillis() - loadStart) / (float) MORPH);
            // half shrinks from w/2 to r. With w 300, h 60 and 150ms gone, half is 30 + 120 * 0.5
            // = 90, a 180px pill. In success the factor is 0, so the shape is a circle at once.
            half = r + (w / 2 - r) * (state == SUCCESS ? 0 : 1 - t);
        }
        // The previous draw may have left the paint in stroke style, so fill is set again before
        // the background.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? Color.parseColor("#44C390") : Color.LTGRAY);
        rect.set(w / 2 - half, 0, w / 2 + half, h);
        // A corner radius of half the height gives round ends; when half equals r the shape is a
        // full circle.
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        if (state == IDLE) {
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // and centers the glyphs vertically.
            canvas.drawText(text, w / 2, r - (paint.descent() + paint.ascent()) / 2, paint);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 8);
        if (state == LOADING) {
            // A square of side r centered in the circle, leaving r/2 of margin around the arc.
            rect.set(w / 2 - r / 2, r / 2, w / 2 + r / 2, r * 3 / 2);
            // The start angle advances one degree every 2ms, a full turn every 720ms, and the arc
            // always covers 270 degrees.
            canvas.drawArc(rect, (SystemClock.uptimeMillis() / 2) % 360, 270, false, paint);
            // Only this branch schedules another frame, and that drives both the spinner and the
            // shrink; idle and success draw once.
            postInvalidateOnAnimation();
        } else {
            // Rebuilt on each draw because the points follow the current size.
            check.reset();
            check.moveTo(w / 2 - r / 2, r);
            check.lineTo(w / 2 - r / 8, r * 11 / 8);
            check.lineTo(w / 2 + r / 2, r * 5 / 8);
            canvas.drawPath(check, paint);
        }
    }
}
