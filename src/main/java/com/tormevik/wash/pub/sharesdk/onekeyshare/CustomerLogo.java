/*
 * Mutable holder pairing a Bitmap logo, a text label and a click listener.
 */
package com.tormevik.wash.pub.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 自定义分享
 *
 */
public class CustomerLogo {

	public Bitmap logo;

	public String label;

	public View.OnClickListener listener;

}
