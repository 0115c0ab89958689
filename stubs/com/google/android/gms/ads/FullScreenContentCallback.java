package com.google.android.gms.ads;

/**
 * Ad service stand-in: told when a full-screen ad is shown and when it is closed.
 */
public abstract class FullScreenContentCallback
{
    public void onAdShowedFullScreenContent()
    {
    }

    public void onAdDismissedFullScreenContent()
    {
    }
}
