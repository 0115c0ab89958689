/*
 * Exercises Activity_Main against the files under Device.ROOT. button1 makes the swap file at the
 * chosen size, button2 and button3 turn swap on and off, and the status texts and proc/swaps are
 * checked afterwards. Each action ends in a dialog. So press clicks, waits until a showing dialog
 * holds the expected message, then dismisses it. Every test starts from a wiped device folder.
 */
package com.quanora.swapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
    /**
     * The internal-storage swap file, which is /data/swapper_file.swap on the device.
     */
    static final File SWAP_FILE = new File(Device.ROOT, "data/swapper_file.swap");

    @Before
    public void setUp() throws Exception
    {
        Device.wipe();
    }

    static String text(android.app.Activity main, int id)
    {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static void press(Activity_Main main, int button, String expected) throws Exception
    {
        main.findViewById(button).performClick();
        Device.waitFor(() -> expected.equals(Device.dialogMessage()));
        // Dismissing matters because dialogMessage reads only a showing dialog. An old "Done."
        // left open would let the next press pass before its own command ends.
        main.dialog.dismiss();
    }

    @Test
    public void generatesActivatesAndDeactivatesTheSwapFile() throws Exception
    {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        assertEquals("64 MB", text(main, R.id.mbtext));
        assertEquals("Swappiness (60%):", text(main, R.id.swappiness_text_view));
        assertEquals("Internal storage", text(main, R.id.swapPathString));

        press(main, R.id.button1, "Done.");
        // The default seekbar value gives 64 << 20 = 67108864 bytes.
        assertEquals(64L << 20, SWAP_FILE.length());
        ((SeekBar) main.findViewById(R.id.mb_seekbar)).setProgress(128);
        ((SeekBar) main.findViewById(R.id.swappiness_seekbar)).setProgress(30);
        press(main, R.id.button1, "Done.");
        // Progress 128 remakes the file at 128 << 20 = 134217728 bytes. The swappiness of 30 is
        // checked after activation.
        assertEquals(128L << 20, SWAP_FILE.length());

        press(main, R.id.button2, "Done.");
        Device.waitFor(() -> text(main, R.id.swap_info_text_view).equals("Swap is on") && text(main, R.id.swap_info_size).equals("128 MB") && text(main, R.id.swap_info_swappiness).equals("30%"));
        press(main, R.id.button3, "Done.");
        Device.waitFor(() -> text(main, R.id.swap_info_text_view).equals("Swap is off"));
    }

    @Test
    public void activatingWithoutAFileFails() throws Exception
    {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        press(main, R.id.button2, "The command failed.");
    }

    @Test
    public void restartKeepsTheChoicesAndTurnsSwapOnAgainWithBoot() throws Exception
    {
        ActivityController<Activity_Main> first = Robolectric.buildActivity(Activity_Main.class).setup();
        ((SeekBar) first.get().findViewById(R.id.mb_seekbar)).setProgress(100);
        ((SeekBar) first.get().findViewById(R.id.swappiness_seekbar)).setProgress(40);
        press(first.get(), R.id.button1, "Done.");
        // The first activity is taken through to destroy before a second is built, as in a
        // restart. What the new screen shows must come from stored preferences and the device
        // files.
        first.pause().stop().destroy();

        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        assertEquals("100 MB", text(main, R.id.mbtext));
        assertEquals(40, ((SeekBar) main.findViewById(R.id.swappiness_seekbar)).getProgress());
        // The file being listed in proc/swaps shows that swap was turned on again after the
        // restart.
        assertTrue(Files.readString(new File(Device.ROOT, "proc/swaps").toPath()).contains("/data/swapper_file.swap"));
    }

    @Test
    public void deviceWithoutSwapShowsUnsupported() throws Exception
    {
        // A probe file that is already active makes the probe's swapon fail.
        new File(Device.ROOT, "proc").mkdirs();
        // The entry uses the tab-separated /proc/swaps layout: a header row, then one row per
        // active file.
        Files.writeString(new File(Device.ROOT, "proc/swaps").toPath(), "Filename\tType\tSize\tUsed\tPriority\n/data/swapper_testSupport.swap\tfile\t2048\t0\t-2\n");
        ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class).setup();
        assertEquals(main.get().getString(R.string.unsupported_2), Device.dialogMessage());
        // The neutral button of the unsupported dialog is expected to close the screen. Idling the
        // main looper lets the click's queued work run before isFinishing is read.
        main.get().dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.get().isFinishing());
    }
}
