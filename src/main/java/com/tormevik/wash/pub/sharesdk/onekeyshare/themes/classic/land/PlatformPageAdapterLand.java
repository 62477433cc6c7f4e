package com.tormevik.wash.pub.sharesdk.onekeyshare.themes.classic.land;

import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.PlatformPage;
import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台格子（水平方向）: 一行6个 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells, 6);
    }
}
