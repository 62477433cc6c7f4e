/*
 * Portrait variant of the platform picker page. Its onCreate requests portrait orientation before
 * running the base page's onCreate, and it supplies a PlatformPageAdapterPort to lay out the
 * cells.
 */
package com.tormevik.wash.pub.sharesdk.onekeyshare.themes.classic.port;

import com.tormevik.wash.pub.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.PlatformPage;
import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台选择页（垂直方向） */
public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterPort(this, cells);
	}

}
