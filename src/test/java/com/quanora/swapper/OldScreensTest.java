/*
 * Covers the launcher, the five-page intro pager, the Activity_Local_Swap chooser and the crash
 * reporter. Screens are judged by the next activity they start and by the Config preferences they
 * leave behind. The crash test runs a local HTTP server on a free port, points
 * ReporterConfig.reportUrl at it, and reads the posted bodies from a queue.
 */
package com.quanora.swapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.drabero.CrashReporter;
import com.drabero.ReporterConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest
{
    static SharedPreferences config()
    {
        // This is the same Config preference file the screens read, so tests can set PrimeiraVez
        // before a screen starts.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE);
    }

    static String opened(Activity activity) throws Exception
    {
        ShadowActivity shadow = shadowOf(activity);
        // The start may be queued, so this waits until one is recorded. getNextStartedActivity
        // then removes it, so a later call sees the following start.
        Device.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensThePagerOnFirstRunAndTheMainScreenAfter() throws Exception
    {
        assertEquals(ScreenSlidePagerActivity.class.getName(), opened(Robolectric.buildActivity(Activity_Launcher.class).setup().get()));
        // commit writes synchronously, so the second launcher already reads PrimeiraVez as false.
        config().edit().putBoolean("PrimeiraVez", false).commit();
        assertEquals(Activity_Main.class.getName(), opened(Robolectric.buildActivity(Activity_Launcher.class).setup().get()));
    }

    @Test
    public void pagerStepsBackAndItsLastPageStartsTheApp() throws Exception
    {
        ScreenSlidePagerActivity activity = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Jumps to the last page, index 4 of 5, without animation. Idling lets the pager settle.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Back here moves the pager from page 4 to page 3.
        activity.onBackPressed();
        assertEquals(3, pager.getCurrentItem());

        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_start).performClick();
        // button_start stores PrimeiraVez as false, which the launcher test shows sends later runs
        // to the main screen.
        assertFalse(config().getBoolean("PrimeiraVez", true));
        assertEquals(Activity_Main.class.getName(), opened(activity));
        assertTrue(activity.isFinishing());
    }

    static Activity localSwap()
    {
        // The LocalSwap extra carries the current folder, /data. The chooser shows the file inside
        // it as /data/swapper_swapfile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Local_Swap.class).putExtra("LocalSwap", "/data");
        return Robolectric.buildActivity(Activity_Local_Swap.class, intent).setup().get();
    }

    @Test
    public void localSwapChooserReturnsTheChosenPlace()
    {
        String sdCard = Device.addSdCard();
        Activity chooser = localSwap();
        assertEquals("Swap file: /data/swapper_swapfile", MainScreenTest.text(chooser, R.id.textView_local));
        chooser.findViewById(R.id.constraintLayout_ArmazenamentoExterno).performClick();
        // The SD-card row answers with the path addSdCard returned, /mnt/media_rw/ABCD-1234.
        assertEquals(sdCard, shadowOf(chooser).getResultIntent().getStringExtra("LocalSwap"));

        // A fresh chooser is built for each case, so each result intent comes from a single tap.
        chooser = localSwap();
        chooser.findViewById(R.id.constraintLayout_ArmazenamentoInterno).performClick();
        assertEquals("/data", shadowOf(chooser).getResultIntent().getStringExtra("LocalSwap"));

        chooser = localSwap();
        shadowOf(chooser).clickMenuItem(android.R.id.home);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }

    @Test
    public void crashReportIsPostedOnlyWithANetwork() throws Exception
    {
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port. The handler queues each request body and
        // answers 200, where -1 means no response body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange ->
        {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        ReporterConfig.reportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
        Context context = RuntimeEnvironment.getApplication();
        try
        {
            CrashReporter.sendErrorReport(context, "15", "Phone", "Crash", "boom here");
            String body = bodies.poll(10, TimeUnit.SECONDS);
            // The body is form-encoded: spaces become + and parentheses become %28 and %29, as in
            // VersaoApp=1.0+%28Build+1%29.
            for(String field : new String[] {"Android=15", "Aparelho=Phone", "VersaoApp=1.0+%28Build+1%29", "Tipo=Crash", "Erro=boom+here"})
            {
                assertTrue(body, body.contains(field));
            }

            // With no active network the reporter must post nothing. A full second with an empty
            // queue is taken as proof.
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            CrashReporter.sendErrorReport(context, "15", "Phone", "Crash", "boom");
            assertNull(bodies.poll(1, TimeUnit.SECONDS));
        }
        finally
        {
            // Stopping the server in finally frees the port even when an assert fails.
            server.stop(0);
        }
    }
}
