/*
 * Drives the swap-location chooser under Robolectric. The main screen's button6 starts
 * Activity_ChangeSwapPath for a result, and a tap on a row finishes it. Robolectric only records
 * the started intent, so the test hands the chooser's result code and intent back to the main
 * screen itself. The SD-card test also checks that each switch moves the swap file and flips the
 * Armazenamento_Interno preference.
 */
package com.quanora.swapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChangeSwapPathTest
{
    @Before
    public void setUp() throws Exception
    {
        Device.wipe();
    }

    /** Opens the chooser from the main screen, taps a row and hands the result back. */
    static void choose(Activity_Main main, int row, String label) throws Exception
    {
        main.findViewById(R.id.button6).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The request must carry swap_path equal to the main screen's internalStorage. The default
        // is the opposite value, so a missing extra fails the assert.
        assertEquals(main.internalStorage, request.getBooleanExtra("swap_path", !main.internalStorage));
        Activity chooser = Robolectric.buildActivity(Activity_ChangeSwapPath.class, request).setup().get();
        chooser.findViewById(row).performClick();
        assertTrue(chooser.isFinishing());
        ShadowActivity result = shadowOf(chooser);
        // Handing the result over is what runs the main screen's result handling. The label may
        // update later, so waitFor polls it.
        shadowOf(main).receiveResult(request, result.getResultCode(), result.getResultIntent());
        Device.waitFor(() -> label.equals(MainScreenTest.text(main, R.id.swapPathString)));
    }

    @Test
    public void choosingTheSdCardThenInternalStorageMovesTheSwapFile() throws Exception
    {
        // Joined to ROOT, the returned /mnt/media_rw/ABCD-1234 gives
        // target/device/mnt/media_rw/ABCD-1234/swapper_file.swap.
        File external = new File(Device.ROOT, Device.addSdCard() + "/swapper_file.swap");
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();

        choose(main, R.id.externalPathLayout, "SD card");
        assertFalse(main.prefsHolder.preferences.getBoolean("Armazenamento_Interno", true));
        MainScreenTest.press(main, R.id.button1, "Done.");
        // 64L << 20 is 67108864 bytes, the default 64 MB size.
        assertEquals(64L << 20, external.length());

        choose(main, R.id.internalPathLayout, "Internal storage");
        assertTrue(main.prefsHolder.preferences.getBoolean("Armazenamento_Interno", false));
        // Choosing internal storage removes the SD-card file at once, before button1 makes the
        // internal one.
        assertFalse(external.exists());
        MainScreenTest.press(main, R.id.button1, "Done.");
        assertTrue(MainScreenTest.SWAP_FILE.exists());
    }

    @Test
    public void withoutAnSdCardOnlyTheInternalRowShowsAndUpChangesNothing()
    {
        // Built with no intent and with no volume added, so the SD-card row stays hidden.
        Activity chooser = Robolectric.buildActivity(Activity_ChangeSwapPath.class).setup().get();
        assertEquals(View.GONE, chooser.findViewById(R.id.externalPathLayout).getVisibility());
        // android.R.id.home is the action bar's up button. It finishes with RESULT_CANCELED, so
        // the caller keeps its current choice.
        shadowOf(chooser).clickMenuItem(android.R.id.home);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }
}
