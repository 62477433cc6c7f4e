/*
 * Shows the installed app version and, from values cached in shared preferences, whether a newer
 * one exists, then starts an update when the version row is tapped. initView reads the cached
 * update URL, version code, version name and update flag into fields, and compares the cached code
 * with the installed one to choose the label and marker icon. The click handler repeats that
 * comparison. On API 23 and later it asks for the phone and storage permissions, and the
 * UpdateManager is built in onRequestPermissionsResult. Below API 23 it is built at once. The
 * about row opens a web view screen instead.
 */
package com.tormevik.wash.pub.view.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.widget.FlikerProgressBar;
import com.tormevik.wash.pub.widget.UpdateManager;

/**
 * 关于衣本道app
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.imgversion)
    ImageView imgversion;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.relativeVersion)
    RelativeLayout relativeVersion;
    @BindView(R.id.aboutus)
    TextView aboutus;
    @BindView(R.id.relativeAboutus)
    RelativeLayout relativeAboutus;
    @BindView(R.id.loadRelative)
    RelativeLayout loadRelative;

    /**
     * Update URL, remote version name and update flag, read from preferences in initView and
     * passed unchanged to each UpdateManager built here.
     */
    private String versonalUrl, versionName, app_update;
    /**
     * Version code last cached in preferences. It defaults to 0 when absent, so any installed code
     * of 0 or more counts as current.
     */
    private int versionCode;
    private UpdateManager updateManager;
    private SharedPreferences.Editor editor;
    @BindView(R.id.fikerProgressBar)
    FlikerProgressBar fikerProgressBar;
    @BindView(R.id.versionTxt)
    TextView versionTxt;

    /**
     * Request code used both for the permission request in the click handler and for the repeat
     * request in the result callback.
     */
    private final int checkVersionCODE = 102;
    /**
     * Phone-state and storage permissions, requested together before an update is built on Android
     * 6.0 and later.
     */
    private static String[] PERMISSIONS_GROUP = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        ButterKnife.bind(AboutUsActivity.this);
        setTextTitleName("关于衣本道");
        setBtnBack();
        initView();
    }

    @Override
    protected void initView() {
        editor = StrUtils.spUserToken.edit();
        versonalUrl = StrUtils.spUserToken.getString("versonalUrl", "");
        versionCode = StrUtils.spUserToken.getInt("versionCode", 0);
        versionName = StrUtils.spUserToken.getString("versionName", "");
        app_update = StrUtils.spUserToken.getString("app_update", "");
        version.setText("版本信息" + getAppVersionName(this));
        // A cached code above the installed one shows the new version name and the marker icon. An
        // equal or lower code hides the icon with INVISIBLE, which keeps its space in the layout.
        if (PubMethod.getVersionCode(this) < versionCode){
            versionTxt.setText("最新版本"+versionName);
            imgversion.setVisibility(View.VISIBLE);
        } else {
            versionTxt.setText("已是最新");
            imgversion.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.relativeVersion, R.id.relativeAboutus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeVersion://版本更新
                if (PubMethod.getVersionCode(AboutUsActivity.this) < versionCode){
                    // On API 23+ the UpdateManager is created only after the permission result
                    // arrives. Older systems grant permissions at install time, so it is built
                    // here directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(AboutUsActivity.this, PERMISSIONS_GROUP, checkVersionCODE);
                    } else {
                        updateManager = new UpdateManager(AboutUsActivity.this, fikerProgressBar, versonalUrl, app_update, versionName, loadRelative);
                    }
                } else {
                    PubMethod.toastMessage(this,"当前已是最新版本");
                }

                break;
            case R.id.relativeAboutus://关于我们
                goToActivity("state", "aboutus", PubWebViewActivity.class);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("mainEntry----", "onRequestPermissionsResult");
        // When PubMethod.getPermissionsResult reports false, the cached showDialog flag (default
        // true) decides whether PubMethod.takePermission prompts again. When the flag is false it
        // is only reset to true, so a later refusal reaches the prompt.
        if (PubMethod.getPermissionsResult(this, permissions)) {//判断当前是否有权限
            updateManager = new UpdateManager(AboutUsActivity.this, fikerProgressBar, versonalUrl, app_update, versionName, loadRelative);
        } else {
            if ((StrUtils.spUserToken.getBoolean("showDialog", true))) {
                PubMethod.takePermission(this, PERMISSIONS_GROUP, checkVersionCODE);
            } else {
                Log.i("mainEntry----", "ssss");
                editor.putBoolean("showDialog", true);
                editor.commit();
            }
        }
    }

    /**
     * Left empty because this screen sends no request; all version data comes from preferences.
     */
    @Override
    protected void getJsonData() {

    }
}
