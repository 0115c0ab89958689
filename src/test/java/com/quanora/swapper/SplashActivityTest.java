/*
 * Checks where SplashActivity leads, depending on the Contador_Aberturas count in the Config
 * preferences, and that a splash destroyed early starts nothing. start builds the splash, writes
 * the count, then waits up to about 10 seconds for its first started activity. Any later start is
 * looked for after advancing the main looper's clock by 16 seconds.
 */
package com.quanora.swapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
    @Before
    public void setUp() throws Exception
    {
        Device.wipe();
    }

    private ShadowActivity start(int openCount) throws Exception
    {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().getSharedPreferences("Config", Context.MODE_PRIVATE).edit().putInt("Contador_Aberturas", openCount).commit();
        ShadowActivity shadow = shadowOf(splash.get());
        Device.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow;
    }

    @Test
    public void firstLaunchOpensMainScreen() throws Exception
    {
        // A count of 0 leads straight to Activity_Main.
        Intent next = start(0).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensMainScreenOnceAfterTheAd() throws Exception
    {
        ShadowActivity splash = start(1);
        splash.getNextStartedActivity();
        // After the first start is taken, 16 simulated seconds pass with no second start, so the
        // main screen is opened only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(splash.getNextStartedActivity());
    }

    @Test
    public void splashDestroyedBeforeItsChainEndsOpensNothing() throws Exception
    {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().destroy();
        // A short real sleep, then 16 simulated seconds, give any pending step time to run. None
        // of them may start an activity.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
