/*
 * ImageView that always sets its height from the width it is offered, ignoring both the height
 * spec and the image's own size.
 */
package com.tormevik.wash.pub.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MyImageView72 extends ImageView {
	public MyImageView72(Context context) {
		super(context);
	}

	public MyImageView72(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView72(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// height is 2/7 of the width
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		// Division happens before the multiply, so a 700-pixel width gives 200 and a 710-pixel
		// width gives 101 * 2 = 202.
		int heightSize = widthSize / 7 * 2;
		setMeasuredDimension(widthSize, heightSize);
	}
}
