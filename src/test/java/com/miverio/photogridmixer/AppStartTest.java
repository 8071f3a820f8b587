/*
 * Runs the app start under Robolectric: the splash, online or offline, must lead to exactly one
 * main screen with its pager and its three tiles visible, and back pressed on the splash must stop
 * any screen from starting later.
 */
package com.miverio.photogridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.miverio.photogridmixer.activite.MainActivity;
import com.miverio.photogridmixer.activite.SpalshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void offlineSplashOpensTheMainScreen() throws InterruptedException {
        assertReachesMainScreen(StartApp.launch(false));
    }

    @Test
    public void onlineSplashGivesUpOnTheAdAndOpensTheMainScreen() throws InterruptedException {
        // Wall-clock time is measured, so this test passes only if the online wait really takes at
        // least 7000 ms.
        long start = System.currentTimeMillis();
        assertReachesMainScreen(StartApp.launch(true));
        // 15 ticks of 500 ms: the online splash waits for its interstitial first.
        assertTrue(System.currentTimeMillis() - start >= 7000);
    }

    @Test
    public void backOnTheSplashOpensNoScreenLater() throws InterruptedException {
        // online the ad timer would give up after 15 ticks, offline the delay ends after 2 s
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                // The online pass runs first, so clearing the active network here affects only the
                // offline pass.
                shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }
            ActivityController<SpalshActivity> splash = Robolectric.buildActivity(SpalshActivity.class).setup();
            splash.get().onBackPressed();
            splash.pause().stop().destroy();
            // Real sleep lets a wall-clock timer expire; idleFor then runs the looper's delayed
            // tasks, such as a 2 s delay, before checking that nothing started.
            Thread.sleep(online ? 8000 : 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
        }
    }

    private static void assertReachesMainScreen(List<Activity> screens) {
        // Exactly two screens are expected: the splash first, then the main screen.
        assertEquals(2, screens.size());
        assertTrue(screens.get(0) instanceof SpalshActivity);
        Activity main = screens.get(1);
        assertTrue(main instanceof MainActivity);
        // The cast fails with ClassCastException if the view is not a ViewPager.
        assertNotNull((ViewPager) main.findViewById(R.id.viewpager));
        for (int tile : new int[]{R.id.lay_click_collage, R.id.lay_photogrid, R.id.lay_freeColllage}) {
            assertEquals(View.VISIBLE, main.findViewById(tile).getVisibility());
        }
    }
}
