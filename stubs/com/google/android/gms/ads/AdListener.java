package com.google.android.gms.ads;

/**
 * Ad service stand-in: told when a banner has loaded.
 */
public abstract class AdListener
{
    public void onAdLoaded()
    {
    }
}
