/*
 * Observer contract: one callback receives a NetUtils.NetType, and the other takes no arguments.
 */
package com.tormevik.wash.pub.netManager;

public interface NetChangeObserver {
	/**
	 * 网络连接连接时调用
	 */
	public void onNetConnected(NetUtils.NetType type);

	/**
	 * 当前没有网络连接
	 */
	public void onNetDisConnect();
}
