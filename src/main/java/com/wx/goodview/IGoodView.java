/*
 * Default settings for the like animation: the text moves from a Y delta of 0 to 60 while its
 * alpha falls from 1 to 0, over a duration of 500.
 */
package com.wx.goodview;

import android.graphics.Color;

/**
 *控制点赞动画的参数,如点赞文字，持续时间，点击效果等
 */
public interface IGoodView {
    String TEXT = "";
    int TEXT_SIZE = 22;
    int TEXT_COLOR = Color.BLACK;
    int DURATION = 500;
    int DISTANCE = 60;
    int TO_Y_DELTA = DISTANCE;
    int FROM_Y_DELTA = 0;
    float FROM_ALPHA = 1.0F;
    float TO_ALPHA = 0.0F;
}
