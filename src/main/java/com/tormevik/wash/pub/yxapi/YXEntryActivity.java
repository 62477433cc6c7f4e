/*
 * Receives Yixin callbacks through ShareSDK's handler activity; incoming messages are ignored.
 */
package com.tormevik.wash.pub.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

/**
 * 易信回调
 */
public class YXEntryActivity extends YixinHandlerActivity{

    @Override
    public void onReceiveMessageFromYX(YXMessage msg) {
    }

}
