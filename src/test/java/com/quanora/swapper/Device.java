/*
 * Keeps the device's file tree under target/device, which tests wipe before they start and inspect
 * afterwards. It also polls for results that arrive later on the main looper. addSdCard makes the
 * card's folder and registers a matching removable volume with the shadow StorageManager.
 */
package com.quanora.swapper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

/** Test helper: the su stand-in's device folder, and waiting for work off the UI thread. */
final class Device
{
    static final File ROOT = new File("target/device");

    static void wipe() throws Exception
    {
        if(!ROOT.exists()) return;
        try(Stream<java.nio.file.Path> paths = Files.walk(ROOT.toPath()))
        {
            // Reverse order lists children before their parents, so each folder is already empty
            // when File.delete reaches it. ROOT itself is deleted too.
            paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    /** Puts an SD card in the phone, and its folder on the device; returns that folder. */
    static String addSdCard()
    {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(ROOT, "mnt/media_rw/ABCD-1234");
        folder.mkdirs();
        // The volume points at the folder under ROOT. The returned string is that same folder's
        // path relative to ROOT, with a leading slash.
        shadowOf((StorageManager) context.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(new StorageVolumeBuilder("sd", folder, "SD card", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).setFsUuid("ABCD-1234").build());
        return "/mnt/media_rw/ABCD-1234";
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Runs at most 200 rounds of 50 ms, about 10 seconds. Each round idles the main looper so
        // that posted UI work runs before the next check.
        for(int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    static String dialogMessage()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog has been made or the latest one is no longer showing.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
