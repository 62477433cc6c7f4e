package com.tormevik.wash.pub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.view.activity.LoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.WashServer;

/** Starts a fresh replacement server for each test and points the app's HTTP at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppBase {
    protected WashServer server;

    @Before
    public void startServer() {
        server = WashServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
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
}
