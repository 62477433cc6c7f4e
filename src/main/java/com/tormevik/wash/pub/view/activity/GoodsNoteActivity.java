/*
 * Shows the goods_note layout and nothing else; initView and getJsonData are empty, so this screen
 * loads no data and wires no views.
 */
package com.tormevik.wash.pub.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;

public class GoodsNoteActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.goods_note);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getJsonData() {

    }
}
