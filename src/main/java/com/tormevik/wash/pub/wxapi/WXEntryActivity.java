/*
 * Handles WeChat callbacks delivered through ShareSDK's handler activity and reports shares to the
 * server. A request from WeChat relaunches the app's own launcher activity. A show-message request
 * carrying an app-extend object toasts its extra info, then builds a share record and posts it
 * Base64-encoded through the presenter. The presenter then reports back to this activity, as its
 * view, through shareSDKSuccess or shareSDKFail.
 */
package com.tormevik.wash.pub.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.presenter.ShareSDKPersenter;
import com.tormevik.wash.pub.presenterImpl.ShareSDKPersenterImpl;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.Iview.ShareSDKView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WXEntryActivity extends WechatHandlerActivity implements
		ShareSDKView {

	/**
	 * Created anew for each qualifying show-message request, with this activity passed in as its
	 * view.
	 */
	private ShareSDKPersenter shareSDKPersenter;
	private SharedPreferences.Editor editor;

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		//打开自己
		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(
				getPackageName());
		startActivity(iLaunchMyself);
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Only app-extend payloads are handled; a null message or any other media type is ignored
		// and nothing is posted.
		if (msg!=null&&msg.mediaObject!=null&&(msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(WXEntryActivity.this, obj.extInfo, Toast.LENGTH_SHORT).show();
			Log.e("obj.extInfo", ""+obj);
			Log.e("obj.extInfo", ""+obj.extInfo);
			Log.e("obj.extInfo", ""+msg);
			shareSDKPersenter = new ShareSDKPersenterImpl(
					WXEntryActivity.this);
			YbdBase64 base64 = new YbdBase64();
			editor = StrUtils.spUserToken.edit();
			Map<String, Object> stringObjectMap = new HashMap<String, Object>();
			stringObjectMap.put("_task", "share_ad");
			stringObjectMap.put("ad_id", "");
			// The login id comes from the stored user-token preferences and falls back to an empty
			// string when it is absent.
			stringObjectMap.put("login_id", StrUtils.spUserToken.getString(StrUtils.LOGINID, ""));
			JSONObject jsonObjectPost = new JSONObject(stringObjectMap);
			shareSDKPersenter.postShareSdk(base64.encode(jsonObjectPost.toString()));
		}
	}

	@Override
	public void shareSDKSuccess(String result) {
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	@Override
	public void shareSDKFail(String strFail) {

	}
}
