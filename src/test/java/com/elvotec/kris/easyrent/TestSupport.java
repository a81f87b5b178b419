package com.elvotec.kris.easyrent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvotec.kris.easyrent.stub.server.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the app's tests: the back-end stand-in, the main looper, what a screen shows. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServer() {
        ShopServer.ensureStarted();
    }

    /** Runs what is due on the main looper (butterknife's debounce reset among it). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds, while responses arrive from the server. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the looper and the network run for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The Activity the given one started last, created and resumed. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The texts of the shown TextViews under the view, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Signs in through the login screen the app opened, as a user would. */
    public static void logIn(com.elvotec.kris.easyrent.ui.LoginActivity login, String phone, String password) {
        com.elvotec.kris.easyrent.prefs.UserProfilePrefs.getInstance().setUserToken("");
        ((android.widget.EditText) login.findViewById(R.id.phone_et)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.password_et)).setText(password);
        click(login.findViewById(R.id.login_tv));
        waitUntil(() -> !com.elvotec.kris.easyrent.prefs.UserProfilePrefs.getInstance().getUserToken().isEmpty());
        settle(300);
    }

    /** Signs a user in through the login screen. */
    public static void signIn(String phone, String password) {
        logIn(Robolectric.buildActivity(com.elvotec.kris.easyrent.ui.LoginActivity.class).setup().get(), phone, password);
    }

    public static String latestToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
