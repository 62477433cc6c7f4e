package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * A badge added to a tab; its callers set no text, so it shows nothing.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }
}
