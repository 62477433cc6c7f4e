// Stand-in for the ShareSDK sharing service: the activity WeChat starts, with WeChat's request keys in its Intent.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Carries only extInfo; the real WXMediaMessage's title, description and thumbnail are
        // never filled here.
        WXMediaMessage msg = new WXMediaMessage();
        String extInfo = intent.getStringExtra("_wxappextendobject_extInfo");
        if (extInfo != null) {
            WXAppExtendObject obj = new WXAppExtendObject();
            obj.extInfo = extInfo;
            msg.mediaObject = obj;
        }
        int type = intent.getIntExtra("_wxapi_command_type", 0);
        if (type == 3) onGetMessageFromWXReq(msg);
        else if (type == 4) onShowMessageFromWXReq(msg);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
