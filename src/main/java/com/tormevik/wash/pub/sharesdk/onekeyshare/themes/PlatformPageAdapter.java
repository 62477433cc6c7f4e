package com.tormevik.wash.pub.sharesdk.onekeyshare.themes;

import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/** 平台格子: 每个平台一个按钮, lineSize 个一行 */
public abstract class PlatformPageAdapter extends BaseAdapter {
    private final PlatformPage page;
    private final ArrayList<Object> cells;
    final int lineSize;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells, int lineSize) {
        this.page = page;
        this.cells = cells;
        this.lineSize = lineSize;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Platform platform = (Platform) cells.get(position);
        Button button = new Button(parent.getContext());
        button.setText(platform.getName());
        button.setAllCaps(false);
        button.setMaxLines(1);
        button.setPadding(0, button.getPaddingTop(), 0, button.getPaddingBottom());
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(button, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP);
        button.setOnClickListener(v -> page.performShare(platform));
        return button;
    }
}
