// Stand-in for the ShareSDK sharing service: initSDK registers the platforms, getPlatformList lists them.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.alipay.share.Alipay;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;
import cn.sharesdk.yixin.moments.YixinMoments;
import cn.sharesdk.youdao.YouDao;

public class ShareSDK {
    private static Platform[] platforms = new Platform[0];

    public static void initSDK(Context context) {
        // Context is ignored; always these ten names, unlike real ShareSDK, which reads the app's
        // configured platforms.
        String[] names = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME,
                Alipay.NAME, YouDao.NAME, GooglePlus.NAME, Yixin.NAME, YixinMoments.NAME};
        platforms = new Platform[names.length];
        for (int i = 0; i < names.length; i++) platforms[i] = new Platform(names[i]);
    }

    public static Platform[] getPlatformList() {
        return platforms;
    }
}
