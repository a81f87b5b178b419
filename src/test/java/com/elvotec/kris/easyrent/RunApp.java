/*
 * Runs the app once inside Robolectric instead of checking it. It starts the local shop server,
 * then takes one of two paths. With no app.activity it launches StartActivity and builds the
 * Activity named by the Intent it fired. Otherwise it builds the named Activity with extras parsed
 * from app.extras. It then gives the looper and network three seconds, prints every shown text
 * under the decor view through TestSupport.texts, and draws that view into an ARGB_8888 bitmap
 * saved as a PNG. The server is started first, before any Activity exists.
 */
package com.elvotec.kris.easyrent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elvotec.kris.easyrent.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start with Robolectric as its host (not a test): `mvn -q test -Dtest=RunApp`.
 * Starts the back-end stand-in, launches StartActivity as the launcher does, follows it to the
 * screen it opens, prints that screen's texts and draws it to target/screens/NAME.png.
 * -Dapp.activity=CLASS opens that Activity instead, with -Dapp.extras=key=value,key2#=7
 * (string extras, "#=" for an int), as `am start` would; -Dapp.guideSeen=true starts as a
 * returning user.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RunApp {

    /**
     * Running as a JUnit test lets the custom runner and NATIVE graphics apply, and the
     * w360dp-h640dp qualifier fixes the size the screen is drawn at.
     */
    @Test
    public void run() throws Exception {
        TestSupport.startServer();
        // Boolean.getBoolean is true only for a property equal to "true", ignoring case; launchKey
        // "1" is the same mark StartAndMainTest.main sets so the splash goes to MainActivity
        // instead of the guide.
        if (Boolean.getBoolean("app.guideSeen")) {
            com.elvotec.kris.easyrent.jmessage.utils.photovideo.takevideo.utils.SPUtils.put(TestSupport.app(), "launchKey", "1");
        }
        String name = System.getProperty("app.activity", "");
        Activity screen;
        if (name.isEmpty()) {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // The splash starts its next screen after a delay, so the looper must run past it
            // first; StartAndMainTest needs 1000 ms of looper time for the same step.
            TestSupport.settle(1500);
            // nextStarted returns null when nothing was started, and getComponent on it would then
            // throw.
            Intent next = TestSupport.nextStarted(start);
            screen = open(Class.forName(next.getComponent().getClassName()), next);
        } else {
            // A name starting with "com." is used as is, one with a dot is placed under the app's
            // base package, and a bare name under its ui package: "LoginActivity" becomes the base
            // package plus ".ui.LoginActivity".
            Class<?> type = Class.forName(name.startsWith("com.") ? name
                    : "com.elvotec.kris.easyrent." + (name.contains(".") ? name : "ui." + name));
            Intent intent = new Intent(TestSupport.app(), type);
            // An empty property splits into one empty string, which matches neither branch, so no
            // extra is added; "id#=7,title=Hi" adds int id 7 and string title "Hi".
            for (String pair : System.getProperty("app.extras", "").split(",")) {
                // "#=" is tested first because such a pair also contains "="; a plain pair splits
                // at its first "=", so "a=b=c" gives key a and value "b=c".
                if (pair.contains("#=")) {
                    // A value that is not an integer makes parseInt throw NumberFormatException
                    // and ends the run.
                    intent.putExtra(pair.substring(0, pair.indexOf("#=")), Integer.parseInt(pair.substring(pair.indexOf("#=") + 2)));
                } else if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            screen = open(type, intent);
        }
        // Three seconds of looper and wall-clock time let server answers arrive and be shown
        // before the screen is read.
        TestSupport.settle(3000);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : TestSupport.texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the simple class name, so running the same screen again
        // overwrites its picture.
        File png = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * The cast is unchecked under erasure, so a class that isn't an Activity passes it and fails
     * only inside buildActivity.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> type, Intent intent) {
        return Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
    }
}
