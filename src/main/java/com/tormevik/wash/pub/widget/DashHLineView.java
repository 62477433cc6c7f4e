/*
 * Draws a horizontal dashed line through the view's vertical center, with dashes that fade in and
 * out toward the ends. The constructor sets up a stroke paint that stamps small rectangles along a
 * path. onSizeChanged rebuilds a width-dependent gradient shader on that paint, and onDraw
 * rebuilds a single left-to-right path on every draw.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tormevik.wash.pub.R;

public class DashHLineView extends View {
    private Paint mPaint;
    private Path mPath;
    public DashHLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.color_bbb8b8));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);

        // 实例化路径
        Path path = new Path();
        // Each dash is a 10 x 2 pixel rectangle stamped every 15 pixels along the path, giving
        // 10-pixel dashes with 5-pixel gaps, turned to follow the path's direction.
        path.addRect(0, 0, 10, 2, Path.Direction.CW);
        mPaint.setPathEffect(new PathDashPathEffect(path, 15, 0,  PathDashPathEffect.Style.ROTATE));

        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        mPath.reset();
        mPath.moveTo(0, centerY); // 此点为线的起点
        mPath.lineTo(getWidth() , centerY);
        canvas.drawPath(mPath, mPaint); // 绘制路径
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from transparent to black at 30%, stays black to 70%, then returns to
        // transparent. On a 300-pixel-wide view the dashes are fully opaque only between x = 90
        // and x = 210.
        mPaint.setShader(new LinearGradient(0, 0,
                getWidth(), 0, new int[]{Color.TRANSPARENT,Color.BLACK, Color.BLACK,Color.TRANSPARENT},
                new float[]{0, 0.3f, 0.7f, 1}, Shader.TileMode.CLAMP));
    }
}
