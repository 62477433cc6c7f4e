package com.tormevik.wash.pub.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** 一键分享: 分享内容 + 隐藏的平台, show() 打开平台选择页 */
public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private final Set<String> hiddenPlatforms = new HashSet<String>();

    /** The stand-in platforms never authorize, so there is no SSO to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void show(Context context) {
        new OnekeyShareThemeImpl(params, hiddenPlatforms).show(context);
    }
}
