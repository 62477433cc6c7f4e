/*
 * Callback pair: one method receives a list of FFAdapterJsonData, the other takes no arguments.
 */
package com.tormevik.wash.pub.myInterface;

import com.tormevik.wash.pub.putJsonData.FFAdapterJsonData;

import java.util.List;

/**
 * 添加购物车动画接口
 */
public interface AnimationInterface {
    void showAnimation(List<FFAdapterJsonData> list);

    void dismissAnimation();
}
