/*
 * Vertical counterpart of DashHLineView: it draws a dashed line down the horizontal center of the
 * view, using the same 10 x 2 rectangles stamped every 15 pixels and rotated to follow the
 * downward path. The fading shader is rebuilt in onSizeChanged because it spans the view's height,
 * and onDraw resets and redraws the one path each time.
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

public class DashVLineView extends View {
    private Paint mPaint;
    private Path mPath;
    public DashVLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.color_bbb8b8));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);

        // 实例化路径
        Path path = new Path();
        path.addRect(0, 0, 10, 2, Path.Direction.CCW);
        mPaint.setPathEffect(new PathDashPathEffect(path, 15, 0,  PathDashPathEffect.Style.ROTATE));

        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.moveTo(getWidth()/2, 0); // 此点为线的起点
        mPath.lineTo(getWidth()/2, getHeight());
        canvas.drawPath(mPath, mPaint); // 绘制路径
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs top to bottom along the center column. On a 200-pixel-tall view the
        // dashes are opaque only between y = 60 and y = 140, fading out above and below.
        mPaint.setShader(new LinearGradient(getWidth()/2, 0,
                getWidth()/2, getHeight(), new int[]{Color.TRANSPARENT,Color.BLACK, Color.BLACK,Color.TRANSPARENT},
                new float[]{0, 0.3f, 0.7f, 1}, Shader.TileMode.CLAMP));
    }
}
