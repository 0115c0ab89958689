/*
 * Walks the app from SplashActivity through every screen it opens and prints each screen's visible
 * text. main turns off Robolectric's preinstrumented jars and hands the nested Run class to JUnit,
 * so the walk runs under RobolectricTestRunner. For each activity the loop waits, prints the
 * screen and any showing dialog, then builds the next started activity with the intent it was
 * given. The walk stops at the first screen that starts nothing.
 */
package com.quanora.swapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start, as its host starts it: SplashActivity, then each screen it opens, printed. */
public class Start
{
    public static void main(String[] args)
    {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        JUnitCore.main(Run.class.getName());
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run
    {
        @Test
        public void start() throws Exception
        {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for(Intent next = null; activity != null; activity = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get())
            {
                // 40 rounds of 50 ms, about 2 seconds, give delayed starts and dialogs time to
                // appear before printing.
                for(int i = 0; i < 40; i++)
                {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
                print(activity.getWindow().getDecorView());
                Dialog dialog = ShadowDialog.getLatestDialog();
                if(dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView());
                next = shadowOf(activity).getNextStartedActivity();
            }
        }

        static void print(View view)
        {
            if(view.getVisibility() != View.VISIBLE) return;
            // A hidden view skips its whole subtree. Only TextViews with text are printed, and
            // buttons count, since they extend TextView.
            if(view instanceof TextView && ((TextView) view).length() > 0) System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
