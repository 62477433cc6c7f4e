package com.tormevik.wash.pub.sharesdk.onekeyshare.themes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.GridView;

import com.tormevik.wash.pub.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/** 平台选择页: 一个对话框, 每个平台一格 */
public abstract class PlatformPage {
    private final OnekeyShareThemeImpl impl;
    private Activity activity;
    private Dialog dialog;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public void show(Context context) {
        activity = (Activity) context;
        onCreate();
    }

    public void onCreate() {
        PlatformPageAdapter adapter = newAdapter(impl.getCells());
        GridView grid = new GridView(activity);
        grid.setNumColumns(adapter.lineSize);
        grid.setAdapter(adapter);
        final int before = activity.getRequestedOrientation();
        activity.setRequestedOrientation(orientation);
        dialog = new Dialog(activity);
        dialog.setTitle("分享");
        dialog.setContentView(grid);
        dialog.setOnDismissListener(d -> activity.setRequestedOrientation(before));
        dialog.show();
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);

    protected void requestLandscapeOrientation() {
        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    protected void requestPortraitOrientation() {
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** A tapped cell: close the page and share to that platform. */
    public void performShare(Platform platform) {
        dialog.dismiss();
        impl.share(platform);
    }
}
