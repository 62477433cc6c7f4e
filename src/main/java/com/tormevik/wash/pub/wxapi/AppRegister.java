/*
 * Broadcast receiver that, whenever it receives a broadcast, creates a WeChat API handle and
 * registers this app with WeChat, using the same app id for both calls.
 */
package com.tormevik.wash.pub.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister  extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	   final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		// 将该app注册到微信
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
