package com.tormevik.wash.pub.listener;

/**
 * “我的”界面需要的接口
 */
public interface MineFragmentListener {
}
