/*
 * Shows a short floating text in an untouchable, transparent popup above a view, moves it upward
 * while it fades, and dismisses the popup after DURATION. The text, its size and colour, the
 * distance, the deltas, the alphas and the duration are constants not declared here, so they come
 * from IGoodView.
 */
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Floats a short text ("+1") above a view: it rises by DISTANCE while fading out over DURATION,
 * then the window closes.
 */
public class GoodView extends PopupWindow implements IGoodView {
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TEXT_SIZE);
        textView.setTextColor(TEXT_COLOR);
        textView.setText(TEXT);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setContentView(textView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
        setClippingEnabled(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void show(View v) {
        // A second call while the popup is showing does nothing, so rapid taps do not restart the
        // animation.
        if (isShowing()) {
            return;
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = textView.getMeasuredWidth();
        // The window is DISTANCE taller than the text so the rising text stays inside it; disabled
        // clipping lets the window reach past the screen edge.
        int h = textView.getMeasuredHeight() + DISTANCE;
        setWidth(w);
        setHeight(h);
        // showAsDropDown anchors below v, so an offset of -v.getHeight() - h puts the window's
        // bottom at v's top; the x offset centres it, so a 100 px view and 40 px text give 30.
        showAsDropDown(v, (v.getWidth() - w) / 2, -v.getHeight() - h);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -TO_Y_DELTA));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        textView.startAnimation(set);
        // Dismissal is timed to the animation's DURATION, and setFillAfter keeps the faded state
        // until the window closes.
        textView.postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, DURATION);
    }
}
