package com.miverio.photogridmixer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.miverio.photogridmixer.activite.MainActivity;
import com.miverio.photogridmixer.activite.SpalshActivity;
import com.miverio.stubs.MediaStoreStub;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: runs the app under Robolectric from its launcher, SpalshActivity, with the
 * media stand-in registered, and prints each screen it reaches. -Donline=true starts it with a
 * connected network.
 */
public class StartApp {

    public static void main(String[] args) {
        // Robolectric's environment exists only inside its test runner, so main enters it by
        // running Run as a JUnit test.
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit code 0 only when start passed; exit also ends threads still running, such as the
        // splash's timer.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The Robolectric environment the start command runs in. */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws InterruptedException {
            // True only when the system property "online" equals "true", ignoring case.
            for (Activity screen : launch(Boolean.getBoolean("online"))) {
                System.out.println("reached " + screen.getClass().getSimpleName());
            }
        }
    }

    /**
     * Starts SpalshActivity, online or not, and follows each screen it opens until MainActivity is
     * up or 12 s of real time have passed; returns the screens in the order they were reached.
     */
    static List<Activity> launch(boolean online) throws InterruptedException {
        MediaStoreStub.register();
        if (!online) {
            ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the app sees itself as offline.
            shadowOf(manager).setActiveNetworkInfo(null);
        }
        List<Activity> reached = new ArrayList<>();
        Activity current = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        reached.add(current);
        long deadline = System.currentTimeMillis() + 12000;
        // Reaching the deadline is no failure: the screens reached so far are returned.
        while (!(current instanceof MainActivity) && System.currentTimeMillis() < deadline) {
            // The splash's ad timer ticks on a real thread, its offline delay on the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only the newest screen's started activity is followed.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = startScreen(next);
                reached.add(current);
            }
        }
        return reached;
    }

    private static Activity startScreen(Intent intent) {
        try {
            // Needs an explicit component; an intent without one throws here.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // The screen gets the intent that opened it, so its extras arrive.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
