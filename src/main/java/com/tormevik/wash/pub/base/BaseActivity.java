package com.tormevik.wash.pub.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.widget.XListView;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the app's screens. onCreate touches no view: some subclasses set their layout after it,
 * so the title helpers look the views up when called.
 */
public abstract class BaseActivity extends UserBaseActivity {
    public Map mapKey;
    public JSONObject jsonObjectPost;
    public View publicLoading;
    public boolean ifFirstGetData, ifLoadMoreData, ifRefreshData;

    protected abstract void initView();

    protected abstract void getJsonData();

    public void setTextTitleName(String name) {
        ((TextView) findViewById(R.id.textTitleName)).setText(name);
    }

    public void setBtnBack() {
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void goToActivity(String key, String value, Class<?> cls) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }

    public String getUserAVATAR() {
        return StrUtils.spUserToken.getString(StrUtils.UserAVATAR, "");
    }

    public String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Before the first page: shows the loading layout instead of the list.
     */
    public void startGetJsonData(XListView listView) {
        ifFirstGetData = true;
        publicLoading = findViewById(R.id.publicLoading);
        publicLoading.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * After the first page: hides the loading layout and shows the list again.
     */
    public void getJosnDataComplite(XListView listView) {
        publicLoading.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.stopRefresh();
    }
}
