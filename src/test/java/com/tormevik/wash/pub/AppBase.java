package com.tormevik.wash.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tormevik.wash.pub.base.MainEntry;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.view.activity.LoginActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.WashServer;

/** Starts a fresh replacement server for each test and points the app's HTTP at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppBase {
    protected WashServer server;

    @Before
    public void startServer() {
        server = WashServer.start(0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.proxyPort()));
    }

    /** FileProvider keeps its roots in a static cache; each test has new storage folders. */
    @Before
    public void forgetFileRoots() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the steps while the server is down, then brings up a new one that knows the same logins and carts. */
    @SuppressWarnings("unchecked")
    protected void down(Runnable steps) throws Exception {
        WashServer old = server;
        old.stop();
        ShadowToast.reset();
        steps.run();
        startServer();
        for (String name : new String[]{"tokens", "carts"}) {
            Field f = WashServer.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<String, Object>) f.get(server)).putAll((Map<String, Object>) f.get(old));
        }
    }

    /** Runs the steps with no network. */
    protected static void offline(Runnable r) {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkInfo on = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        r.run();
        shadowOf(cm).setActiveNetworkInfo(on);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the server's replies arrive on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Logs in through the login screen, as a user does; the screen stores the user and closes. */
    protected static void login(String phone, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userTel)).setText(phone);
        ((EditText) login.findViewById(R.id.userPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> !StrUtils.spUserToken.getString(StrUtils.LOGINID, "").isEmpty() && login.isFinishing());
    }

    protected static void login() {
        login("13800138000", "123456");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- shared by the job tests ----

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Builds the screen an Intent asks for; a started Intent must name that screen. */
    protected static <T extends Activity> T open(Class<T> type, Intent i) {
        if (i.getComponent() != null) assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The text of a view found in a view or an activity. */
    protected static String text(Object in, int id) {
        View v = in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    protected static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static void says(String msg) {
        waitFor(() -> msg.equals(toast()));
    }

    /** The visible texts under a view, a line each. */
    protected static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        String t = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) t += texts(((ViewGroup) v).getChildAt(i));
        return t;
    }

    protected static View byText(View v, String s) {
        View f = v instanceof TextView && s.contentEquals(((TextView) v).getText()) ? v : null;
        for (int i = 0; f == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) f = byText(((ViewGroup) v).getChildAt(i), s);
        return f;
    }

    /** Data rows of a list, without its header and footer; -1 before it has an adapter. */
    protected static int rows(ListView lv) {
        ListAdapter ad = lv.getAdapter();
        return ad == null ? -1 : ad.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    protected static View row(ListView lv, int i) {
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    /** Drags the list down past its refresh threshold and lets go, as a user pulls to refresh. */
    protected static void pull(ListView lv) {
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int y = 100; y <= 500; y += 50) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 500, 0));
    }

    /** Lets requests that might still be sent, and late replies, arrive. */
    protected static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next screen the activity started, past the permission prompt that MainEntry's update check raises. */
    protected static Intent peek(Activity a) {
        Intent i;
        while ((i = shadowOf(a).peekNextStartedActivity()) != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            shadowOf(a).getNextStartedActivity();
        }
        return i;
    }

    protected static Intent next(Activity a, Class<?> type) {
        waitFor(() -> peek(a) != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Opens the Mine tab of the app's start screen and taps a row; returns the screen it opens. */
    protected static Intent fromMine(int row) {
        MainEntry m = open(MainEntry.class);
        m.findViewById(R.id.rb_me).performClick();
        idle();
        while (shadowOf(m).getNextStartedActivity() != null) ;
        m.findViewById(row).performClick();
        waitFor(() -> peek(m) != null);
        return shadowOf(m).getNextStartedActivity();
    }
}
