/*
 * Passes touch events to the SlideView row under the finger. The row is chosen once on ACTION_DOWN
 * and kept in focused, so later moves and the release reach that same row, while the list still
 * handles every event itself.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that hands the touches of a row to that row's SlideView, so the row can slide open.
 */
public class ListViewCompat extends ListView {
    private SlideView focused;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            // pointToPosition gives an adapter position, but getChildAt indexes visible children,
            // hence the first visible position is subtracted.
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            focused = row instanceof SlideView ? (SlideView) row : null;
        }
        if (focused != null) {
            focused.onRequireTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
