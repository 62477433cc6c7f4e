package com.tormevik.wash.pub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.WashServer;

/**
 * Starts the app without a device: mvn -q test -Dtest=Launch [-Dactivity=com.x.SomeActivity]
 * Starts the replacement server, builds the activity under Robolectric (through the manifest's
 * Application), lets the replies arrive, prints the visible texts and writes target/launch.png.
 * Excluded from a plain `mvn test` (see surefire excludes); -Dtest overrides that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        WashServer server = WashServer.start(0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.proxyPort()));
        String name = System.getProperty("activity", "com.tormevik.wash.pub.base.MainEntry");
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup()) {
            for (int i = 0; i < 150; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = controller.get().getWindow().getDecorView();
            System.out.println("Launched " + name);
            dump(root, "  ");
            File png = Screenshots.write(root, new File(System.getProperty("shot", "target/launch.png")));
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
