/*
 * Keeps a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text. The text watcher and the focus callback both recompute that state through showClear. A
 * touch released over the right padding, where the icon sits, empties the field.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button on the right while it is focused and not empty.
 */
public class ClearEditText extends EditText {
    private Drawable clear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right slot. A drawableRight given in XML is reused as the icon; otherwise
        // the platform's clear icon is used.
        clear = getCompoundDrawables()[2];
        if (clear == null) {
            clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized to the text size in pixels, so 42px text gives a 42x42 icon. Bounds
        // must be set because setCompoundDrawables, unlike its WithIntrinsicBounds variant, does
        // not size the drawable.
        int size = (int) getTextSize();
        clear.setBounds(0, 0, size, size);
        // Starts hidden, even when XML supplied text, because the field has no focus yet.
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(hasFocus() && s.length() > 0);
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previous) {
        super.onFocusChanged(focused, direction, previous);
        showClear(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only while the icon is showing. getTotalPaddingRight includes
        // the icon, so with width 600 and total right padding 80, any x above 520 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showClear(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(d[0], d[1], visible ? clear : null, d[3]);
    }
}
