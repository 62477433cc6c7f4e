/*
 * Landscape variant of the platform picker page. Its onCreate requests landscape orientation
 * before running the base page's onCreate, and it supplies a PlatformPageAdapterLand to lay out
 * the cells.
 */
package com.tormevik.wash.pub.sharesdk.onekeyshare.themes.classic.land;

import com.tormevik.wash.pub.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.PlatformPage;
import com.tormevik.wash.pub.sharesdk.onekeyshare.themes.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台选择页（水平方向） */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterLand(this, cells);
	}

}
