/*
 * Hosts the app's main screen: it opens the shared preferences used app-wide, records the screen
 * size in StrUtils, and builds a bottom bar of three radio buttons that swap fragments inside one
 * container. At start it asks the server for the latest release and for an interior version, both
 * sent and read through YbdBase64 and the shared retrofit service. A newer release code leads,
 * after a runtime permission request on Android 6.0 and up, to an UpdateManager whose download is
 * paused and resumed through the clickable progress bar. Tab changes all go through showFragment,
 * which keeps currentFragment pointing at the visible tab. A countdown splash image and a guide
 * banner are other entry paths, and each ends by calling initCheckVersion and initFragment.
 */
package com.tormevik.wash.pub.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.bean.InteriorVersion;
import com.tormevik.wash.pub.bean.VersionCodeBean;
import com.tormevik.wash.pub.fragment.mainFragment.FirstFragment;
import com.tormevik.wash.pub.fragment.mainFragment.MineFragment;
import com.tormevik.wash.pub.fragment.mainFragment.ShopCarFragment;
import com.tormevik.wash.pub.myInterface.GoShopCarFragmentInterface;
import com.tormevik.wash.pub.myInterface.ShowFragmentInterface;
import com.tormevik.wash.pub.tools.AppManager;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.tools.SystemBarTintManager;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.widget.FlikerProgressBar;
import com.tormevik.wash.pub.widget.UpdateManager;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainEntry extends FragmentActivity implements View.OnClickListener, GoShopCarFragmentInterface, ShowFragmentInterface {
    private TextView tv_guide_skip;
    private ListView listViewData;

    private TextView btnGo;
    private ImageView imgDefort;

    private Animation animShow;
    private Animation animDismiss;

    /**
     * Time in ms of the last back press that showed the exit toast. A second back press within
     * 2000 ms of it closes the app.
     */
    private long mExitTime = 0;
    /**
     * Countdown length in ms. initTimer copies it into time, so the skip button reads 3s, then 2s,
     * then 1s.
     */
    private long timeLenght = 3 * 1000;
    /**
     * Guards the splash exit so that the skip button and the delayed handlerDefort message run the
     * entry steps only once, whichever comes first.
     */
    private boolean enterPending = true;

    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * The tab last shown by showFragment. onKeyDown reads it to forward key presses to the first
     * tab.
     */
    private Fragment currentFragment;

    private FirstFragment doorFragment;
    private ShopCarFragment storeFragment;
    private MineFragment mineFragment;
    private UpdateManager updateManager;
    private FlikerProgressBar roundProgressbar;
    private LinearLayout llb;
    private RelativeLayout guide_page_layout;
    private BGABanner mBackgroundBanner;

    private RelativeLayout loadRelative;
    private RadioButton rb_store, rb_door, rb_me;
    private boolean isReloadImg;
    /**
     * Single editor shared by every preference write in this class. Each group of writes ends with
     * commit.
     */
    private SharedPreferences.Editor editor;

    private int[] grantResults;
    /**
     * Permissions asked for before an update is built. onActivityResult checks this same array
     * again.
     */
    private static String[] PERMISSIONS_GROUP = {Manifest.permission
            .READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code shared by the permission request in getVersion and the check in
     * onActivityResult.
     */
    private final int checkVersionCODE = 102;
    private String versonalUrl;
    private int versionCode;
    private String versionName;
    private String app_update;
    private String wash_type;
    private JSONObject jsonWash;
    private AppManager appManager = new AppManager();
    private Map<String, String> mapWash = new HashMap<>();
    /**
     * Delay in ms before handlerDefort ends the splash image by itself, matching the 3 s
     * countdown.
     */
    private int loadingTime = 3000;
    private YbdBase64 base64 = new YbdBase64();
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Remaining countdown in ms. countDownHandler lowers it by 1000 on each tick.
     */
    private long time;
    private Gson gson = new Gson();

    private int REQUEST_STATUS_CODE = 0x0101;

    /**
     * Steps run in order: register with AppManager, prepare preferences, inflate the layout,
     * measure the screen, style the status bar, then build the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager.addFragmentActivittys(MainEntry.this);
        // Opens the token preference file once and stores it in StrUtils, so other code reads the
        // same instance.
        StrUtils.spUserToken = getSharedPreferences(StrUtils.USERTOKENID, Context.MODE_PRIVATE);
        editor = StrUtils.spUserToken.edit();
        // Both branches write back the value just read, with false when the key is absent. The net
        // effect is that the key always exists after the first start.
        if (StrUtils.spUserToken.getBoolean("showDialog", false)) {
            editor.putBoolean("showDialog", true);
        } else {
            editor.putBoolean("showDialog", false);
        }
        editor.commit();
        setContentView(R.layout.activity_main);
        // 获得手机分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The pixel size is kept in static fields so it can be read without a Context.
        StrUtils.widthPxiels = outMetrics.widthPixels;
        StrUtils.heightPixels = outMetrics.heightPixels;


        // The translucent status flag only exists from KitKat (API 19) on. The tint manager then
        // paints the status bar area with the theme color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setTranslucentStatus(true);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.appThemeColor);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // fm must be set before initView, because initView reaches showFragment through
        // initFragment, and showFragment uses fm.
        fm = getSupportFragmentManager();
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A set ifCloseApp flag is cleared first and then the whole app is closed when this
        // activity comes back to the front.
        if (StrUtils.ifCloseApp) {
            StrUtils.ifCloseApp = false;
            closeApp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("mainEntry----", "onRequestPermissionsResult");
        // If PubMethod reports the permissions as granted, the update manager is built from the
        // fields that getVersion filled. Otherwise the request is repeated while the stored
        // showDialog is true (true when absent). When it is false, the flag is switched to true
        // instead of asking.
        if (PubMethod.getPermissionsResult(MainEntry.this, permissions)) {
            updateManager = new UpdateManager(MainEntry.this, roundProgressbar, versonalUrl, app_update, versionName, loadRelative);
        } else {
            if (StrUtils.spUserToken.getBoolean("showDialog", true)) {
                PubMethod.takePermission(this, PERMISSIONS_GROUP, checkVersionCODE);
            } else {
                Log.i("mainEntry----", "ssss");
                editor.putBoolean("showDialog", true);
                editor.commit();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Coming back with the permission request code rechecks the whole permission group. It
            // then either builds the update manager or asks for the permissions again.
            case checkVersionCODE: {
                if (PubMethod.getPermissionsResult(MainEntry.this, PERMISSIONS_GROUP)) {
                    updateManager = new UpdateManager(MainEntry.this, roundProgressbar, versonalUrl, app_update, versionName, loadRelative);
                } else {
                    Log.i("mainEntry----", "onActivity");
                    PubMethod.takePermission(this, PERMISSIONS_GROUP, checkVersionCODE);
                }
            }
            break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The progress bar toggles between paused and running only while the download is
            // unfinished. Pausing interrupts UpdateManager's static download thread, and resuming
            // calls downloadApk again.
            case R.id.fikerProgressBar:
                if (!roundProgressbar.isFinish()) {
                    roundProgressbar.toggle();
                    if (roundProgressbar.isStop()) {
                        UpdateManager.downLoadThread.interrupt();
                    } else {
                        UpdateManager.downloadApk();
                    }
                }
                break;
            // Each tab button checks itself and unchecks the other two by hand, so the bar stays
            // single-choice.
            case R.id.rb_door:
                rb_door.setChecked(true);
                rb_store.setChecked(false);
                rb_me.setChecked(false);
                showFragment(1);
                break;
            case R.id.rb_store:
                showFragment(2);
                rb_store.setChecked(true);
                rb_me.setChecked(false);
                rb_door.setChecked(false);
                break;
            case R.id.rb_me:
                showFragment(3);
                rb_store.setChecked(false);
                rb_door.setChecked(false);
                rb_me.setChecked(true);
                break;
            // Skip button of the splash image. The timer is cleared so the countdown stops writing
            // to the hidden button.
            case R.id.btnGo:
                if (enterPending) {
                    enterPending = false;
                    clearTimer();
                    imgDefort.setVisibility(View.GONE);
                    btnGo.setVisibility(View.GONE);
                    initCheckVersion();
                    initFragment();
                }
                break;
            default:
                break;
        }

    }

    /**
     * While the first tab is shown and its isHome is false, every key event goes to it and is
     * consumed, so back moves inside that tab. Otherwise back needs two presses: at t=10000 ms
     * with mExitTime 0, the gap is over 2000, so the toast shows and 10000 is stored. A second
     * press at 11500 gives 1500, so the app closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentFragment instanceof FirstFragment && !((FirstFragment) currentFragment).isHome) {
            ((FirstFragment) currentFragment).onKeyDown(keyCode, event);
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                PubMethod.toastMessage(MainEntry.this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                closeApp();
            }
            return true;
        }

        // Keys other than back, and key-up events, get default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets or clears only the translucent status bit and leaves the other window flags as they
     * were, then reapplies the attributes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Callback that switches to the second tab and syncs the three buttons.
     */
    @Override
    public void goToShopCar() {
        showFragment(2);
        rb_store.setChecked(true);
        rb_me.setChecked(false);
        rb_door.setChecked(false);
    }

    /**
     * One transaction hides every created tab, then shows or adds the chosen one. Each fragment is
     * created at most once and kept in a field, so its state survives tab switches. A position
     * outside 1 to 3 only hides all tabs and leaves currentFragment unchanged.
     * commitAllowingStateLoss does not throw if the state is already saved, though such a change
     * can be lost on restore.
     */
    public void showFragment(int position) {
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        switch (position) {
            case 1:
                rb_door.setChecked(true);
                rb_store.setChecked(false);
                rb_me.setChecked(false);

                if (doorFragment != null) {
                    ft.show(doorFragment);
                } else {
                    doorFragment = new FirstFragment();
                    ft.add(R.id.main_entry_fl_content, doorFragment);
                }
                currentFragment = doorFragment;
                break;
            case 2:
                if (storeFragment != null) {
                    ft.show(storeFragment);
                } else {
                    storeFragment = new ShopCarFragment();
                    ft.add(R.id.main_entry_fl_content, storeFragment);
                }
                currentFragment = storeFragment;
                break;
            case 3:
                if (mineFragment != null) {
                    ft.show(mineFragment);
                } else {
                    mineFragment = new MineFragment();
                    ft.add(R.id.main_entry_fl_content, mineFragment);
                }
                currentFragment = mineFragment;
                break;
            default:
                break;
        }
        ft.commitAllowingStateLoss();

    }


    /**
     * Finds the views and wires the listeners, then runs the version check and shows the first tab
     * right away. The guide banner, its layout and the splash image are hidden at the end, so this
     * call enters the main tabs directly.
     */
    private void initView() {
        loadRelative = (RelativeLayout) findViewById(R.id.loadRelative);
        roundProgressbar = (FlikerProgressBar) findViewById(R.id.fikerProgressBar);
        roundProgressbar.setOnClickListener(this);

        tv_guide_skip = (TextView) findViewById(R.id.btn_guide_enter);
        llb = (LinearLayout) findViewById(R.id.llb);
        llb.setVisibility(View.VISIBLE);
        mBackgroundBanner = (BGABanner) findViewById(R.id.banner_guide_background);
        guide_page_layout = (RelativeLayout) findViewById(R.id.guide_page_layout);
        // Three guide pages, so page index 2 is the last one.
        mBackgroundBanner.setData(new int[]{R.mipmap.uoko_guide_background_1, R.mipmap.uoko_guide_background_2, R.mipmap.uoko_guide_background_3});

        animShow = AnimationUtils.loadAnimation(MainEntry.this, R.anim.select_dostyle_animshow);
        animDismiss = AnimationUtils.loadAnimation(MainEntry.this, R.anim.select_dostyle_animdismiss);

        listViewData = (ListView) findViewById(R.id.listViewData);

        btnGo = (TextView) findViewById(R.id.btnGo);
        btnGo.setOnClickListener(this);

        imgDefort = (ImageView) findViewById(R.id.imgDefort);

        rb_door = (RadioButton) findViewById(R.id.rb_door);
        rb_store = (RadioButton) findViewById(R.id.rb_store);
        rb_me = (RadioButton) findViewById(R.id.rb_me);

        rb_door.setOnClickListener(this);
        rb_store.setOnClickListener(this);
        rb_me.setOnClickListener(this);

        initCheckVersion();

        initFragment();

        // Enter or skip on the guide hides it, posts "getCategoryDatas" on the default EventBus,
        // then runs the same entry steps as the splash.
        mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                guide_page_layout.setVisibility(View.GONE);
                EventBus.getDefault().post("getCategoryDatas");
                initCheckVersion();
                initFragment();
            }
        });


        mBackgroundBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The view held in tv_guide_skip shows only on the last page (index 2).
                if (position == 2) {
                    tv_guide_skip.setVisibility(View.VISIBLE);
                } else {
                    tv_guide_skip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        guide_page_layout.setVisibility(View.GONE);
        mBackgroundBanner.setVisibility(View.GONE);
        imgDefort.setVisibility(View.GONE);

    }

    /**
     * Shows the first tab, then asks for the interior version. Every call repeats both steps and
     * sends a new request.
     */
    private void initFragment() {
        transaction = this.getSupportFragmentManager().beginTransaction();
        showFragment(1);
        getInteriorVersion();
    }

    /**
     * Queries only when UserBaseActivity reports the network as usable. With no network, no check
     * is made until the next call.
     */
    private void initCheckVersion() {
        if (UserBaseActivity.NetIsOK(MainEntry.this)) {
            getVersion();
        }
    }

    /**
     * Handles positions 1 and 2 only. Any other value is ignored.
     */
    @Override
    public void showPosFragment(int pos) {
        if (pos == 1) {
            showFragment(1);
            rb_door.setChecked(true);
            rb_store.setChecked(false);
            rb_me.setChecked(false);
        } else if (pos == 2) {
            showFragment(2);
            rb_store.setChecked(true);
            rb_me.setChecked(false);
            rb_door.setChecked(false);
        }
    }

    /**
     * Hides only the tabs already created. Fields still null are skipped.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (doorFragment != null) {
            ft.hide(doorFragment);
        }
        if (storeFragment != null) {
            ft.hide(storeFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    /**
     * Shows the splash image, starts the countdown, and schedules message 1 after loadingTime,
     * which leaves the splash unless btnGo was pressed first.
     */
    private void setDefortImg() {
        initTimer();
        imgDefort.setVisibility(View.VISIBLE);
        handlerDefort.sendEmptyMessageDelayed(1, loadingTime);
    }

    /**
     * Resets time to 3000 ms and ticks right away, then every 1000 ms. TimerTask runs on the
     * timer's own thread, so it posts to countDownHandler instead of touching views.
     */
    private void initTimer() {
        time = timeLenght;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                countDownHandler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 倒计时函数
     */
    Handler countDownHandler = new Handler() {
        // Runs on the main thread, where the handler was created. The label uses time before it is
        // lowered: 3000 shows "3s", then 2000 shows "2s", then 1000 shows "1s". time then reaches
        // 0 and the timer is cancelled.
        @Override
        public void handleMessage(Message msg) {
            btnGo.setText((time / 1000) + "s|跳过");
            time -= 1000;
            if (time <= 0) {
                clearTimer();
            }
        }

    };

    /**
     * Same entry steps as btnGo. enterPending makes the later of the two do nothing.
     */
    Handler handlerDefort = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (enterPending) {
                enterPending = false;
                imgDefort.setVisibility(View.GONE);
                btnGo.setVisibility(View.GONE);
                initCheckVersion();
                initFragment();
            }
        }
    };

    /**
     * Cancelling both the task and the timer stops further ticks. Nulling the fields lets
     * initTimer build new ones and makes repeated calls do nothing.
     */
    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Clears the login flag and finishes every activity that AppManager holds, then this one.
     */
    private void closeApp() {
        clearTimer();
        StrUtils.ifHasLogin = false;
        appManager.finishAllActivity();
        finish();
    }

    /**
     * The request JSON is encoded with YbdBase64 and sent asynchronously, so the fields below are
     * set later on the callback.
     */
    private void getVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("_task", "getVersion");
        map.put("os", "android");
        map.put("client_type", "pub");
        JSONObject jsonObject = new JSONObject(map);

        Call<String> call = ExpressApplication.apiService.loginData(YbdBase64.encode(jsonObject.toString()));
        call.enqueue(new Callback<String>() {
            // A reply is used only with HTTP 200 and a body, and only when the decoded RESP_CODE
            // equals StrUtils.RESP_CODE. The values go to preferences and StrUtils.upDataState.
            // For example, installed code 5 and app_code "6" give 5 < 6, which leads to the
            // permission request on Android 6.0 and up, or straight to UpdateManager below that.
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    VersionCodeBean bean = gson.fromJson(YbdBase64.decode(response.body()), VersionCodeBean.class);
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        versonalUrl = bean.getOUTPUT().getUrl();
                        // app_code must be a decimal integer string. Integer.valueOf throws
                        // NumberFormatException otherwise.
                        versionCode = Integer.valueOf(bean.getOUTPUT().getApp_code());
                        versionName = bean.getOUTPUT().getVersion();
                        app_update = bean.getOUTPUT().getApp_update();
                        editor.putString("versonalUrl", versonalUrl);
                        editor.putInt("versionCode", versionCode);
                        editor.putString("versionName", versionName);
                        editor.putString("app_update", app_update);
                        editor.commit();
                        StrUtils.upDataState = app_update;
                        if (PubMethod.getVersionCode(MainEntry.this) < versionCode) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ActivityCompat.requestPermissions(MainEntry.this, PERMISSIONS_GROUP, checkVersionCODE);
                            } else {
                                updateManager = new UpdateManager(MainEntry.this, roundProgressbar, versonalUrl, app_update, versionName, loadRelative);
                            }
                        }
                    }
                }


            }

            // A network failure is ignored: the earlier version fields stay as they were and no
            // update is offered.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }


    private void getInteriorVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("_task", "p_interiorVersion");
        map.put("mark", "1");
        JSONObject jsonObject = new JSONObject(map);

        Call<String> call = ExpressApplication.apiService.loginData(YbdBase64.encode(jsonObject.toString()));
        call.enqueue(new Callback<String>() {
            // Compares the server's interior version with the stored one. A different value is
            // stored and "updateImg" is posted on EventBus, so each new version triggers the post
            // once. An equal value only sets isReloadImg to false.
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.code() == StrUtils.reponseCode) {
                    Log.i("getInteriorVersion", "response==========" + YbdBase64.decode(response.body()));
                    InteriorVersion bean = gson.fromJson(YbdBase64.decode(response.body()), InteriorVersion.class);
                    if (bean.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                        if (bean.getOUTPUT().getVersion().equals(StrUtils.spUserToken.getString("interiorVersion", ""))) {
                            isReloadImg = false;
                        } else {
                            isReloadImg = true;
                            editor.putString("interiorVersion", bean.getOUTPUT().getVersion());
                            editor.commit();
                            EventBus.getDefault().post("updateImg");
                        }
                    }
                }


            }

            // Failure is ignored, and the stored interior version stays unchanged.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
