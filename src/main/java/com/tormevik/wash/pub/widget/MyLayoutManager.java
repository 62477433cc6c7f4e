/*
 * LinearLayoutManager subclass that keeps the orientation argument in a field instead of passing
 * it to the superclass, and overrides onMeasure with an empty body that skips the default
 * measurement.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class MyLayoutManager extends LinearLayoutManager {
	private int orientation;

	public MyLayoutManager(Context context, int orientation) {
		super(context);
		this.orientation = orientation;
	}

	@Override public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
	}

}
