package com.tormevik.wash.pub.sharesdk.onekeyshare.themes.classic.port;

import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.PlatformPage;
import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台格子（垂直方向）: 一行4个 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells, 4);
    }
}
