/*
 * Checks that Activity_Main opens with the unsupported message when no root shell can be started,
 * and that the dialog's neutral button finishes the screen.
 */
package com.quanora.swapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Run by its own surefire execution, with no su on the PATH. */
@RunWith(RobolectricTestRunner.class)
public class NoRootTest
{
    @Test
    public void withoutSuTheMainScreenShowsUnsupportedAndOkClosesIt()
    {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        assertEquals(main.getString(R.string.unsupported), Device.dialogMessage());
        main.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling the main looper lets the click's queued work run before isFinishing is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
