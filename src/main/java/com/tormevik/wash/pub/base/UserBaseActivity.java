/*
 * Base activity for the app's screens, which subclasses extend for shared helpers. onCreate casts
 * the application object and registers the activity with its AppManager. The three toast helpers
 * each cache one toast and its last text, so repeated identical messages reuse the same toast.
 * Touches are intercepted so that a tap outside a focused EditText hides the soft keyboard before
 * normal dispatch continues. Static members hold a time-button callback and timing state shared by
 * every activity in the process.
 */
package com.tormevik.wash.pub.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.tormevik.wash.pub.tools.AppManager;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

public class UserBaseActivity extends AppCompatActivity {

    public ExpressApplication application;
    private Toast toast;
    private Toast toastError;
    private Toast toastSuccess;
    private Toast toastWarn;
    private String toastContent = "";
    public AppManager appManager = new AppManager();
    public YbdBase64 base64 = new YbdBase64();
    public Gson gson = new Gson();
    private String toastContentError = "";
    private String toastContentSuccess = "";
    private String toastContentWarn = "";

    /**
     * Static, so one callback is shared by all activities, and the last setTimeButtonInterface
     * call from any instance wins.
     */
    public static TimeButtonInterface timeButtonInterface;
    /**
     * Static map and flag that live for the whole process and are shared across activities, not
     * reset per screen.
     */
    public static Map<String,Long> mapTime = new HashMap<>();
    public static boolean ifStartFlag =false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails with ClassCastException unless the manifest's application class is
        // ExpressApplication.
        application = (ExpressApplication) getApplication();
        appManager.addActivity(UserBaseActivity.this);
    }

    public void toastMessageError(String p_msg) {
        // The cached toast is reused only when one exists and the text is equal, so alternating
        // two messages builds a new toast each time.
        if (null != toastError && toastContentError.equals(p_msg)) {
            toastError.show();
        } else {
            toastContentError = p_msg;
            toastError = TastyToast.makeText(UserBaseActivity.this, p_msg, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    public void toastMessageSuccess(String p_msg) {
        if (null != toastSuccess && toastContentSuccess.equals(p_msg)) {
            toastSuccess.show();
        } else {
            toastContentSuccess = p_msg;
            toastSuccess = TastyToast.makeText(UserBaseActivity.this, p_msg, TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
        }
    }

    public void toastMessageWarn(String p_msg) {
        if (null != toastWarn && toastContentWarn.equals(p_msg)) {
            toastWarn.show();
        } else {
            toastContentWarn = p_msg;
            toastWarn = TastyToast.makeText(UserBaseActivity.this, p_msg, TastyToast.LENGTH_SHORT,  TastyToast.WARNING);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial ACTION_DOWN of a gesture is checked, so moves and lifts never hide the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        // The event is always passed on, so the tapped view still gets its click after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-screen rectangle.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons, so the edges count as outside: for left 100, top 200, width 300,
            // height 50, raw (150,220) is inside and returns false, while (400,220) returns true.
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // Focused views that are not EditText never trigger hiding.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token skips the call, so there is nothing to hide without a window.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    //判断网络是否正常
    public static boolean NetIsOK(Context mContext) {
        // Starts false; only a non-null active network that reports available flips it to true.
        boolean success = false;

        try {
            ConnectivityManager manager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo == null
                    || !activeNetworkInfo.isAvailable()) {


            } else {
                success = true;

            }
        } catch (Exception e) {

        }
        // Any exception, such as a missing connectivity service, leaves the result false.
        return success;

    }


    /**
     * Sets or clears only the translucent-status bit and leaves every other window flag as it was.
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
        // The edited flags take effect only once setAttributes writes them back to the window.
        win.setAttributes(winParams);
    }

    public String getPHONEIMEI() {
        return PubMethod.getIMEI(this);
    }

    public String getACCOUNT() {
        // Passes an empty string as the default for the stored account value.
        return StrUtils.spUserToken.getString(StrUtils.ACCOUNT, "");
    }

    public String getLOGIN_ID() {
        // Passes an empty string as the default for the stored login id.
        return StrUtils.spUserToken.getString(StrUtils.LOGINID, "");
    }
    public interface TimeButtonInterface{
        void setTimeButon();
    }
    public void setTimeButtonInterface(TimeButtonInterface infc){
        // Writes the static field, replacing any callback that another activity registered.
        timeButtonInterface = infc;
    }
}
