package com.quanora.swapper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: the su stand-in's device folder, and waiting for work off the UI thread. */
final class Device
{
    static final File ROOT = new File("target/device");

    static void wipe() throws Exception
    {
        if(!ROOT.exists()) return;
        try(Stream<java.nio.file.Path> paths = Files.walk(ROOT.toPath()))
        {
            paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for(int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String dialogMessage()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
