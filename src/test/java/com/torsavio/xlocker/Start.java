package com.torsavio.xlocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the host's part that Android plays on a device. It boots the Application, opens the
 * launcher activity, then follows each activity that the app starts, printing the visible text of
 * each screen and writing a PNG of it to target/start/. Run it through start.sh, which names the
 * process com.torsavio.xlocker as Android does.
 */
public class Start {
    static final String APPLICATION = "com.torsavio.xlocker.applock.support.AppLockApplication";
    static final String LAUNCHER = "com.torsavio.xlocker.applock.ui.AppLockEntryActivity";

    public static void main(String[] args) throws Exception {
        for (String name : new String[] {APPLICATION, LAUNCHER}) {
            try {
                Class.forName(name, false, Start.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("Not in the build yet: " + name);
                System.exit(1);
            }
        }
        // Services: Robolectric plays the system's part for bindService, creating the app's own
        // service from the manifest and handing its onBind binder to the connection. The
        // Application binds the guard (AppLockGuardService) while it boots, before any code here
        // could map a binder by hand.
        System.setProperty("robolectric.bindRealServices", "true");
        Result result = JUnitCore.runClasses(Boot.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Boot {
        @Test
        public void boot() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File dir = new File("target/start");
            dir.mkdirs();
            for (int i = 1; next != null && i <= 8; i++) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, next).setup().get();
                System.out.println("== " + i + ". " + cls.getName());
                View root = activity.getWindow().getDecorView();
                printText(root);
                writePng(root, new File(dir, i + "-" + cls.getSimpleName() + ".png"));
                next = shadowOf(app).getNextStartedActivity();
            }
        }

        static void printText(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printText(group.getChildAt(i));
                }
            }
        }

        static void writePng(View root, File file) throws Exception {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (screen written to " + file + ")");
        }
    }
}
