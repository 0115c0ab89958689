package com.apkmanager.dialog;

import android.app.Activity;

/**
 * Stand-in for outside code of unknown use that the main screen calls first: it does nothing.
 */
public final class abror
{
    public static void sD(Activity activity)
    {
    }
}
