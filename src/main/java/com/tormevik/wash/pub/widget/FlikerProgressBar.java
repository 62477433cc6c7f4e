/*
 * Draws a download progress bar as a rounded green outline with centred status text, then redraws
 * the same rounded rectangle filled and the text in white, both clipped to the progress share of
 * the width, so the text turns white where the fill covers it. setProgress caps the value and
 * marks the bar finished at 100. setStop and toggle switch between the downloading and paused
 * texts. Each setter invalidates, so onDraw picks up the new state.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download progress bar: a rounded bar filled to the progress with its state as text. A tap
 * (handled by the host) toggles between downloading and paused.
 */
public class FlikerProgressBar extends View {
    private static final int COLOR = Color.parseColor("#44C390");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private boolean stop;
    private boolean finish;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Progress in percent, 0 to 100; 100 marks the download finished. */
    public void setProgress(float progress) {
        // Only the top is capped: 150 becomes 100 and also sets finish, so the text switches to
        // the finished label.
        this.progress = Math.min(100, progress);
        finish = this.progress >= 100;
        invalidate();
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        invalidate();
    }

    public void toggle() {
        setStop(!stop);
    }

    private String getText() {
        return finish ? "下载完成" : stop ? "已暂停 " + (int) progress + "%" : "下载中 " + (int) progress + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is two and a half text sizes unless the parent's spec fixes or caps
        // it; at 14 sp on a screen with scaled density 3 the text is 42 px and the wanted height
        // 105 px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (paint.getTextSize() * 2.5f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2, stroke = h / 20;
        rect.set(stroke, stroke, w - stroke, h - stroke);
        paint.setColor(COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setStyle(Paint.Style.FILL);
        // Baseline that centres the text vertically: ascent is negative, so subtracting half of
        // descent plus ascent moves the baseline just below the middle.
        float y = h / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(getText(), w / 2, y, paint);
        canvas.save();
        // Clip to the filled share: at 40% on a 500 px bar only x 0 to 200 gets the filled shape
        // and the white text, and restore then drops the clip so the next frame starts unclipped.
        canvas.clipRect(0, 0, w * progress / 100, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(getText(), w / 2, y, paint);
        canvas.restore();
    }
}
