package com.tormevik.wash.pub.sharesdk.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.PlatformPage;
import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.classic.land.PlatformPageLand;
import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/** 分享界面: 列出未隐藏的平台, 点击后用分享内容分享到该平台 */
public class OnekeyShareThemeImpl implements PlatformActionListener {
    private final HashMap<String, Object> shareParamsMap;
    private final Set<String> hiddenPlatforms;
    private Context context;

    OnekeyShareThemeImpl(HashMap<String, Object> shareParamsMap, Set<String> hiddenPlatforms) {
        this.shareParamsMap = shareParamsMap;
        this.hiddenPlatforms = hiddenPlatforms;
    }

    void show(Context context) {
        this.context = context;
        PlatformPage page = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? new PlatformPageLand(this) : new PlatformPagePort(this);
        page.show(context);
    }

    public ArrayList<Object> getCells() {
        ArrayList<Object> cells = new ArrayList<Object>();
        for (Platform platform : ShareSDK.getPlatformList()) {
            if (!hiddenPlatforms.contains(platform.getName())) cells.add(platform);
        }
        return cells;
    }

    public void share(Platform platform) {
        platform.setPlatformActionListener(this);
        platform.share(new Platform.ShareParams(shareParamsMap));
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
